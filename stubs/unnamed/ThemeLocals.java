package unnamed;

/** Stand-in for the Material theme's composition locals under a holder name the bodies read; see {@link ThemeKeys}. */
public final class ThemeLocals {
    public static final LookupKey colors = ThemeKeys.THEME;
    public static final LookupKey config = ThemeKeys.THEME;
}
