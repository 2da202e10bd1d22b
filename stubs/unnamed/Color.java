package unnamed;

/** Stand-in for Compose UI's TextStyle under the name some bodies give it (with its copy); see {@link TextStyleSpec}. */
public interface Color {
    static TextStyleSpec copy(Object style, long color, long fontSize, Object fontWeight, Object fontFamily, long letterSpacing, long lineHeight, Object textAlign, int defaults) {
        return TextStyleSpec.copy(style, color, fontSize, fontWeight, fontFamily, letterSpacing, lineHeight, textAlign, defaults);
    }
}
