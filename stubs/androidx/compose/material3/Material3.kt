// Stand-in for Jetpack Compose material3 (androidx.compose.material3) for source-level composables:
// each widget hands on to the stand-in's ComposeUi on the composer now composing.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import unnamed.ComposeUi
import unnamed.TextStyleSpec

/** Marks the experimental material3 API. */
@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterial3Api

private object ColumnScopeImpl : ColumnScope
private object RowScopeImpl : RowScope

/** A composable body the stand-in runs: (composer, changed) -> Unit. */
private fun body(block: @Composable () -> Unit): Function2<Any?, Any?, Any?> = { _, _ -> block() }

private fun optional(block: (@Composable () -> Unit)?): Function2<Any?, Any?, Any?>? = block?.let { body(it) }

/** The baseline light colour roles. */
class ColorScheme {
    val primary = Color.argb(0xff6750a4.toInt())
    val primaryContainer = Color.argb(0xffeaddff.toInt())
    val surface = Color.argb(0xfffef7ff.toInt())
    val error = Color.argb(0xffb3261e.toInt())
    val outlineVariant = Color.argb(0xffcac4d0.toInt())
    val onSurfaceVariant = Color.argb(0xff49454f.toInt())
}

/** The baseline type scale (sizes in sp, weights 100..900). */
class Typography {
    val titleLarge = TextStyleSpec(22f, 400, 0L)
    val titleMedium = TextStyleSpec(16f, 500, 0L)
    val bodyLarge = TextStyleSpec(16f, 400, 0L)
    val bodyMedium = TextStyleSpec(14f, 400, 0L)
    val bodySmall = TextStyleSpec(12f, 400, 0L)
    val labelLarge = TextStyleSpec(14f, 500, 0L)
}

/**
 * These values are fixed here, while Compose's MaterialTheme reads them from the nearest theme
 * provider.
 */
object MaterialTheme {
    val colorScheme = ColorScheme()
    val typography = Typography()
}

/**
 * overflow is ignored here, so Ellipsis adds no ellipsis as it does in Compose.
 */
@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyleSpec? = null,
) = ComposeUi.text(currentComposer, text, modifier.chain, color.value, 0f, 0, maxLines, style)

@Composable
fun Icon(imageVector: unnamed.ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) =
    ComposeUi.icon(currentComposer, imageVector, contentDescription, modifier.chain, tint.value)

@Composable
fun Button(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    ComposeUi.button(currentComposer, onClick, modifier.chain, enabled, body { RowScopeImpl.content() }, ComposeUi.FILLED)

@Composable
fun TextButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) =
    ComposeUi.button(currentComposer, onClick, modifier.chain, enabled, body { RowScopeImpl.content() }, ComposeUi.TEXT)

@Composable
fun IconButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) =
    ComposeUi.button(currentComposer, onClick, modifier.chain, enabled, body(content), ComposeUi.ICON)

/**
 * minLines is ignored here, unlike Compose, where it sets the least number of visible lines.
 */
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
) = ComposeUi.textField(currentComposer, value, onValueChange, modifier.chain, enabled, optional(label), optional(placeholder), singleLine, maxLines, false, false)

@Composable
fun Switch(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true) =
    ComposeUi.toggle(currentComposer, ComposeUi.SWITCH, checked, onCheckedChange, enabled, modifier.chain)

@Composable
fun RadioButton(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier = Modifier, enabled: Boolean = true) =
    ComposeUi.toggle(currentComposer, ComposeUi.RADIO, selected, onClick, enabled, modifier.chain)

/** A card's colours. */
class CardColors(val containerColor: Color)

object CardDefaults {
    fun cardColors(containerColor: Color = Color.Unspecified) = CardColors(containerColor)
}

/**
 * border is ignored here, while Compose draws it around the card.
 */
@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: CardColors = CardDefaults.cardColors(),
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit,
) = ComposeUi.card(currentComposer, modifier.chain.clickable(onClick, true), colors.containerColor.value, body { ColumnScopeImpl.content() })

@Composable
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) = ComposeUi.item(currentComposer, false, false, null, modifier.chain.fill(true, false), true,
    body(navigationIcon), body { androidx.compose.foundation.layout.Row(Modifier.chainOf { it.weight(1f) }) { title() } }, body { RowScopeImpl.actions() })

private fun Modifier.Companion.chainOf(add: (unnamed.Modifier) -> unnamed.Modifier): Modifier = androidx.compose.ui.Chained(add(chain))

@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) = ComposeUi.container(currentComposer, -27, { unnamed.ViewNode(android.widget.LinearLayout(currentComposer.context).apply { orientation = android.widget.LinearLayout.VERTICAL }, true) },
    modifier.chain.fill(true, true), body {
        topBar()
        // Content always gets zero padding here because the bars stack above and below it, while
        // Compose passes padding that keeps content clear of the bars.
        androidx.compose.foundation.layout.Column(Modifier.chainOf { it.weight(1f).fill(true, true) }) { content(PaddingValues()) }
        bottomBar()
    })
