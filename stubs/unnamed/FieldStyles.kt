// Stand-in for Compose material3's text-field colours (TextFieldColors, ColorScheme and its tokens,
// TextSelectionColors) and for the ui/animation helpers the field bodies call (Color,
// animateColorAsState, animateDpAsState, rememberUpdatedState, motion specs). Colours are packed
// longs as in Colors; nothing is animated: an "animated" value is the target value at once.
package unnamed

/** A packed colour as a value; the companion holds the packing helpers callers use. */
data class ColorValue(@JvmField val value: Long) {
    companion object {
        @JvmField
        val Transparent: Long = Colors.color(0)

        /** Black, the default of a layer's shadow colours. */
        @JvmField
        val DEFAULT: Long = Colors.black

        /** color with its alpha replaced by alpha (0..1). */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long =
            Colors.color((Colors.argb(color) and 0xFFFFFF) or (Math.round(alpha.coerceIn(0f, 1f) * 255) shl 24))
    }
}

/**
 * The colour scheme as the field bodies read it: colours by role name (light or dark baseline),
 * plus the text-field colours built from it once. It is the root of the theme chain (see
 * ColorScheme), so the one theme object is a ColorPalette too.
 */
open class ColorPalette(dark: Boolean) {
    @JvmField val roles: Map<String, Long> = mapOf(
        "primary" to c(dark, 0xFF6750A4, 0xFFD0BCFF), "error" to c(dark, 0xFFB3261E, 0xFFF2B8B5),
        "onSurface" to c(dark, 0xFF1D1B20, 0xFFE6E0E9), "onSurfaceVariant" to c(dark, 0xFF49454F, 0xFFCAC4D0),
        "outlineVariant" to c(dark, 0xFFCAC4D0, 0xFF49454F),
    )
    @JvmField var cachedFieldColors: FieldColors? = null
    @JvmField val primary: Long = roles.getValue("primary")
    @JvmField val error: Long = roles.getValue("error")

    private fun c(dark: Boolean, light: Long, darkColor: Long): Long = Colors.color((if (dark) darkColor else light).toInt())
}

/** The colour-scheme local (the theme local) and the token lookup. */
object ColorSchemes {
    @JvmField
    val LocalColorScheme: CompositionLocal = ThemeKeys.THEME

    @JvmField
    val localColorScheme: CompositionLocal = ThemeKeys.THEME

    @JvmStatic
    fun fromToken(palette: ColorPalette, token: String): Long = palette.roles[token] ?: Colors.UNSPECIFIED

    @JvmStatic
    fun value(token: String, composer: Any?): Long =
        fromToken((composer as ComposerImpl).consume(LocalColorScheme) as ColorPalette, token)
}

/** Selection handle and highlight colours. */
data class SelectionColors(@JvmField val handleColor: Long, @JvmField val backgroundColor: Long)

object TextSelectionLocals {
    @JvmField
    val localTextSelectionColors = CompositionLocal {
        SelectionColors(Colors.color(0xFF6750A4.toInt()), ColorValue.withAlpha(0.4f, Colors.color(0xFF6750A4.toInt())))
    }
}

