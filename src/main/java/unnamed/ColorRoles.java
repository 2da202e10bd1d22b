/*
 * Looks up one color of the current theme for a given role. colorFor reads the ThemeColors value
 * supplied under LOOKUP_KEY from the composer on each call and switches on the role's ordinal. The
 * case numbers are therefore tied to the declaration order of ColorRole's constants.
 */
package unnamed;

/**
 * Resolves a color role, by its ordinal, against the color scheme provided
 * through [LOOKUP_KEY].
 */
public abstract class ColorRoles {
    /**
     * Key read by colorFor; the cast there needs the value provided under it to be a ThemeColors.
     */
    public static final ProvidableLookupKey LOOKUP_KEY =
        new ProvidableLookupKey(new DefaultValueFactory((byte) 19), (byte) 1);

    /** The theme's local, read for the settings rows' colours and the message style. */
    public static final LookupKey LOCAL = ThemeKeys.THEME;

    public static final long colorFor(ColorRole role, Composer $composer) {
        // The cast requires the composer to be a ComposerImpl; any other Composer implementation
        // fails here with a ClassCastException.
        ThemeColors local = (ThemeColors) ((ComposerImpl) $composer).consume(LOOKUP_KEY);
        // Ordinals 0 to 29 each return one color field; for example a role with ordinal 13 returns
        // local.onSurface. Reordering or inserting ColorRole constants shifts every later mapping.
        switch (role.ordinal()) {
            case 0:
                return local.primary;
            case 1:
                return local.onPrimary;
            case 2:
                return local.primaryContainer;
            case 3:
                return local.inversePrimary;
            case 4:
                return local.secondary;
            case 5:
                return local.onSecondary;
            case 6:
                return local.secondaryContainer;
            case 7:
                return local.tertiary;
            case 8:
                return local.onTertiary;
            case 9:
                return local.tertiaryContainer;
            case 10:
                return local.onTertiaryContainer;
            case 11:
                return local.background;
            case 12:
                return local.surface;
            case 13:
                return local.onSurface;
            case 14:
                return local.surfaceVariant;
            case 15:
                return local.surfaceTint;
            case 16:
                return local.inverseSurface;
            case 17:
                return local.inverseOnSurface;
            case 18:
                return local.error;
            case 19:
                return local.errorContainer;
            case 20:
                return local.onError;
            case 21:
                return local.onErrorContainer;
            case 22:
                return local.outlineVariant;
            case 23:
                return local.surfaceBright;
            case 24:
                return local.surfaceContainer;
            case 25:
                return local.surfaceContainerHigh;
            case 26:
                return local.surfaceContainerHighest;
            case 27:
                return local.surfaceContainerLow;
            case 28:
                return local.surfaceContainerLowest;
            case 29:
                return local.surfaceDim;
            // Ordinals above 29 land here; the 0L only completes the method's return path after
            // Assertions.unreachable.
            default:
                Assertions.unreachable();
                return 0L;
        }

    }
}
