// Stand-in for Jetpack Compose foundation's modifiers and border (androidx.compose.foundation).
package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.with

/** A border's width and colour (the stand-in draws no borders). */
data class BorderStroke(val width: Dp, val color: Color)

/** Makes the element run [onClick] when tapped. */
fun Modifier.clickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = with { it.clickable(onClick, enabled) }

/** Scroll position holder (the ScrollView keeps the position). */
class ScrollState

@Composable
fun rememberScrollState(): ScrollState = androidx.compose.runtime.remember { ScrollState() }

/**
 * Ignores state and enabled, unlike Compose, where enabled = false turns scrolling off.
 */
fun Modifier.verticalScroll(state: ScrollState, enabled: Boolean = true): Modifier = with { it.scroll(1) }
