package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class FieldHelpers {

    public static void textField(Object value, Object onValueChange, Object modifier, boolean readOnly, Object textStyle, Object label, Object placeholder, Object leadingIcon, Object trailingIcon, Object keyboardOptions, boolean singleLine, int maxLines, int minLines, Object visualTransformation, Object colors, Object composer, int changed, int changed1, int defaults) {
        boolean number = keyboardOptions instanceof Bounds && ((Bounds) keyboardOptions).keyboardType == 3;
        ComposeUi.textField(composer, value, onValueChange, modifier, true, label, placeholder, singleLine, maxLines, visualTransformation != null, number);
    }
}
