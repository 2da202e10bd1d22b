package unnamed;

/** Stand-in for the Material theme's composition locals under a holder name the bodies read; see {@link ThemeKeys}. */
public final class ColorLocals {
    public static final LookupKey LOCAL_COLORS = ThemeKeys.THEME;
    public static final LookupKey LOCAL = ThemeKeys.THEME;
}
