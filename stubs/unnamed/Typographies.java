package unnamed;

/** Stand-in for the Material theme's composition locals under a holder name the bodies read; see {@link ThemeKeys}. */
public final class Typographies {
    public static final LookupKey localTypography = ThemeKeys.THEME;
}
