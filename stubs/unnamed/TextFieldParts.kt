// Stand-in for the Compose pieces of material3's text-field decoration that Uninitialized.kt calls
// (InteractionSource and collectIsFocusedAsState, VisualTransformation, AnnotatedString,
// TransformedText, CommonDecorationBox, Spacer).
package unnamed

/** An interaction source: whether the component has focus. */
class Interactions {
    @JvmField val focused = MutableValue<Any?>(false)
}

object UiFunctions {
    @JvmStatic
    fun collectIsFocusedAsState(source: Interactions, composer: Any?, changed: Int): ValueState = source.focused

    @JvmStatic
    fun Spacer(composer: Any?, modifier: Any?) = ComposeUi.spacer(composer, modifier)
}

/** Annotated text (the stand-in keeps the plain string). */
data class RichText(@JvmField val text: String)

/** Transformed text and how offsets map between the two. */
data class TransformedValue(@JvmField val text: RichText, @JvmField val offsetMapping: Any?)

/** A visual transformation of a field's text (e.g. password dots). */
fun interface TextTransform {
    fun filter(text: RichText): TransformedValue
}

/** A composable slot lambda handed on: runs content with the composer. */
class WrappedContent(@JvmField val content: Any?, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        ComposeUi.content(content, composer)
        return Unit
    }
}

object TextFieldDecoration {
    /** The field's decoration: container, label, placeholder while empty, the field, supporting text, top to bottom. */
    @JvmStatic
    fun CommonDecorationBox(
        text: String, innerTextField: Any?, config: Any?, label: Any?, placeholder: Any?, supportingText: Any?,
        singleLine: Boolean, enabled: Boolean, isError: Boolean, interactionSource: Any?, padding: Any?, colors: Any?,
        container: Any?, composer: Any?, changed: Int, changed1: Int,
    ) {
        // singleLine, enabled, isError, padding and colors are ignored, and the label never moves
        // when the field gains focus, unlike material3's decoration box.
        ComposeUi.group(composer, true, null, WrappedContent({ c: Any?, _: Any? ->
            for (part in listOf(container, label, if (text.isEmpty()) placeholder else null, innerTextField, supportingText)) {
                ComposeUi.content(part, c)
            }
        }, 0))
    }
}

object ComposerSentinel {
    @JvmField val Empty: Any = SlotMarker.EMPTY
}
