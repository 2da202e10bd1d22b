package unnamed;

/** Stand-in for the Material theme's composition locals under a holder name the bodies read; see {@link ThemeKeys}. */
public final class ContentColorKeys {
    public static final LookupKey LOCAL_CONTENT_COLOR = ThemeKeys.THEME;
}
