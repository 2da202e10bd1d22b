package unnamed;

/** Stand-in for the Material theme's composition locals under a holder name the bodies read; see {@link ThemeKeys}. */
public interface CompositionLocals {
     LookupKey SIZES = ThemeKeys.THEME;
     LookupKey localDensity = Densities.LOCAL_DENSITY;
}
