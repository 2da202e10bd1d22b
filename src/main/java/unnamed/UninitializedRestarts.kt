/*
 * Restart lambdas for Uninitialized's composables. Each object keeps every argument of one call
 * and, when invoked with a composer, makes the same call again on owner. They implement Function2
 * so a restart scope can invoke them, and they always return Unit. Every restart passes changed
 * back with its lowest bit set through changed or 1.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon

// The compiled restart lambdas of Uninitialized's composables (Compose's own code): each calls the
// composable again with the composer it is given.

class ContainerBoxRestart(
    private val owner: Uninitialized, private val enabled: Boolean, private val isError: Boolean,
    private val interactionSource: Interactions, private val modifier: UiModifier, private val colors: FieldColors,
    private val shape: OutlineShape, private val focusedWidth: Float, private val unfocusedWidth: Float,
    private val changed: Int, private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        // The composer argument must be a Composer. defaults is passed back exactly as it was
        // captured.
        owner.ContainerBox(enabled, isError, interactionSource, modifier, colors, shape, focusedWidth, unfocusedWidth, composer as Composer, changed or 1, defaults)
        return Unit
    }
}

class DecorationBoxRestart(
    private val owner: Uninitialized, private val value: String, private val innerTextField: BiCallback,
    private val enabled: Boolean, private val singleLine: Boolean, private val transform: TextTransform,
    private val interactionSource: Interactions, private val isError: Boolean, private val label: BiCallback?,
    private val placeholder: BiCallback?, private val supportingText: BiCallback?, private val colors: FieldColors,
    private val padding: Padding, private val container: ComposableBlock, private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        // The container block captured on the first call is reused, so the restart draws the same
        // container along with the same slots for label, placeholder and supporting text.
        owner.DecorationBox(
            value, innerTextField, enabled, singleLine, transform, interactionSource, isError, label, placeholder,
            supportingText, colors, padding, container, composer as Composer, changed or 1,
        )
        return Unit
    }
}

class IconImageRestart(private val owner: Uninitialized, private val icon: Icon, private val changed: Int, private val kind: Byte) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        // Only the icon is passed back; kind plays no part in this call.
        owner.IconImage(icon, composer as Composer, changed or 1)
        return Unit
    }
}

class HorizontalLineRestart(
    private val owner: Uninitialized, private val modifier: UiModifier, private val horizontalPadding: Float,
    private val thickness: Float, private val color: Long, private val shape: OutlineShape, private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        // Modifier, padding, thickness, colour and shape are passed back as captured, so the line
        // is redrawn identically.
        owner.HorizontalLine(modifier, horizontalPadding, thickness, color, shape, composer as Composer, changed or 1)
        return Unit
    }
}

/** A restart lambda whose kind picks the composable: 20 = Uninitialized.DrawableImage. */
class RestartBlock(@JvmField val kind: Byte, @JvmField val changed: Int, @JvmField val owner: Any?, @JvmField val arg: Any?) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        // Only kind 20 composes anything. For any other kind the invocation just returns Unit. arg
        // must be a Drawable when kind is 20.
        if (kind.toInt() == 20) (owner as Uninitialized).DrawableImage(arg as Drawable, composer as Composer, changed or 1)
        return Unit
    }
}
