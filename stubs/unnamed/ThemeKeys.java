package unnamed;

/**
 * Stand-in for the Material theme's composition locals: one local carries the theme object (a
 * {@link ConfigValue}, which is each theme name), with the light theme, or the dark one in night
 * mode, as default. The named holders point at it.
 */
public final class ThemeKeys {
    public static final LookupKey THEME = new LookupKey(new DefaultValueFactory((byte) 19), (byte) 0);

    private ThemeKeys() {
    }

    /** Provides theme under THEME and under ColorRoles.LOOKUP_KEY. */
    public static ProvidedValue[] provide(ConfigValue theme) {
        return new ProvidedValue[]{THEME.provides(theme), ColorRoles.LOOKUP_KEY.provides(theme)};
    }
}
