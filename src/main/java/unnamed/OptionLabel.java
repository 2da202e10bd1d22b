/*
 * Serves several small label bodies from one class, choosing by kind on every invoke. option is
 * cast to the type that kind expects, so a mismatched option and kind fail with
 * ClassCastException.
 */
package unnamed;

import app.melromex.model.LogDetail;
import app.melromex.model.ThemeMode;

/**
 * Small content bodies naming an option. Kinds 0 (bar) and 1 (rail): a destination's icon, with
 * count as a badge on Syncs while syncs run or wait; 24: a theme mode's label; 25: a log detail's;
 * 26: a plain text (a button's label); 27: an icon (an icon button's content).
 */
public final class OptionLabel implements ComposableContent {
    public final Object option;
    public final int count;
    public final byte kind;

    public OptionLabel(Object option, int count, byte kind) {
        this.option = option;
        this.count = count;
        this.kind = kind;
    }

    /**
     * Without a count no badge is drawn, because the badge needs a count above 0.
     */
    public OptionLabel(Object option, byte kind) {
        this(option, 0, kind);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        switch (kind) {
            case 24:
                ComposeUi.text(composerImpl, ((ThemeMode) option).getLabel(), null, 0L, 0f, 0, 0, null);
                break;
            case 26:
                ComposeUi.text(composerImpl, option, null, 0L, 0f, 500, 0, null);
                break;
            case 27:
                ComposeUi.icon(composerImpl, option, null, null, 0L);
                break;
            case 25:
                ComposeUi.text(composerImpl, ((LogDetail) option).getLabel(), null, 0L, 0f, 0, 0, null);
                break;
            // Every kind not listed above, including 0 and 1, lands here and needs a ChoiceOption.
            default: {
                ChoiceOption choice = (ChoiceOption) option;
                ComposeUi.icon(composerImpl, choice.icon, null, null, 0L);
                // The group keeps the badge's slots separate, so showing or hiding it leaves the
                // icon's composition undisturbed.
                composerImpl.startReplaceGroup(-1421509005);
                if (choice == ChoiceOption.SYNCS && count > 0) {
                    ThemeColors theme = (ThemeColors) composerImpl.consume(ThemeKeys.THEME);
                    // A count of 3 shows "3" in the theme's error colours, with 4 units of padding
                    // on each side.
                    ComposeUi.text(composerImpl, String.valueOf(count), Modifier.EMPTY.background(theme.error).padding(4, 0, 4, 0), theme.onError, 11f, 0, 1, null);
                }
                composerImpl.endGroup();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
