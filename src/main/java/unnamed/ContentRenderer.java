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

    /** Compose's rememberComposableLambda (stand-in), under the names the bodies call. */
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
}
