package unnamed;

import app.melromex.model.AppSettings;

/**
 * The app's root content: the theme the settings ask for around the layout for the window's size
 * class (ContentLambda kind 16).
 */
public final class AppRoot {
    private AppRoot() {
    }

    /** Composes the root for app; the settings are read as state, so a theme change recomposes. */
    public static void Content(AppContext app, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1127004536);
        AppSettings settings = (AppSettings) Effects.collectAsState(app.settingsStore.state, null, composerImpl).getValue();
        ThemeContext content = ComposableLambdas.remember(1508335186, new ContentLambda(app, (byte) 16), composerImpl);
        ThemeSelector.render(settings.getTheme(), settings.getDynamicColor(), app.app, content, composerImpl, 3072);
        composerImpl.endRestartGroup();
    }
}
