package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Renamed static helpers the compiled bodies call: kotlinx.coroutines' launch (default-argument
 * form: null context and start take the defaults) and withContext. Compose's members are added by
 * their owner.
 */
public final class ContentRenderer {
    private ContentRenderer() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context, start == null ? CoroutineStart.DEFAULT : start, block);
    }

    public static Object withContext(CoroutineContext context, Function2 block, Continuation continuation) {
        return BuildersKt.withContext(context, block, continuation);
    }

    /** Float.VectorConverter (an animated scroll's converter). */
    public static final FloatVectorConverter floatConverter = new FloatVectorConverter();

    /** Compose's rememberComposableLambda (stand-in), under the names the bodies call. */
    /** Segmented buttons' check icon size and padding (dp), and their item shape's token. */
    public static final float iconSizeToken = 18.0f;
    public static final float iconPaddingToken = 18.0f;
    public static final Object itemShapeToken = "CornerFull";

    /** "Add network location", and a folder row's icon actions "Name in destination" and "Remove from list" (static content-lambda holders). */
    public static final ComposableBlock ADD_CONTENT = new ComposableBlock(1384826217, false, new Combiner((byte) 29));
    public static final ComposableBlock OPTIONAL_ACTION_ICON = new ComposableBlock(1384826218, false, new ComposableScreenContent((byte) 20));
    /** The location editor's key field label and placeholder, its "Test connection" button, and Places' "Pick a folder…" button. */
    public static final ComposableBlock PRIVATE_KEY_LABEL = new ComposableBlock(1384826220, false, new OptionLabel("Private key (optional)", (byte) 26));
    public static final ComposableBlock PRIVATE_KEY_PLACEHOLDER = new ComposableBlock(1384826221, false, new OptionLabel("-----BEGIN OPENSSH PRIVATE KEY-----", (byte) 26));
    public static final ComposableBlock TEST_CONNECTION_CONTENT = new ComposableBlock(1384826222, false, new Combiner((byte) 28));
    public static final ComposableBlock emptyContent = new ComposableBlock(1384826223, false, new OptionLabel("Pick a folder\u2026", (byte) 26));
    public static final ComposableBlock ACTION_ICON = new ComposableBlock(1384826219, false, new ComposableScreenContent((byte) 21));

    public static ComposableBlock lambda(int key, Object block, Object composer) {
        return ThemeContext.remember(key, block, composer);
    }

    public static ComposableBlock composableLambda(int key, Object block, Object composer) {
        return ThemeContext.remember(key, block, composer);
    }

    public static ComposableBlock wrap(int key, Object block, Object composer) {
        return ThemeContext.remember(key, block, composer);
    }

    /** Compose foundation's Spacer/Box with only a modifier (stand-in). */
    public static void render(Object modifier, Object composer, int changed) {
        ComposeUi.spacer(composer, modifier);
    }

    /** A composable taking a scope state and content: the content with the state. */
    public static void render(ScopeState state, ThemeContext content, Object composer, int changed) {
        content.render(state, composer, (changed >> 3) & 14);
    }
}
