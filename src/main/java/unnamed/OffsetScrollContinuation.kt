package unnamed

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

/** Блок корутины: прокрутка состояния узла на смещение (offsetX, offsetY) */
internal fun scrollByOffset(
    node: ScrollingNode,
    offsetX: Float,
    offsetY: Float,
): suspend CoroutineScope.() -> Unit = {
    scrollBy(node.state, Offset(offsetX, offsetY))
}
