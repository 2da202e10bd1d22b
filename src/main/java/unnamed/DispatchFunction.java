/*
 * Re-enters one of two renderers with a stored scope state, theme context and changed flags,
 * picking by type: 0 goes to ThemeRenderer, and any other value goes to ContentRenderer. The
 * incoming flags argument is only null-checked, and the stored flags with bit 0 set are passed
 * through updateChangedFlags instead.
 */
package unnamed;

import kotlin.Unit;

public final class DispatchFunction implements ComposableContent {
    public final byte type;
    public final ScopeState state;
    public final ThemeContext context;
    public final int flags;
    
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        byte type = this.type;
        Unit result = Unit.INSTANCE;
        int flags = this.flags;
        ThemeContext ctx = this.context;
        ScopeState state = this.state;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (type) {
            case 0:
                ThemeRenderer.render(state, ctx, composer, ComposerFlags.updateChangedFlags(flags | 1));
                return result;
            default:
                ContentRenderer.render(state, ctx, composer, ComposerFlags.updateChangedFlags(flags | 1));
                return result;
        }
    }
    
    public DispatchFunction(
        final ScopeState state,
        final ThemeContext context,
        final int flags,
        final byte type
    ) {
        this.type = type;
        this.state = state;
        this.context = context;
        this.flags = flags;
    }
}
