/*
 * Draws the Settings destination: a top bar, then a weighted, scrolling column of section cards.
 * Each card's body is built here with the app, platform and collected settings state, so a change
 * in the settings store recomposes every section with the new value. Battery exemption and
 * platform kind are read once per composition and passed to the background sections; the help card
 * gets a remembered action that opens the system's details page of the app.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * The Settings destination ("Permissions, privacy and help"): a scrolling column of section cards,
 * Appearance (SyncSettingsContent kind 3), Background and Conditions (BackgroundSettingsContent),
 * Notifications, Log and Trusted servers (SettingsPanel kinds 0 and 3) and Help (LambdaBody kind
 * 12, whose link opens the system's page of the app: its permissions, notifications and battery).
 * Every row reads the settings state and writes the settings store.
 */
public final class SettingsScreen {
    public static void content(AppContext app, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        // Paired with endGroup at the end; the column's emit nests inside this group.
        c.startReplaceGroup(-1606206430);
        // Collects the settings store's state into composition state, so new settings recompose
        // this screen.
        MutableValue settings = Effects.collectAsState(app.settingsStore.state, null, c);
        AndroidPlatform platform = app.platform;
        // Every platform kind except DESKTOP counts as a phone.
        boolean isPhone = platform.getKind() != PlatformKind.DESKTOP;
        PowerManager power = (PowerManager) platform.app.getSystemService(Context.POWER_SERVICE);
        // False when no PowerManager is returned; re-read whenever this content recomposes.
        boolean exempt = power != null && power.isIgnoringBatteryOptimizations(platform.app.getPackageName());
        // Remembered with platform as its key, so the same action object is kept until platform
        // changes; it ignores its argument.
        Transform openHelp = (Transform) Effects.remember(c, new Object[]{platform}, () -> (Transform) unit -> {
            // The package: URI names this app, so the intent opens its own system details page.
            platform.startIntentSafely(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + platform.app.getPackageName())));
            return Unit.INSTANCE;
        });
        HistoryScreen.topBar(c, null, new ComposableBlock(-1606206431, false, new OptionLabel(ChoiceOption.SETTINGS.label, (byte) 26)), null);
        ViewNode column = c.emit(-1606206432, NodeConstructor.INSTANCE);
        column.setPolicy(MeasurePolicy.linear(new SpacedArrangement(12.0F, null), Alignment.START));
        // weight(1f) gives the column the height left under the top bar, and scroll lets the cards
        // run past it.
        column.setModifier(Modifier.EMPTY.weight(1f).fill(true, true).scroll(1).padding(16, 8, 16, 16));
        section(c, -1606206433, "Appearance", "Outlined.Palette", new SyncSettingsContent(platform, app, settings, (byte) 3));
        // Background and Conditions use two different BackgroundSettingsContent constructors,
        // chosen by the order of the arguments.
        section(c, -1606206434, "Background", "Outlined.Sync", new BackgroundSettingsContent(isPhone, app, exempt, platform, settings));
        section(c, -1606206435, "Conditions", "Outlined.Wifi", new BackgroundSettingsContent(app, isPhone, platform, exempt, settings));
        section(c, -1606206436, "Notifications", "Outlined.Notifications", new NotificationSettingsContent(app, settings));
        section(c, -1606206437, "Log", "Outlined.Article", new SettingsPanel(app, settings, (byte) 0));
        section(c, -1606206438, "Trusted servers", "Outlined.Key", new SettingsPanel(app, settings, (byte) 3));
        section(c, -1606206439, "Help", "Outlined.HelpOutline", new LambdaBody(openHelp, (byte) 12));
        // endEmit closes the column before endGroup closes the group opened at the start.
        c.endEmit();
        c.endGroup();
    }

    /** A section card: the icon, the title and body (a column's content). */
    private static void section(ComposerImpl c, int key, String title, String icon, Object body) {
        // Wraps body in a ComposableBlock under the caller's key, so each section keeps its own
        // key.
        Sections.section(title, null, AppIcons.icon(icon), null, new ComposableBlock(key, true, body), c, 0, 2);
    }
}