/** The colours of a text field in each state (enabled focused/unfocused, disabled, error). */
data class FieldColors(
    @JvmField val focusedTextColor: Long, @JvmField val unfocusedTextColor: Long,
    @JvmField val disabledTextColor: Long, @JvmField val errorTextColor: Long,
    @JvmField val focusedContainerColor: Long, @JvmField val unfocusedContainerColor: Long,
    @JvmField val disabledContainerColor: Long, @JvmField val errorContainerColor: Long,
    @JvmField val cursorColor: Long, @JvmField val errorCursorColor: Long,
    @JvmField val textSelectionColors: SelectionColors?,
    @JvmField val focusedIndicatorColor: Long, @JvmField val unfocusedIndicatorColor: Long,
    @JvmField val disabledIndicatorColor: Long, @JvmField val errorIndicatorColor: Long,
    @JvmField val focusedLeadingIconColor: Long, @JvmField val unfocusedLeadingIconColor: Long,
    @JvmField val disabledLeadingIconColor: Long, @JvmField val errorLeadingIconColor: Long,
    @JvmField val focusedTrailingIconColor: Long, @JvmField val unfocusedTrailingIconColor: Long,
    @JvmField val disabledTrailingIconColor: Long, @JvmField val errorTrailingIconColor: Long,
    @JvmField val focusedLabelColor: Long, @JvmField val unfocusedLabelColor: Long,
    @JvmField val disabledLabelColor: Long, @JvmField val errorLabelColor: Long,
    @JvmField val focusedPlaceholderColor: Long, @JvmField val unfocusedPlaceholderColor: Long,
    @JvmField val disabledPlaceholderColor: Long, @JvmField val errorPlaceholderColor: Long,
    @JvmField val focusedSupportingTextColor: Long, @JvmField val unfocusedSupportingTextColor: Long,
    @JvmField val disabledSupportingTextColor: Long, @JvmField val errorSupportingTextColor: Long,
    @JvmField val focusedPrefixColor: Long, @JvmField val unfocusedPrefixColor: Long,
    @JvmField val disabledPrefixColor: Long, @JvmField val errorPrefixColor: Long,
    @JvmField val focusedSuffixColor: Long, @JvmField val unfocusedSuffixColor: Long,
    @JvmField val disabledSuffixColor: Long, @JvmField val errorSuffixColor: Long,
) {
    companion object {
        /** IconButton under this holder name (the compiled 8-argument form). */
        @JvmStatic
        fun actionItem(changed: Int, composer: Any?, onClick: Any?, content: Any?, modifier: Any?, colors: Any?, interaction: Any?, disabled: Boolean) =
            IconButtons.iconButton(changed, composer, onClick, content, modifier, colors, interaction, disabled)
    }
}

/** The filled text field's colour tokens: the colour-scheme role each part uses. */
object TextFieldTokens {
    const val inputColor = "onSurface"
    const val focusInputColor = "onSurface"
    const val disabledInputColor = "onSurface"
    const val errorInputColor = "onSurface"
    const val inputPlaceholderColor = "onSurfaceVariant"
    const val inputPrefixColor = "onSurfaceVariant"
    const val inputSuffixColor = "onSurfaceVariant"
    const val caretColor = "primary"
    const val errorFocusCaretColor = "error"
    const val focusActiveIndicatorColor = "primary"
    const val activeIndicatorColor = "onSurfaceVariant"
    const val disabledActiveIndicatorColor = "onSurface"
    const val errorActiveIndicatorColor = "error"
    const val focusLeadingIconColor = "onSurfaceVariant"
    const val leadingIconColor = "onSurfaceVariant"
    const val disabledLeadingIconColor = "onSurface"
    const val errorLeadingIconColor = "onSurfaceVariant"
    const val focusTrailingIconColor = "onSurfaceVariant"
    const val trailingIconColor = "onSurfaceVariant"
    const val disabledTrailingIconColor = "onSurface"
    const val errorTrailingIconColor = "error"
    const val focusLabelColor = "primary"
    const val labelColor = "onSurfaceVariant"
    const val disabledLabelColor = "onSurface"
    const val errorLabelColor = "error"
    const val focusSupportingColor = "onSurfaceVariant"
    const val supportingColor = "onSurfaceVariant"
    const val disabledSupportingColor = "onSurface"
    const val errorSupportingColor = "error"
}

/** The divider's tokens. */
object LineTokens {
    @JvmField val thickness = 1.0f
    const val color = "outlineVariant"
    @JvmField val shape = OutlineShape()
}

/** Motion scheme tokens. */
enum class MotionToken { FastEffects, FastSpatial, DefaultEffects, DefaultSpatial }

/** The animation spec of a motion token; the stand-in animates nothing, so the token is the spec. */
object MotionSpecs {
    @JvmStatic
    fun resolve(token: MotionToken, composer: Any?): Any = token
}

object StateHelpers {
    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: Any?): ValueState = Effects.rememberUpdatedState(value, composer)
}

/** animateColorAsState: a state holding the target colour (no animation in the stand-in). */
object ColorAnimation {
    @JvmStatic
    fun animateColorAsState(color: Long, spec: Any?, composer: Any?): ValueState =
        StateHelpers.rememberUpdatedState(ColorValue(color), composer)
}

/** animateDpAsState: a state holding the target dp value (no animation in the stand-in). */
object DpAnimation {
    @JvmStatic
    fun animateDpAsState(dp: Float, spec: Any?, composer: Any?): ValueState =
        StateHelpers.rememberUpdatedState(DpValue(dp), composer)
}

/** A colour read when drawn, from read. */
class ColorSource(@JvmField val read: () -> Any?)

/** A colour kept in a reference the draw reads. */
class ColorHolder(@JvmField val current: java.util.concurrent.atomic.AtomicReference<Any?>)
