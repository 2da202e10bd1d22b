/*
 * Composable callback that stores its arguments in untyped fields and, when invoked, casts them
 * back and renders one of three things. The choice depends on kind. Kind 0 calls
 * ThemeContext.render, kind 1 calls JobEditorUtils.FolderRow, and any other kind calls
 * Placeholder.locationRow. The meaning of each field therefore depends on kind. For example,
 * context is a Transform for kind 1 but a String for the location row, and callback is an
 * ArrayList there.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.LocationConfig;
import app.melromex.model.SourceFolder;

import java.util.ArrayList;

public final class DispatchTask implements ComposableContent {
    public final byte kind;
    public final Object handler;
    public final Object payload;
    public final Object enabled;
    public final Object context;
    public final Object callback;
    public final Object options;
    public final int flags;

    /**
     * This constructor always sets kind to 0, so invoke will cast handler to ThemeContext and
     * enabled to Boolean.
     */
    public DispatchTask(ThemeContext handler, Object payload, Boolean enabled, Object context, Object callback, Object options, int flags) {
        this.kind = 0;
        this.handler = handler;
        this.payload = payload;
        this.enabled = enabled;
        this.context = context;
        this.callback = callback;
        this.options = options;
        this.flags = flags;
    }

    /**
     * kind selects the branch in invoke. Kind 0 would cast handler to ThemeContext and enabled to
     * Boolean, so this constructor is paired with kind 1 or a location-row kind.
     */
    public DispatchTask(Object handler, Object payload, Object context, Object callback, Producer options, Producer enabled, int flags, byte kind) {
        this.kind = kind;
        this.handler = handler;
        this.payload = payload;
        this.context = context;
        this.callback = callback;
        this.options = options;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit result = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                ThemeContext theme = (ThemeContext) handler;
                Boolean isEnabled = (Boolean) enabled;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Here the low bit is set on the result of updateFlags. The other two branches
                // instead set it on flags before passing them to updateFlags.
                int changed = ComposerFlags.updateFlags(flags) | 1;
                theme.render(payload, isEnabled, context, callback, options, composer, changed);
                break;
            }
            case 1: {
                AppContext appContext = (AppContext) handler;
                SourceFolder folder = (SourceFolder) payload;
                Transform transform = (Transform) context;
                Producer onCallback = (Producer) callback;
                Producer onOptions = (Producer) options;
                Producer onEnabled = (Producer) enabled;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Argument order differs from field order: the folder row receives callback,
                // options, then enabled.
                JobEditorUtils.FolderRow(appContext, folder, transform, onCallback, onOptions, onEnabled, composer, ComposerFlags.updateFlags(flags | 1));
                break;
            }
            default: {
                LocationConfig config = (LocationConfig) handler;
                Object locationOptions = payload;
                String text = (String) context;
                ArrayList list = (ArrayList) callback;
                Producer onOptions = (Producer) options;
                Producer onEnabled = (Producer) enabled;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The untyped payload is passed through as the location options without any cast.
                Placeholder.locationRow(config, locationOptions, text, list, onOptions, onEnabled, composer, ComposerFlags.updateFlags(flags | 1));
                break;
            }
        }
        return result;
    }
}
