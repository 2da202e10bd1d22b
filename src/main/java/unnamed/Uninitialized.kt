/*
 * Bundles unrelated behaviours in one class whose byte kind is read only by matches and toString:
 * kind 3 compares by identity, and kinds 3, 9, 23 and 29 have named strings. The companion holds
 * shared preset instances and builds default text field colors, which it caches on the current
 * color palette. Instance methods center children, measure a window from a Context, and walk a
 * remote file tree into an index, reporting progress and recording errors instead of failing. The
 * composables (text field container, decoration box, drawable and icon images, horizontal line)
 * all follow one order: start a restart group, gather change bits into dirty, run or skip the
 * body, then end the group and attach a restart block.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.view.Display
import android.view.WindowManager
import androidx.compose.ui.platform.LocalContext
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext

/**
 * The kind byte is the only state an instance carries, and only matches and toString read it;
 * every other member behaves the same for every kind.
 */
class Uninitialized(@JvmField val kind: Byte) : EqualityPolicy, SuspendTask, WindowMetricsSource, StyleProvider,
    HorizontalArrangement, VerticalArrangement, ComponentDefaults {

    // Only the construction of these helpers runs; the instances are not kept.
    constructor() : this(24.toByte()) {
        CapacityTable(16)
        EmptyArrays.emptyLongs
        ElementList()
    }

    companion object {
        /**
         * With kind 0, matches uses structural equality and toString falls back to the default
         * object text.
         */
        @JvmField
        val zeroConstant = Uninitialized(0.toByte())
        /** The instance some callers name DEFAULT. */
        @JvmField
        val DEFAULT = zeroConstant
        @JvmField
        val oneConstant = Uninitialized(1.toByte())
        @JvmField
        val twoConstant = Uninitialized(2.toByte())
        @JvmField
        val threeConstant = Uninitialized(3.toByte())
        @JvmField
        val fourConstant = Uninitialized(4.toByte())
        @JvmField
        val fiveConstant = Uninitialized(5.toByte())
        @JvmField
        val sixConstant = Uninitialized(6.toByte())
        @JvmField
        val sevenConstant = Uninitialized(7.toByte())
        @JvmField
        val groupZero = SingletonGroup(0.toByte())
        @JvmField
        val groupOne = SingletonGroup(1.toByte())
        @JvmField
        val groupTwo = SingletonGroup(2.toByte())
        @JvmField
        val groupThree = SingletonGroup(3.toByte())
        /**
         * This instance is built with kind 9, so toString returns "StructuralEqualityPolicy" and
         * matches uses ==.
         */
        @JvmField
        val eightConstant = Uninitialized(9.toByte())
        @JvmField
        val nineConstant = Uninitialized(10.toByte())
        @JvmField
        val tenConstant = Uninitialized(11.toByte())
        @JvmField
        val elevenConstant = Uninitialized(12.toByte())
        @JvmField
        val objectEleven = ObjectGroup(11.toByte())
        @JvmField
        val objectTwelve = ObjectGroup(12.toByte())
        @JvmField
        val twelveConstant = Uninitialized(14.toByte())
        @JvmField
        val objectFifteen = ObjectGroup(15.toByte())
        @JvmField
        val thirteenConstant = Uninitialized(16.toByte())
        @JvmField
        val simpleObject = SimpleObject()
        /** A lazy value's "not computed yet" marker (LazyValue), compared by identity. */
        @JvmField
        val VALUE = Uninitialized(0.toByte())

        /**
         * Resolves the text field colors for the current color scheme. It reads the palette from
         * the composition and reuses the FieldColors cached on it. If a cache exists, only its
         * selection colors are compared with the currently provided ones and replaced when they
         * differ. Without a cache, a full set is built from tokens and stored. Each branch opens
         * and closes its own replace group with a distinct key, so the composer sees a consistent
         * group structure whichever branch runs.
         */
        @JvmStatic
        fun defaultTextFieldColors(composer: Composer): FieldColors {
            val local = ColorSchemes.LocalColorScheme
            val composerImpl = composer as ComposerImpl
            val palette = composerImpl.consume(local) as ColorPalette
            // The cache lives on the palette object, so callers sharing one palette share one
            // FieldColors until a later call replaces it.
            var cached: FieldColors? = palette.cachedFieldColors
            if (cached == null) {
                // An empty group is still opened here, so the no-cache path has a group at this
                // position just as the cached path does.
                composerImpl.startReplaceGroup(390452338)
                composerImpl.end(false)
            } else {
                val selectionColors = cached.textSelectionColors
                composerImpl.startReplaceGroup(390452339)
                // The comparison uses equals. When the provided selection colors are null, the
                // rebuilt value keeps the cached selection colors, so only a non-null provided
                // value changes them.
                val localSelectionColors =
                    composerImpl.consume(TextSelectionLocals.localTextSelectionColors) as SelectionColors?
                if (selectionColors != localSelectionColors) {
                    // Rebuild the cached colors with the currently provided selection colors.
                    cached = FieldColors(
                        cached.focusedTextColor,
                        cached.unfocusedTextColor,
                        cached.disabledTextColor,
                        cached.errorTextColor,
                        cached.focusedContainerColor,
                        cached.unfocusedContainerColor,
                        cached.disabledContainerColor,
                        cached.errorContainerColor,
                        cached.cursorColor,
                        cached.errorCursorColor,
                        if (localSelectionColors == null) selectionColors else localSelectionColors,
                        cached.focusedIndicatorColor,
                        cached.unfocusedIndicatorColor,
                        cached.disabledIndicatorColor,
                        cached.errorIndicatorColor,
                        cached.focusedLeadingIconColor,
                        cached.unfocusedLeadingIconColor,
                        cached.disabledLeadingIconColor,
                        cached.errorLeadingIconColor,
                        cached.focusedTrailingIconColor,
                        cached.unfocusedTrailingIconColor,
                        cached.disabledTrailingIconColor,
                        cached.errorTrailingIconColor,
                        cached.focusedLabelColor,
                        cached.unfocusedLabelColor,
                        cached.disabledLabelColor,
                        cached.errorLabelColor,
                        cached.focusedPlaceholderColor,
                        cached.unfocusedPlaceholderColor,
                        cached.disabledPlaceholderColor,
                        cached.errorPlaceholderColor,
                        cached.focusedSupportingTextColor,
                        cached.unfocusedSupportingTextColor,
                        cached.disabledSupportingTextColor,
                        cached.errorSupportingTextColor,
                        cached.focusedPrefixColor,
                        cached.unfocusedPrefixColor,
                        cached.disabledPrefixColor,
                        cached.errorPrefixColor,
                        cached.focusedSuffixColor,
                        cached.unfocusedSuffixColor,
                        cached.disabledSuffixColor,
                        cached.errorSuffixColor
                    )
                    // Writing the rebuilt object back means a following call with the same
                    // provided selection colors finds them equal and skips the rebuild.
                    palette.cachedFieldColors = cached
                }
                composerImpl.end(false)
            }
            // Reached with null only when the palette had no cache, so the full build below
            // happens at most once per palette until the cache is cleared elsewhere.
            if (cached == null) {
                composerImpl.startReplaceGroup(-1788321191)
                // The disabled input token is read once and reused, both for the disabled text
                // color and for the disabled placeholder color.
                val disabledInput = TextFieldTokens.disabledInputColor
                val transparent = ColorValue.Transparent
                val placeholderToken = TextFieldTokens.inputPlaceholderColor
                val prefixToken = TextFieldTokens.inputPrefixColor
                val suffixToken = TextFieldTokens.inputSuffixColor
                // Arguments follow the FieldColors order: text, container, cursor, selection,
                // indicator, leading icon, trailing icon, label, placeholder, supporting text,
                // prefix, suffix. Each group lists focused, unfocused, disabled and error. All
                // four container colors are transparent. Disabled colors take alpha 0.38, except
                // the disabled indicator, which takes 0.12. Prefix and suffix each use one token
                // for all four states, with the disabled state at 0.38 alpha.
                val colors = FieldColors(
                    ColorSchemes.fromToken(palette, TextFieldTokens.focusInputColor),
                    ColorSchemes.fromToken(palette, TextFieldTokens.inputColor),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(palette, disabledInput)),
                    ColorSchemes.fromToken(palette, TextFieldTokens.errorInputColor),
                    transparent,
                    transparent,
                    transparent,
                    transparent,
                    ColorSchemes.fromToken(palette, TextFieldTokens.caretColor),
                    ColorSchemes.fromToken(palette, TextFieldTokens.errorFocusCaretColor),
                    composerImpl.consume(TextSelectionLocals.localTextSelectionColors) as SelectionColors,
                    ColorSchemes.fromToken(palette, TextFieldTokens.focusActiveIndicatorColor),
                    ColorSchemes.fromToken(palette, TextFieldTokens.activeIndicatorColor),
                    ColorValue.withAlpha(0.12F, ColorSchemes.fromToken(palette, TextFieldTokens.disabledActiveIndicatorColor)),
                    ColorSchemes.fromToken(palette, TextFieldTokens.errorActiveIndicatorColor),
                    ColorSchemes.fromToken(palette, TextFieldTokens.focusLeadingIconColor),
                    ColorSchemes.fromToken(palette, TextFieldTokens.leadingIconColor),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(palette, TextFieldTokens.disabledLeadingIconColor)),
                    ColorSchemes.fromToken(palette, TextFieldTokens.errorLeadingIconColor),
                    ColorSchemes.fromToken(palette, TextFieldTokens.focusTrailingIconColor),
                    ColorSchemes.fromToken(palette, TextFieldTokens.trailingIconColor),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(palette, TextFieldTokens.disabledTrailingIconColor)),
                    ColorSchemes.fromToken(palette, TextFieldTokens.errorTrailingIconColor),
                    ColorSchemes.fromToken(palette, TextFieldTokens.focusLabelColor),
                    ColorSchemes.fromToken(palette, TextFieldTokens.labelColor),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(palette, TextFieldTokens.disabledLabelColor)),
                    ColorSchemes.fromToken(palette, TextFieldTokens.errorLabelColor),
                    ColorSchemes.fromToken(palette, placeholderToken),
                    ColorSchemes.fromToken(palette, placeholderToken),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(palette, disabledInput)),
                    ColorSchemes.fromToken(palette, placeholderToken),
                    ColorSchemes.fromToken(palette, TextFieldTokens.focusSupportingColor),
                    ColorSchemes.fromToken(palette, TextFieldTokens.supportingColor),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(palette, TextFieldTokens.disabledSupportingColor)),
                    ColorSchemes.fromToken(palette, TextFieldTokens.errorSupportingColor),
                    ColorSchemes.fromToken(palette, prefixToken),
                    ColorSchemes.fromToken(palette, prefixToken),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(palette, prefixToken)),
                    ColorSchemes.fromToken(palette, prefixToken),
                    ColorSchemes.fromToken(palette, suffixToken),
                    ColorSchemes.fromToken(palette, suffixToken),
                    ColorValue.withAlpha(0.38F, ColorSchemes.fromToken(palette, suffixToken)),
                    ColorSchemes.fromToken(palette, suffixToken)
                )
                // Storing the new set makes the next call take the cached path and only check
                // selection colors.
                palette.cachedFieldColors = colors
                composerImpl.end(false)
                return colors
            }
            // The cached path still emits a group with its own key before returning, matching the
            // group the build path emits.
            composerImpl.startReplaceGroup(-1788515437)
            composerImpl.end(false)
            return cached
        }
    }

    /**
     * A fixed weight of zero, the same for every kind.
     */
    override fun getWeight(): Float {
        return 0.0F
    }

    /**
     * Centers the children horizontally. Left-to-right layout passes false to placeCenter and any
     * other direction passes true; what the flag changes is decided inside placeCenter.
     */
    override fun Horizontally(
        density: DensityLike,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        if (layoutDirection == LayoutDirection.Ltr) {
            ArrangementHelper.placeCenter(totalSize, sizes, outPositions, false)
            return
        }
        ArrangementHelper.placeCenter(totalSize, sizes, outPositions, true)
    }

    /**
     * Does no work beyond passing the caller's coroutine context to CoroutineChecks.ensureActive.
     * As a SuspendTask it can serve as the yielder that buildIndex calls before each listing.
     */
    override suspend fun run() {
        CoroutineChecks.ensureActive(coroutineContext)
    }

    /**
     * Measures the window for a Context. An Activity gets its bounds from an SDK-specific
     * calculator. An InputMethodService or Application gets the full real size of the default
     * display. Any other Context goes to Errors.illegalArgument, and if that call returns, the
     * result is null.
     */
    override fun CenterEnd(wrapper: ContextWrapper, densityProvider: DensityProvider): WindowMetricsInfo? {
        var context: Context = wrapper
        // Unwrap to the nearest Activity or InputMethodService; fall back to the given wrapper.
        while (true) {
            // If unwrapping reaches a Context that is not a ContextWrapper, the search resets to
            // the original wrapper, so the checks below test the wrapper itself rather than that
            // inner base.
            if (context !is ContextWrapper) {
                context = wrapper
                break
            }
            if (context is Activity || context is InputMethodService) {
                break
            }
            // A wrapper without a base stops the walk at that wrapper instead of looping on null.
            if (context.baseContext == null) {
                break
            }
            context = context.baseContext
        }
        if (context is Activity) {
            // Picks the calculator by SDK level. For example, SDK 29 uses API_29, SDK 27 falls to
            // BASE, and 30 or above uses the Api30 instance.
            val sdk = Build.VERSION.SDK_INT
            val rect = (if (sdk >= 30) {
                Api30BoundsCalculator.INSTANCE
            } else if (sdk >= 29) {
                LegacyBoundsCalculator.API_29
            } else if (sdk >= 28) {
                LegacyBoundsCalculator.API_28
            } else {
                LegacyBoundsCalculator.BASE
            }).currentWindowBounds(context)
            val bounds = Bounds(rect)
            val density = densityProvider.density(context)
            return WindowMetricsInfo(bounds, density)
        }
        // This test uses the unwrapped context, while the lookups below use the original wrapper
        // for both the window service and the density.
        if (context !is InputMethodService && context !is Application) {
            Errors.illegalArgument("Must provide a UiContext or Application Context")
            return null
        }
        // The bounds start at 0,0 and take the display's real size in pixels as width and height,
        // not an Activity window size.
        val systemService = wrapper.getSystemService(Context.WINDOW_SERVICE)
        val defaultDisplay: Display = (systemService as WindowManager).defaultDisplay
        val point = Point()
        defaultDisplay.getRealSize(point)
        val rect = Rect(0, 0, point.x, point.y)
        val density = densityProvider.density(wrapper)
        return WindowMetricsInfo(rect, density)
    }

    /**
     * Vertical centering has no layout direction, so the reverse flag is always false.
     */
    override fun arrange(density: DensityLike, totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        ArrangementHelper.placeCenter(totalSize, sizes, outPositions, false)
    }

    /**
     * Kind 3 tests identity, and every other kind tests equals. For example, two distinct but
     * equal strings match under kind 9 but not under kind 3.
     */
    override fun matches(a: Any?, b: Any?): Boolean {
        return when (kind.toInt()) {
            3 -> a === b
            else -> a == b
        }
    }

    /**
     * Draws a text field container: an animated indicator border plus an animated background, both
     * clipped to shape. The three parameter sets are merged into dirty, with two bits per
     * parameter where the higher value means changed (enabled adds 4 when changed, 2 when not).
     * The defaults bits mark parameters to replace: 8 for the modifier, 0x40 for the focused
     * thickness, 0x80 for the unfocused thickness.
     */
    fun ContainerBox(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: Interactions,
        modifier: UiModifier,
        colors: FieldColors,
        shape: OutlineShape,
        focusedIndicatorThickness: Float,
        unfocusedIndicatorThickness: Float,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val composerImpl = composer as ComposerImpl
        // This restart group must be closed by endRestartGroup on every path, including the skip
        // path, or the composer's group stack goes out of balance.
        composerImpl.startRestartGroup(1035477640)
        var dirty = (if (composerImpl.changed(enabled)) 4 else 2) or changed or
            (if (composerImpl.changed(isError)) 32 else 16) or
            (if (composerImpl.changed(interactionSource)) 256 else 128)
        // When the modifier is defaulted, its change is not asked of the composer, and the bits
        // for "changed as given" are set directly.
        val modifierDefault = defaults and 8
        var currentModifier: UiModifier
        if (modifierDefault != 0) {
            dirty = dirty or 0xc00
            currentModifier = modifier
        } else if ((changed and 0xc00) == 0) {
            currentModifier = modifier
            dirty = dirty or (if (composerImpl.changed(modifier)) 2048 else 1024)
        } else {
            currentModifier = modifier
        }
        dirty = dirty or (if (composerImpl.changed(colors)) 16384 else 8192) or
            (if (composerImpl.changed(shape)) 131072 else 65536)
        var focusedWidth = focusedIndicatorThickness
        var unfocusedWidth = unfocusedIndicatorThickness
        // The composer is asked about a thickness only when the caller sent no bits for it. A
        // defaulted thickness always takes the unchanged value (524288 for the focused one),
        // because its real value is filled in later.
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.changed(focusedWidth)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.changed(unfocusedWidth)) 8388608 else 4194304)
        }
        // The whole body is skipped when the composer reports that nothing relevant changed and
        // skipping is allowed.
        if (composerImpl.shouldExecute(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composerImpl.startDefaults()
            // Recomposition with valid defaults keeps the caller's values and only clears the
            // dirty bits of defaulted thicknesses, so they are not treated as caller-supplied.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                }
            } else {
                // Defaults used on first composition: an empty modifier, a focused thickness of
                // 2.0 and an unfocused thickness of 1.0.
                if (modifierDefault != 0) {
                    currentModifier = Modifiers.Empty
                }
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                    focusedWidth = 2.0F
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                    unfocusedWidth = 1.0F
                }
            }
            composerImpl.endDefaults()
            // Shifting moves the interaction source's change bits into the slot the callee reads.
            // For example, 256 shifted right by 6 gives 4, and 128 gives 2, both kept by the 0xe
            // mask.
            val focused = UiFunctions.collectIsFocusedAsState(
                interactionSource,
                composerImpl,
                (dirty shr 6) and 0xe
            ).value as Boolean
            // Disabled wins over error, and error wins over focus. For example, an enabled field
            // that is both focused and in error shows the error indicator color.
            val indicatorColor: Long = if (!enabled) {
                colors.disabledIndicatorColor
            } else if (isError) {
                colors.errorIndicatorColor
            } else if (focused) {
                colors.focusedIndicatorColor
            } else {
                colors.unfocusedIndicatorColor
            }
            val effects = MotionToken.FastEffects
            val colorSpec = MotionSpecs.resolve(effects, composerImpl)
            val animatedColor: ValueState
            // Enabled fields animate the color change, while disabled fields switch at once
            // through rememberUpdatedState. The two branches use different group keys, so toggling
            // enabled does not mix up their remembered state.
            if (enabled) {
                composerImpl.startReplaceGroup(-1674507999)
                animatedColor = ColorAnimation.animateColorAsState(indicatorColor, colorSpec, composerImpl)
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-1674427244)
                animatedColor = StateHelpers.rememberUpdatedState(ColorValue(indicatorColor), composerImpl)
                composerImpl.end(false)
            }
            val spatialSpec = MotionSpecs.resolve(MotionToken.FastSpatial, composerImpl)
            val animatedWidth: ValueState
            if (enabled) {
                composerImpl.startReplaceGroup(-1674245832)
                // With the defaults, focus animates the border between 2.0 and 1.0.
                animatedWidth = DpAnimation.animateDpAsState(
                    if (focused) focusedWidth else unfocusedWidth,
                    spatialSpec,
                    composerImpl
                )
                composerImpl.end(false)
            } else {
                composerImpl.startReplaceGroup(-1674063769)
                // A disabled field always uses the unfocused thickness, even while focused.
                animatedWidth = StateHelpers.rememberUpdatedState(DpValue(unfocusedWidth), composerImpl)
                composerImpl.end(false)
            }
            // The stroke is rebuilt from the current animated width and color on each composition
            // and kept as updated state.
            val stroke = StateHelpers.rememberUpdatedState(
                DrawModifiers.borderStroke(
                    (animatedWidth.value as DpValue).value,
                    (animatedColor.value as ColorValue).value
                ),
                composerImpl
            )
            // The container color is animated whether or not the field is enabled, unlike the
            // indicator color and width, which snap when disabled.
            val containerColor = ColorAnimation.animateColorAsState(
                if (!enabled) {
                    colors.disabledContainerColor
                } else if (isError) {
                    colors.errorContainerColor
                } else if (focused) {
                    colors.focusedContainerColor
                } else {
                    colors.unfocusedContainerColor
                },
                MotionSpecs.resolve(effects, composerImpl),
                composerImpl
            )
            val currentStroke = stroke.value as Stroke
            val width = currentStroke.width
            val brush = currentStroke.brush
            // The border element is chained onto the resolved modifier before the background
            // element, and both use the same shape.
            val bordered = currentModifier.then(StrokeElement(width, brush, shape))
            // The state is read through a lambda, so the color is read when the source is
            // invoked rather than fixed here.
            val colorSource = ColorSource { containerColor.value }
            Boxes.Box(
                DrawModifiers.thenElement(bordered, BackgroundElement(shape, colorSource, 6.toByte())),
                composerImpl,
                0
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        // The restart block captures the resolved modifier and thicknesses together with the
        // original changed and defaults values, so a restart recomposes with the same inputs.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = ContainerBoxRestart(
                this, enabled, isError, interactionSource, currentModifier, colors, shape,
                focusedWidth, unfocusedWidth, changed, defaults
            )
        }
    }

    /**
     * Prepares a text field's decoration. It remembers the visually transformed text, wraps the
     * label into a remembered composable lambda and hands everything to CommonDecorationBox. The
     * composer flags are packed into two ints, dirty and dirty1, and then repacked for the
     * callee's parameter order.
     */
    fun DecorationBox(
        value: String,
        innerTextField: BiCallback,
        enabled: Boolean,
        singleLine: Boolean,
        visualTransformation: TextTransform,
        interactionSource: Interactions,
        isError: Boolean,
        label: BiCallback?,
        placeholder: BiCallback?,
        supportingText: BiCallback?,
        colors: FieldColors,
        contentPadding: Padding,
        container: ComposableBlock,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1732281618)
        // When the caller already set bits for value, they are trusted. Otherwise the composer is
        // asked. The same pattern repeats for each following parameter.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(value)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(innerTextField)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changed(enabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changed(singleLine)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composerImpl.changed(visualTransformation)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composerImpl.changed(interactionSource)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composerImpl.changed(isError)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(label)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(placeholder)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(null)) 536870912 else 268435456)
        }
        // Holds the change bits for parameters that do not fit in dirty. Some slots are filled
        // with fixed values instead of composer checks.
        val dirty1 = 0xd80000 or (if (composerImpl.changedInstance(null)) 4 else 2) or
            (if (composerImpl.changedInstance(null)) 32 else 16) or
            (if (composerImpl.changedInstance(null)) 256 else 128) or
            (if (composerImpl.changedInstance(supportingText)) 2048 else 1024) or
            (if (composerImpl.changed(colors)) 16384 else 8192) or 0x10000
        val padding: Padding
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x492493 and dirty1) != 4793490)) {
            composerImpl.startDefaults()
            val defaultsDirty: Int
            // On recomposition with valid defaults, the caller's padding is kept. Otherwise the
            // first-composition path uses a fixed padding of 16 on every side.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                defaultsDirty = dirty1 and 0x70000.inv()
                padding = contentPadding
            } else {
                padding = FixedPadding(16.0F, 16.0F, 16.0F, 16.0F)
                defaultsDirty = dirty1 and 0x70000.inv()
            }
            composerImpl.endDefaults()
            // The transformed text is recomputed when the value or the transformation changes.
            val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or (if ((dirty and 0xe000) != 16384) 0 else 1)
            var transformed = composerImpl.rememberedValue()
            // ComposerSentinel.Empty means nothing has been remembered at this slot yet, so the
            // first composition always runs the filter.
            if (invalid != 0 || transformed === ComposerSentinel.Empty) {
                transformed = visualTransformation.filter(RichText(value))
                composerImpl.updateRememberedValue(transformed)
            }
            // Only the transformed string goes on to the decoration; the rest of the transformed
            // value is not passed.
            val text = (transformed as TransformedValue).text.text
            // A new BoxConfig is created on every composition, not remembered.
            val config = BoxConfig()
            val labelBlock: ComposableBlock?
            if (label == null) {
                // A null label still emits an empty group with its own key, keeping the group
                // structure parallel to the non-null branch.
                composerImpl.startReplaceGroup(1927058812)
                composerImpl.end(false)
                labelBlock = null
            } else {
                composerImpl.startReplaceGroup(1927058813)
                // Wrapping the label in a remembered composable lambda keeps one lambda instance
                // across recompositions under this key.
                labelBlock = ComposableLambdas.rememberComposableLambda(
                    -1459717586,
                    WrappedContent(label, 0.toByte()),
                    composerImpl
                )
                composerImpl.end(false)
            }
            // The shifts move change bits from their slots here to the slots the callee expects.
            // For example, dirty shr 9 turns bit 0x2000000 into 0x10000, which the 0x70000 mask
            // keeps. Reordering either function's parameters requires redoing these shifts and
            // masks.
            val shifted = dirty shr 9
            val shiftedDefaults = defaultsDirty shl 21
            TextFieldDecoration.CommonDecorationBox(
                text, innerTextField, config, labelBlock, placeholder, supportingText, singleLine, enabled, isError,
                interactionSource, padding, colors, container, composerImpl,
                ((dirty shl 3) and 0x380) or 6 or (0x70000 and shifted) or (shifted and 0x380000) or
                    (shiftedDefaults and 0x1c00000) or (shiftedDefaults and 0xe000000) or
                    (shiftedDefaults and 0x70000000),
                ((dirty shr 3) and 0xe000) or
                    (((defaultsDirty shr 9) and 0xe) or ((dirty shr 6) and 0x70) or (dirty and 0x380) or
                        (shifted and 0x1c00)) or
                    ((defaultsDirty shl 6) and 0x380000) or 0xc00000
            )
        } else {
            composerImpl.skipToGroupEnd()
            padding = contentPadding
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart block passes the padding actually used, so a restart sees the same value
            // as this composition.
            scope.block = DecorationBoxRestart(
                this, value, innerTextField, enabled, singleLine, visualTransformation, interactionSource,
                isError, label, placeholder, supportingText, colors, padding, container, changed
            )
        }
    }

    /**
     * Draws a Drawable inside a box of the standard icon size, using a draw-behind block that is
     * remembered until the drawable instance changes.
     */
    fun DrawableImage(drawable: Drawable, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(257732500)
        val dirty = (if (composerImpl.changedInstance(drawable)) 4 else 2) or changed
        // Runs unless the drawable's two change bits are exactly 2 (unchanged) and the composer
        // allows skipping.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val sized = SizeModifiers.size(Modifiers.Empty, Dimens.iconSize)
            // The composer is asked again to decide whether the remembered draw block must be
            // rebuilt for a new drawable instance.
            val drawableChanged = composerImpl.changedInstance(drawable)
            var drawBlock = composerImpl.rememberedValue()
            if (drawableChanged || drawBlock === ComposerSentinel.Empty) {
                drawBlock = DrawableDrawer(drawable, 9.toByte())
                composerImpl.updateRememberedValue(drawBlock)
            }
            Boxes.Box(DrawModifiers.drawBehind(sized, drawBlock as DrawBlock), composerImpl, 0)
        } else {
            composerImpl.skipToGroupEnd()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart block keeps the original changed value and the drawable, so a restart
            // draws the same drawable again.
            scope.block = RestartBlock(20.toByte(), changed, this, drawable)
        }
    }

    /**
     * Loads a Drawable from an Icon using the composition's Context and draws it through
     * DrawableImage. The loaded drawable is remembered until either the icon or the context
     * changes. A null result draws nothing.
     */
    fun IconImage(icon: Icon, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(2116504409)
        val dirty = (if (composerImpl.changedInstance(icon)) 4 else 2) or changed
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val context = composerImpl.consume(LocalContext) as Context
            // Either input changing invalidates the remembered drawable, so a new Context (for
            // example after a configuration change) loads it again.
            val invalid = composerImpl.changed(icon) or composerImpl.changed(context)
            var loaded = composerImpl.rememberedValue()
            if (invalid || loaded === ComposerSentinel.Empty) {
                loaded = icon.loadDrawable(context)
                composerImpl.updateRememberedValue(loaded)
            }
            val drawable = loaded as Drawable?
            if (drawable == null) {
                // The early return must still end the restart group. Otherwise the group opened
                // above would stay open when the function returns.
                val scope = composerImpl.endRestartGroup()
                if (scope != null) {
                    scope.block = IconImageRestart(this, icon, changed, 0.toByte())
                }
                return
            }
            DrawableImage(drawable, composerImpl, 48)
        } else {
            composerImpl.skipToGroupEnd()
        }
        // On the normal path, the restart block gets variant 1, while the null-drawable path above
        // uses variant 0.
        val scope = composerImpl.endRestartGroup() ?: return
        scope.block = IconImageRestart(this, icon, changed, 1.toByte())
    }

    /**
     * Draws a horizontal line as a Spacer with a background: the height is the thickness and the
     * same horizontal padding goes on both sides. Only the modifier's change is asked of the
     * composer; the rest of dirty is fixed bits.
     */
    fun HorizontalLine(
        modifier: UiModifier,
        horizontalPadding: Float,
        thickness: Float,
        color: Long,
        shape: OutlineShape,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1895596205)
        val dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2) or 0x6580
        var lineThickness = thickness
        var lineColor = color
        val lineShape: OutlineShape
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x2493) != 9362)) {
            composerImpl.startDefaults()
            // On recomposition with valid defaults, the caller's thickness, color and shape are
            // kept.
            if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                composerImpl.skipToGroupEnd()
                lineShape = shape
            } else {
                // On first composition, thickness, color and shape always come from LineTokens,
                // replacing the caller's arguments. The horizontal padding always comes from the
                // caller.
                lineThickness = LineTokens.thickness
                lineColor = ColorSchemes.value(LineTokens.color, composerImpl)
                lineShape = LineTokens.shape
            }
            composerImpl.endDefaults()
            // The padding element puts horizontalPadding on the left and right and zero on top and
            // bottom.
            UiFunctions.Spacer(
                composerImpl,
                Backgrounds.background(
                    SizeModifiers.height(modifier, lineThickness)
                        .then(PaddingElement(horizontalPadding, 0.0F, horizontalPadding, 0.0F, false, 10)),
                    lineColor,
                    lineShape
                )
            )
        } else {
            composerImpl.skipToGroupEnd()
            lineShape = shape
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart block captures the resolved thickness, color and shape, so a restart
            // reuses the values this pass used.
            scope.block = HorizontalLineRestart(
                this, modifier, horizontalPadding, lineThickness, lineColor, lineShape, changed
            )
        }
    }

    /**
     * Walks a remote directory tree depth first and builds an index keyed by path relative to
     * root. A listing failure is recorded under that directory's relative path, and the walk
     * continues. Cancellation is rethrown. Progress is reported every 200 indexed entries and once
     * at the end. Finally the entries are reordered by a comparator.
     */
    suspend fun buildIndex(
        lister: RemoteFileSystem,
        root: String,
        filter: ScanFilter,
        yielder: SuspendTask,
        onProgress: BiCallback
    ): FileIndex {
        // A new index per call, so nothing carries over between walks.
        val result = FileIndex(root)
        val pending = PathDeque()
        // The root pair has an empty relative path. A failure to list the root is therefore
        // recorded under the key "".
        pending.addLast(EntryPair("", root))
        // Counts only indexed entries, both files and directories; skipped and excluded entries
        // are not included.
        var count = 0
        // Depth-first walk; the yielder runs before each directory is listed.
        while (!pending.isEmpty()) {
            // The yielder runs once per directory, including the root, before its listing is
            // requested.
            yielder.run()
            val next = pending.removeLast() as EntryPair
            val relative = next.first as String
            val remote = next.second as String
            // If the exception has no message, its simple class name is recorded instead. For
            // example, a bare IOException is stored as "IOException".
            val listing = try {
                lister.list(remote)
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                var message = e.message
                if (message == null) {
                    message = e.javaClass.simpleName
                }
                result.errors.put(relative, message)
                continue
            }
            val children = ArrayList<EntryPair>()
            entries@ for (entry in CollectionUtils.sortedWith(listing, EntryComparator(13.toByte())) as List<RemoteEntry>) {
                val name = entry.name
                val isDirectory = entry.isDirectory
                if (name != "." && name != "..") {
                    // At root the relative path is just the name. Under "docs", the entry "a.txt"
                    // becomes "docs/a.txt".
                    val relativePath = if (relative.length == 0) {
                        name
                    } else {
                        Strings.concat(relative, "/", name)
                    }
                    // A directory matching this prefix and suffix is neither collected, indexed,
                    // walked nor counted as skipped; only files go into partialFiles.
                    if (TextChecks.startsWith(name, ".melromex-", false) && name.endsWith(".part")) {
                        // Leftover partial transfer files are collected instead of indexed.
                        if (!isDirectory) {
                            result.partialFiles.add(entry)
                        }
                    } else if (relativePath != ".MelroMex" &&
                        (!TextChecks.startsWith(name, ".melromex-", false) || !name.endsWith(".part"))
                    ) {
                        // Only a ".MelroMex" entry directly under root is left out, because the
                        // test above compares the relative path; deeper folders with that name are
                        // walked. Like "." and "..", it does not add to skippedCount. Symlinks,
                        // hidden entries while skipHidden is on, files larger than maxFileSize and
                        // pattern matches all reach skippedCount below. The size limit applies
                        // only to files, and a file of exactly maxFileSize is kept.
                        if (!entry.isSymlink) {
                            if ((!filter.settings.skipHidden || !entry.isHidden) &&
                                (isDirectory || entry.size <= filter.maxFileSize)
                            ) {
                                // Patterns are tried in order, and the first match excludes the
                                // entry. Each pattern is matched with matches(), so it must cover
                                // the whole name or relative path. For example, ".*\.tmp" excludes
                                // "a.tmp" but not "a.tmp.bak".
                                val patterns = filter.patterns
                                val size = patterns.size
                                var excluded = false
                                for (index in 0 until size) {
                                    val pattern = patterns.get(index) as PathPattern
                                    val matchFullPath = pattern.matchFullPath
                                    val regex = pattern.compiled.second as Pattern
                                    val matched = if (matchFullPath) {
                                        regex.matcher(relativePath).matches()
                                    } else {
                                        regex.matcher(name).matches()
                                    }
                                    if (matched) {
                                        excluded = true
                                        break
                                    }
                                }
                                if (!excluded) {
                                    // The key is the relative path, so a second entry with the
                                    // same relative path replaces the first.
                                    result.entries.put(relativePath, FileEntry(entry, relativePath))
                                    if (isDirectory) {
                                        val path = entry.path
                                        // The next listing uses the entry's own path from the
                                        // listing rather than one built from root and the relative
                                        // path.
                                        children.add(EntryPair(relativePath, path))
                                    }
                                    // Progress fires when the count reaches 200, 400 and so on,
                                    // with the path of the entry that reached that count.
                                    count++
                                    if (count % 200 == 0) {
                                        onProgress.invoke(count, relativePath)
                                    }
                                    continue@entries
                                }
                            }
                        }
                        // Every entry that reaches this line was filtered out, whether because it
                        // is a symlink, hidden, too large or matched by a pattern.
                        result.skippedCount++
                    }
                }
            }
            // Push in reverse so the first sorted child is visited next.
            for (index in children.size - 1 downTo 0) {
                // Children are pushed after the whole directory has been scanned, so every sibling
                // is indexed before any of their contents.
                pending.addLast(children.get(index))
            }
        }
        // The final call reports the total with an empty path, even when the total is a multiple
        // of 200 already reported.
        onProgress.invoke(count, "")
        val entries = result.entries
        // The entries are taken out, sorted and reinserted in the comparator's order; the keys and
        // values themselves are unchanged.
        val sorted = CollectionUtils.sortedWith(
            entries.values,
            ComparatorAdapter(EntryComparator(12.toByte()), 1.toByte())
        )
        entries.clear()
        for (item in sorted as Iterable<FileEntry>) {
            entries.put(item.relativePath, item)
        }
        return result
    }

    override fun toString(): String {
        // Only kinds 3, 9, 23 and 29 have fixed names. Any other kind, such as 0 or the secondary
        // constructor's 24, uses the default object text.
        return when (kind.toInt()) {
            3 -> "ReferentialEqualityPolicy"
            9 -> "StructuralEqualityPolicy"
            23 -> "Arrangement#Center"
            29 -> "Empty"
            else -> super.toString()
        }
    }
}
