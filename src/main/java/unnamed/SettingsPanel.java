/*
 * Renders parts of a settings screen as composable content selected by the kind byte, reading the
 * current AppSettings from a ReadableValue and passing the AppContext to the actions it builds.
 * Kind 0 draws the log section: a "Detail" title, a row of log-detail options built by a nested
 * kind-2 instance, the current detail's description and a retention row. Kinds 1 and 2 list one
 * selectable option per ThemeMode or LogDetail entry, marking the entry equal to the current
 * setting. Any other kind shows how many trusted server identities are saved, beside a reset
 * action.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.AppSettings;
import app.melromex.model.LogDetail;
import app.melromex.model.ThemeMode;

import java.util.Iterator;

public final class SettingsPanel implements TriCombiner {
    /**
     * Compared with ==; every value outside 0 to 2 takes the last branch, which casts p1 to
     * PanelScope.
     */
    public final byte kind;
    public final AppContext appContext;
    public final ReadableValue settings;

    public SettingsPanel(AppContext appContext, ReadableValue settings, byte b) {
        this.kind = b;
        this.appContext = appContext;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        byte kind = this.kind;
        // The composer returns this marker for an empty remembered slot, so comparing against it
        // tells a first composition apart from an already stored action.
        Object sentinel = ComposerKeys.EMPTY;
        kotlin.Unit unit = UnitValue.INSTANCE;
        ReadableValue settings = this.settings;
        AppContext appContext = this.appContext;
        if (kind == 0) {
            PanelScope scopeBody = (PanelScope) p1;
            UiComposer composerArg = (UiComposer) p2;
            int i = (Integer) p3;
            scopeBody.getClass();
            UiComposerImpl composer = (UiComposerImpl) composerArg;
            // Uses mask 17 and compare value 16 here, whereas the option branches use 19 and 18
            // after folding the scope's change state into bit 2 or bit 4.
            if (composer.shouldRender(i & 1, (i & 17) != 16)) {
                TextViews.text(
                    "Detail",
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    0L,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((ColorScheme) composer.readLocal(ColorRoles.LOOKUP_KEY)).titleStyle,
                    composer,
                    6,
                    0,
                    131070);
                // The row's content is a nested SettingsPanel of kind 2 sharing this context and
                // settings, so it renders the log-detail options.
                SettingsRows.row(
                    SizeModifiers.FILL,
                    0.0f,
                    ContentLambdas.of(-761286547, new SettingsPanel(appContext, settings, (byte) 2), composer),
                    composer,
                    390);
                // Reads the settings again at this point, so the description matches the detail
                // that is current during this composition.
                SettingsTexts.description(((AppSettings) settings.getValue()).getLogs().getDetail().getDescription(), null, 0L, 0, composer, 0, 14);
                // The retention row's content is a RetentionContent built from the same context
                // and settings.
                SettingsTexts.labeledRow("Keep the history for", null, ContentLambdas.of(1945487057, new RetentionContent(appContext, settings, (byte) 1), composer), composer, 390, 2);
            } else {
                composer.skipGroup();
            }
            return unit;
        } else if (kind == 1) {
            OptionRowScope optionGroup = (OptionRowScope) p1;
            UiComposer composerArg = (UiComposer) p2;
            int i = (Integer) p3;
            optionGroup.getClass();
            // When bits 2 and 4 are both clear, sets bit 4 if optionGroup changed and bit 2 if
            // not. Example: unchanged gives i | 2, and with bit 16 also set and bit 1 clear, i &
            // 19 equals 18, so shouldRender gets false as its second argument.
            if ((i & 6) == 0) {
                i |= !((UiComposerImpl) composerArg).changedInstance(optionGroup) ? 2 : 4;
            }
            UiComposerImpl composer = (UiComposerImpl) composerArg;
            if (composer.shouldRender(i & 1, (i & 19) != 18)) {
                int index = 0;
                // index counts entries from 0 and goes to indicatorDot with the entry count; for
                // example, the first of three entries passes (0, 3).
                Iterator iterator = ThemeMode.getEntries().iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int index2 = index + 1;
                    // Stops if the int counter has wrapped negative, which would take more than
                    // Integer.MAX_VALUE entries.
                    if (index < 0) {
                        Checks.indexOverflow();
                        throw null;
                    }
                    ThemeMode m = (ThemeMode) next;
                    // Selected when the stored theme is the same enum constant as this entry.
                    boolean selected = ((AppSettings) settings.getValue()).getTheme() == m;
                    // The non-short-circuit | makes both change checks run for every entry,
                    // whatever the first one returns.
                    boolean changed = composer.changed(appContext) | composer.changedInt(m.ordinal());
                    Object w = composer.storedValue();
                    // The select action is rebuilt only when the context or the entry's ordinal
                    // changed or the slot is empty; otherwise the remembered SwitchProducer is
                    // reused.
                    if (changed || w == sentinel) {
                        w = new SwitchProducer(appContext, m, (byte) 22);
                        composer.storeValue(w);
                    }
                    Action onSelect = (Action) w;
                    CheckIcons checkIcons = CheckIcons.instance;
                    // i & 14 forwards only bits 1 to 3 of the flags, which include the scope state
                    // set above.
                    SettingsRows.option(optionGroup, selected, onSelect, checkIcons.indicatorDot(index, ThemeMode.getEntries().size(), composer), null, false, null, null, null, null, ContentLambdas.of(-85796731, new OptionLabel(m, (byte) 24), composer), composer, i & 14);
                    index = index2;
                }
            } else {
                composer.skipGroup();
            }
            return unit;
        } else if (kind == 2) {
            OptionRowScope optionGroup = (OptionRowScope) p1;
            UiComposer composerArg = (UiComposer) p2;
            int i = (Integer) p3;
            optionGroup.getClass();
            if ((i & 6) == 0) {
                i |= !((UiComposerImpl) composerArg).changedInstance(optionGroup) ? 2 : 4;
            }
            UiComposerImpl composer = (UiComposerImpl) composerArg;
            if (composer.shouldRender(i & 1, (i & 19) != 18)) {
                int index = 0;
                // Same loop as the theme branch but over LogDetail entries, with SwitchProducer
                // kind 23 and OptionLabel kind 25 in place of 22 and 24.
                Iterator iterator = LogDetail.getEntries().iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int index2 = index + 1;
                    if (index < 0) {
                        Checks.indexOverflow();
                        throw null;
                    }
                    LogDetail d = (LogDetail) next;
                    // Compares against the detail nested under the logs settings, not a top-level
                    // setting.
                    boolean selected = ((AppSettings) settings.getValue()).getLogs().getDetail() == d;
                    boolean changed = composer.changed(appContext) | composer.changedInt(d.ordinal());
                    Object w = composer.storedValue();
                    if (changed || w == sentinel) {
                        w = new SwitchProducer(appContext, d, (byte) 23);
                        composer.storeValue(w);
                    }
                    Action onSelect = (Action) w;
                    CheckIcons checkIcons = CheckIcons.instance;
                    int position = index;
                    int arraySize = LogDetail.getEntries().size();
                    SettingsRows.option(optionGroup, selected, onSelect, checkIcons.indicatorDot(position, arraySize, composer), null, false, null, null, null, null, ContentLambdas.of(-173304419, new OptionLabel(d, (byte) 25), composer), composer, i & 14);
                    index = index2;
                }
            } else {
                composer.skipGroup();
            }
            return unit;
        } else {
            PanelScope scopeBody = (PanelScope) p1;
            UiComposer composerArg = (UiComposer) p2;
            int i = (Integer) p3;
            scopeBody.getClass();
            UiComposerImpl composer = (UiComposerImpl) composerArg;
            if (composer.shouldRender(i & 1, (i & 17) != 16)) {
                // The suffix depends on the count: 1 yields "1 trusted server identity", while 0
                // or 2 yield "identities".
                SettingsTexts.description(((AppSettings) settings.getValue()).getTrusted().size() + " trusted server identit"
                        + (((AppSettings) settings.getValue()).getTrusted().size() == 1 ? "y" : "ies")
                        + " (SSH keys and certificates) saved.", null, 0L, 0, composer, 0, 14);
                // Passed as the action's third argument; it is true only when at least one
                // identity is saved.
                boolean hasTrusted = !((AppSettings) settings.getValue()).getTrusted().isEmpty();
                boolean changed = composer.changed(appContext);
                Object w = composer.storedValue();
                // The ResetActions instance is remembered and rebuilt only when appContext changes
                // or no value is stored yet.
                if (changed || w == sentinel) {
                    w = new ResetActions(appContext, (byte) 5);
                    composer.storeValue(w);
                }
                ThemeSurface.action((Action) w, null, hasTrusted, null, null, null, null, Checks.BUTTON_CONTENT, composer, 805306368, 506);
            } else {
                composer.skipGroup();
            }
            return unit;
        }
    }
}
