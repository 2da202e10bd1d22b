// Stand-in for Jetpack Compose foundation's layouts (androidx.compose.foundation.layout) for
// source-level composables: Column, Row and Spacer emit the stand-in's nodes.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.with
import unnamed.ComposeUi
import unnamed.MeasurePolicy
import unnamed.NodeConstructor

/** Where a row's or column's children go along its main axis. */
object Arrangement {
    interface Horizontal { val value: unnamed.Arrangement }
    interface Vertical { val value: unnamed.Arrangement }
    interface HorizontalOrVertical : Horizontal, Vertical

    private class Both(override val value: unnamed.Arrangement) : HorizontalOrVertical

    val Start: Horizontal = Both(unnamed.Arrangement.START)
    val Top: Vertical = Both(unnamed.Arrangement.TOP)
    val Center: HorizontalOrVertical = Both(unnamed.Arrangement.CENTER)

    fun spacedBy(space: Dp): HorizontalOrVertical = Both(unnamed.SpacedArrangement(space.value, null))
}

/** Space around content. */
data class PaddingValues(val start: Dp = Dp(0f), val top: Dp = Dp(0f), val end: Dp = Dp(0f), val bottom: Dp = Dp(0f))

/** The receiver of a column's content. */
interface ColumnScope {
    /**
     * fill is ignored here, while in Compose fill = false lets the element take less than its
     * weighted share.
     */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = with { it.weight(weight) }
}

/** The receiver of a row's content. */
interface RowScope {
    /**
     * fill is ignored here too, unlike Compose.
     */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = with { it.weight(weight) }
}

internal object ColumnScopeInstance : ColumnScope
internal object RowScopeInstance : RowScope

/** Emits a layout node with [policy] and runs [content] into it, keyed by the content's class. */
fun layoutNode(modifier: Modifier, policy: MeasurePolicy, content: Any, body: () -> Unit) {
    val composer = currentComposer
    val node = composer.emit(System.identityHashCode(content.javaClass), NodeConstructor.INSTANCE)
    node.setPolicy(policy)
    node.setModifier(modifier.chain)
    body()
    composer.endEmit()
}

@Composable
fun Column(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) = layoutNode(modifier, MeasurePolicy.linear(verticalArrangement.value, horizontalAlignment.value), content) { ColumnScopeInstance.content() }

@Composable
fun Row(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit,
) = layoutNode(modifier, MeasurePolicy.linear(horizontalArrangement.value, verticalAlignment.value), content) { RowScopeInstance.content() }

@Composable
fun Spacer(modifier: Modifier) = ComposeUi.spacer(currentComposer, modifier.chain)

fun Modifier.fillMaxSize(): Modifier = with { it.fill(true, true) }
fun Modifier.fillMaxWidth(): Modifier = with { it.fill(true, false) }
fun Modifier.width(width: Dp): Modifier = with { it.size(width.value, Float.NaN) }
fun Modifier.height(height: Dp): Modifier = with { it.size(Float.NaN, height.value) }
fun Modifier.size(size: Dp): Modifier = with { it.size(size.value, size.value) }
fun Modifier.padding(all: Dp): Modifier = with { it.padding(all.value, all.value, all.value, all.value) }
fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier =
    with { it.padding(horizontal.value, vertical.value, horizontal.value, vertical.value) }
fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    with { it.padding(start.value, top.value, end.value, bottom.value) }
fun Modifier.padding(values: PaddingValues): Modifier = padding(values.start, values.top, values.end, values.bottom)
