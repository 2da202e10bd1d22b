/*
 * Decides between light and dark and whether wallpaper colours are used, builds the matching
 * colour scheme once per combination, and provides it to the content while the content composes.
 * render opens a restart group and reads the device configuration through the composer's Context.
 * It remembers the scheme keyed on the two decisions and wraps the content in a provider scope.
 * When the group must be recomposed, its restart scope runs render again with the same arguments
 * through a ContentLambda. scheme and color only read platform resources and keep no state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import app.melromex.model.ThemeMode;

/**
 * Picks the colour scheme from the theme mode and the wallpaper-colour switch and provides it to
 * the content through the theme locals.
 */
public final class ThemeSelector {
    private ThemeSelector() {
    }

    /**
     * SYSTEM follows the device's night mode. Wallpaper colours apply from Android 12 (API 31),
     * where the system publishes its accent palettes; below that the switch has no effect.
     */
    public static void render(ThemeMode mode, boolean dynamicColor, AndroidPlatform platform, ThemeContext content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1994716346);
        Context context = composerImpl.context;
        // Example: with SYSTEM, dark is true when the night bits of uiMode equal
        // UI_MODE_NIGHT_YES. LIGHT is never dark, whatever the device says.
        boolean dark = mode == ThemeMode.DARK || (mode == ThemeMode.SYSTEM
                && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        // All three conditions must hold. The SDK check also guards the system_accent colour
        // resources that scheme reads, which exist only from API 31.
        boolean dynamic = dynamicColor && platform.getSupportsDynamicColor() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        // The scheme is keyed on dark and dynamic, so it is rebuilt only when one of them changes,
        // not on every recomposition.
        ConfigValue theme = (ConfigValue) Effects.remember(composerImpl, new Object[]{dark, dynamic}, () -> scheme(context, dark, dynamic));
        // The provider scope must be closed by endProviders before the restart group ends, or the
        // group structure no longer matches.
        composerImpl.startProviders(ThemeKeys.provide(theme));
        content.invoke(composerImpl, 6);
        composerImpl.endProviders();
        // The update block is set only when the group returned a scope to restart.
        RestartScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ContentLambda(mode, dynamicColor, platform, content, changed);
        }
    }

    /** The baseline scheme, with the accent roles taken from the system palettes when dynamic. */
    static ConfigValue scheme(Context context, boolean dark, boolean dynamic) {
        ConfigValue theme = new ConfigValue(dark);
        if (dynamic) {
            // Light mode takes shade 600 for primary and 0 for onPrimary, with 100 for containers.
            // Dark mode takes 200 and 800, with 700 for containers. inversePrimary takes the other
            // mode's primary shade.
            ThemeColors colors = theme;
            colors.primary = color(context, dark ? android.R.color.system_accent1_200 : android.R.color.system_accent1_600);
            colors.onPrimary = color(context, dark ? android.R.color.system_accent1_800 : android.R.color.system_accent1_0);
            colors.primaryContainer = color(context, dark ? android.R.color.system_accent1_700 : android.R.color.system_accent1_100);
            colors.inversePrimary = color(context, dark ? android.R.color.system_accent1_600 : android.R.color.system_accent1_200);
            colors.secondary = color(context, dark ? android.R.color.system_accent2_200 : android.R.color.system_accent2_600);
            colors.secondaryContainer = color(context, dark ? android.R.color.system_accent2_700 : android.R.color.system_accent2_100);
            colors.tertiary = color(context, dark ? android.R.color.system_accent3_200 : android.R.color.system_accent3_600);
            colors.tertiaryContainer = color(context, dark ? android.R.color.system_accent3_700 : android.R.color.system_accent3_100);
            // surfaceTint and the highlight follow the dynamic primary, so tinted surfaces match
            // it.
            colors.surfaceTint = colors.primary;
            colors.highlightColor = colors.primary;
            ((ColorScheme) theme).primary = colors.primary;
        }
        return theme;
    }

    private static long color(Context context, int id) {
        // Resolves the resource to an ARGB int for the context's theme, then packs it into the
        // form the scheme fields hold.
        return Colors.color(context.getColor(id));
    }
}
