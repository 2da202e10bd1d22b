/*
 * A composable content callback whose kind selects which rendering call it forwards to. Target and
 * argument are cast to the types that kind expects. Every branch passes the composer through and
 * derives the change flags from the stored flags with ComposerFlags.update. Kind 4 shows the task
 * screen for a ScreenState and ScreenHost; the other kinds render a theme context, provide one
 * value or several around content, draw a sync mode section, or render a content slot.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.SyncMode;

public final class SyncTaskAction implements ComposableContent {
    public final byte kind;
    public final Object target;
    public final Object argument;
    public final int flags;

    /**
     * Fixes kind 4, so invoke routes to TaskScreen.show with these two objects.
     */
    public SyncTaskAction(ScreenState state, ScreenHost host, int flags_) {
        this.kind = 4;
        ThemeContext context = ThemeDefaults.current;
        this.target = state;
        this.argument = host;
        this.flags = flags_;
    }

    @Override // unnamed.ComposableContent
    public final Object invoke(Object composerObj, Object changedObj) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        int i = this.flags;
        Object obj1 = this.argument;
        Object obj2 = this.target;
        switch (b) {
            case 0:
                ThemeContext themeContext = (ThemeContext) obj2;
                ((Integer)changedObj).getClass();
                // Unlike the other branches, this one updates the flags first and sets the low bit
                // afterwards.
                themeContext.render(obj1, (Composer) composerObj, ComposerFlags.update(i) | 1);
                return unit;
            case 1:
                ProvidedValue providedValue = (ProvidedValue) obj2;
                ComposableContent composableContent = (ComposableContent) obj1;
                ((Integer)changedObj).getClass();
                CompositionHelpers.provide(providedValue, composableContent, (Composer) composerObj, ComposerFlags.update(i | 1));
                return unit;
            case 2:
                ProvidedValue[] providedValues = (ProvidedValue[]) obj2;
                ComposableContent composableContent2 = (ComposableContent) obj1;
                ((Integer)changedObj).getClass();
                CompositionHelpers.provideAll(providedValues, composableContent2, (Composer) composerObj, ComposerFlags.update(i | 1));
                return unit;
            case 3:
                SyncMode syncMode = (SyncMode) obj2;
                ModeHandler modeHandler = (ModeHandler) obj1;
                ((Integer)changedObj).getClass();
                SyncUi.modeSection(syncMode, modeHandler, (Composer) composerObj, ComposerFlags.update(i | 1));
                return unit;
            case 4:
                ScreenState screenState = (ScreenState) obj2;
                ScreenHost screenHost = (ScreenHost) obj1;
                ThemeContext context = ThemeDefaults.current;
                ((Integer)changedObj).getClass();
                TaskScreen.show(screenState, screenHost, (Composer) composerObj, ComposerFlags.update(i | 1));
                return unit;
            default:
                ((ContentSlot) obj2).render(obj1, (Composer) composerObj, ComposerFlags.update(i | 1));
                return unit;
        }
    }

    /**
     * General constructor; target and argument must match the types the chosen kind casts them to,
     * or invoke throws ClassCastException.
     */
    public SyncTaskAction(byte kind_, int flags_, Object target_, Object argument_) {
        this.kind = kind_;
        this.target = target_;
        this.argument = argument_;
        this.flags = flags_;
    }
}
