/*
 * Composable content that lays out a 280 by 56 text field through TextFields.basicTextField,
 * feeding it the stored value, callbacks, keyboard options and line limits. It adds label
 * semantics and top padding when a label is present. The cursor is drawn with a solid brush in the
 * colors' cursor color. The field is wrapped in a remembered decoration that receives the value,
 * label, placeholder, colors and shape.
 */
package unnamed;

import app.melromex.R;

public final class ErrorMessageContent implements ComposableContent {
    public final UiModifier modifier;
    public final ComposableContent label;
    public final FieldColorsSpec colors;
    public final String value;
    public final Transform onValueChange;
    public final boolean enabled;
    public final Color color;
    public final KeyboardOptionsSpec keyboardOptions;
    public final KeyboardActionsSpec keyboardActions;
    public final boolean singleLine;
    public final int maxLines;
    public final byte minLines;
    public final VisualTransform visualTransformation;
    public final Channel channel;
    public final ComposableContent placeholder;
    public final ShapeSpec shape;

    public ErrorMessageContent(UiModifier modifier, ComposableContent label, FieldColorsSpec colors, String value, Transform onValueChange, boolean enabled, Color color, KeyboardOptionsSpec keyboardOptions, KeyboardActionsSpec keyboardActions, boolean singleLine, int maxLines, int minLines, VisualTransform visualTransformation, Channel channel, ComposableContent placeholder, ShapeSpec shape) {
        this.modifier = modifier;
        this.label = label;
        this.colors = colors;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.color = color;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        // Stored as a byte, so minLines must stay within -128..127 or it wraps.
        this.minLines = (byte) minLines;
        this.visualTransformation = visualTransformation;
        this.channel = channel;
        this.placeholder = placeholder;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int number = ((Number) obj2).intValue();
        ComposerImpl composer = (ComposerImpl) obj;
        // Runs the body only when the composer asks for it; otherwise skipToGroupEnd keeps the
        // earlier result.
        if (composer.shouldExecute(number & 1, (number & 3) != 2)) {
            ComposableContent label = this.label;
            UiModifier labelModifier = UiModifiers.empty;
            if (label != null) {
                // Each branch opens and closes its own replace group, so the label and no-label
                // cases keep distinct group keys when the label appears or disappears.
                composer.startReplaceGroup(-903490605);
                Object remembered = composer.rememberedValue();
                // The semantics transform is created once and then reused from the composer's
                // remembered slot.
                if (remembered == ComposerKeys.empty) {
                    remembered = new MultiTransform((byte) 24);
                    composer.updateRememberedValue(remembered);
                }
                // The label modifier is semantics with the remembered transform, then top padding
                // from Dimens.topPadding; the other sides stay 0.
                labelModifier = PaddingModifiers.padding(SemanticsModifiers.semantics(labelModifier, true, (Transform) remembered), 0.0f, Dimens.topPadding(composer), 0.0f, 0.0f, 13);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-903106918);
                composer.end(false);
            }
            // The caller's modifier comes first, so the label semantics and padding apply after
            // it.
            UiModifier combined = this.modifier.then(labelModifier);
            StringResources_androidKt.stringResource(R.string.default_error_message, composer);
            UiModifier sized = SizeModifiers.size(combined, 280.0f, 56.0f);
            FieldColorsSpec colors = this.colors;
            long cursorColor = colors.cursorColor;
            SolidBrush cursorBrush = new SolidBrush(cursorColor);
            // The decoration receives the same value, enabled, singleLine, transformation and
            // channel as the field, plus the label content, which may be null.
            LambdaContent decoration = ComposableLambdas.remember(-1189274459, new DecorationContent(this.value, this.enabled, this.singleLine, this.visualTransformation, this.channel, label, this.placeholder, colors, this.shape), composer);
            TextFields.basicTextField(this.value, this.onValueChange, sized, this.enabled, this.color, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.visualTransformation, null, this.channel, cursorBrush, decoration, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
