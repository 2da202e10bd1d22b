// Stand-in for Compose ui's PointerInputEventHandler: what a pointerInput modifier runs for its
// input (here: once per tap, with the modifier's key as the scope).
package androidx.compose.ui.input.pointer

fun interface PointerInputEventHandler {
    /**
     * Does not suspend here, unlike Compose, whose handler suspends with a PointerInputScope
     * receiver.
     */
    fun invoke(scope: Any?): Any?
}
