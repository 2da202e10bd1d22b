package unnamed;

/** Stand-in for the Material theme values under another name the bodies cast to: the warning text colour (the last name: the class a theme is made as); see {@link ColorScheme}. */
public class ConfigValue extends TypeScale {
    public long value;

    public ConfigValue(boolean dark) {
        super(dark);
        value = c(dark, 0xffb3261e, 0xfff2b8b5);
    }
}
