/*
 * Draws a background sync settings section as a three-argument composable body, in one of two
 * layouts chosen by mode. Mode 0 shows the run-in-background, scheduled, resume, restart and tray
 * toggles. Mode 1 shows the Wi-Fi, charging and low-battery toggles, then a battery note, and a
 * surface only while isBatteryOptimized is false. Each toggle shows its value read from
 * settingsState and gets a change handler cached in the composer's remembered slots. The isPhone
 * flag picks rows and wording, and each optional row sits in a group that both branches open.
 */
package unnamed;

import kotlin.Unit;
import app.melromex.model.AppSettings;

/**
 * Implements TriCombiner so the composer can call invoke with a column scope, the composer and a
 * flags word.
 */
public final class BackgroundSettingsContent implements TriCombiner {
    /**
     * 0 selects the toggles layout and 1 the network and battery layout; it is set only by the
     * constructor used.
     */
    public final byte mode;
    public final AppContext syncJob;
    public final boolean isPhone;
    public final AndroidPlatform dispatcher;
    public final boolean isBatteryOptimized;
    public final SettingsState settingsState;

    /**
     * Builds the mode 1 instance; the other constructor takes the same values in a different order
     * and builds mode 0.
     */
    public BackgroundSettingsContent(AppContext syncJob, boolean isPhone, AndroidPlatform dispatcher, boolean isBatteryOptimized, SettingsState settingsState) {
        this.mode = 1;
        this.syncJob = syncJob;
        this.isPhone = isPhone;
        this.dispatcher = dispatcher;
        this.isBatteryOptimized = isBatteryOptimized;
        this.settingsState = settingsState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Fields are copied into locals up front so both branches share them, and unit is what
        // either branch returns.
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Object uninitialized = ComposerKeys.UNINITIALIZED;
        SettingsState settingsState = this.settingsState;
        boolean isBatteryOptimized = this.isBatteryOptimized;
        AndroidPlatform androidPlatform = this.dispatcher;
        boolean isPhone = this.isPhone;
        AppContext syncJob = this.syncJob;
        // Mode 0 goes to case 0; the only other value the constructors set, 1, falls to default.
        switch (b) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int i = (Integer) obj3;
                // Throws NullPointerException if no column scope is given; the scope is otherwise
                // unused.
                columnScope.getClass();
                // z is false only when bits 0 and 4 together read exactly 16; with bit 0 it tells
                // shouldExecute whether to draw the body or skip it.
                boolean z = (i & 17) != 16;
                int i2 = i & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(i2, z)) {
                    int i3 = 8;
                    int i4 = 6;
                    // Phone only: the run-in-background row, whose handler captures
                    // isBatteryOptimized and the platform as well as syncJob.
                    if (isPhone) {
                        composerImpl.startGroup(400024629);
                        boolean runInBackground = ((AppSettings) settingsState.getValue()).getBackground().getRunInBackground();
                        // The handler is rebuilt when any of its three captured inputs changed or
                        // the slot is still empty; otherwise the cached instance is reused across
                        // recompositions.
                        boolean changed = composerImpl.changed(syncJob) | composerImpl.changed(isBatteryOptimized) | composerImpl.changed(androidPlatform);
                        Object rememberedValue = composerImpl.rememberedValue();
                        if (changed || rememberedValue == uninitialized) {
                            rememberedValue = new ActionHandler(isBatteryOptimized, androidPlatform, syncJob, (byte) 2);
                            composerImpl.updateRememberedValue(rememberedValue);
                        }
                        Transform transform = (Transform) rememberedValue;
                        String str = "Run in the background";

                        SettingItems.toggleItem(str, "Syncs keep running with the screen off or locked, and after you close the app. A notification shows the progress. When off, syncs pause while MelroMex is not on screen.", runInBackground, false, transform, composerImpl, i4, i3);
                        composerImpl.endGroup(false);
                    } else {
                        // An empty group in the else branch keeps the group count the same
                        // whichever branch runs; the later empty else groups do the same.
                        composerImpl.startGroup(400543569);
                        composerImpl.endGroup(false);
                    }
                    // Example: on a phone the text reads "Jobs with a schedule run by themselves.
                    // Works even when the app is closed."; elsewhere only the first sentence.
                    String str2 = "Jobs with a schedule run by themselves.";
                    if (isPhone) {
                        str2 = str2.concat(" Works even when the app is closed.");
                    }
                    String str3 = str2;
                    boolean scheduledSyncs = ((AppSettings) settingsState.getValue()).getBackground().getScheduledSyncs();
                    // This and the later SettingsUpdateAction handlers capture only syncJob, so
                    // only a changed syncJob rebuilds them; each toggle gets its own byte tag.
                    boolean changed2 = composerImpl.changed(syncJob);
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    if (changed2 || rememberedValue2 == uninitialized) {
                        rememberedValue2 = new SettingsUpdateAction(syncJob, (byte) 6);
                        composerImpl.updateRememberedValue(rememberedValue2);
                    }
                    String str4 = "Automatic (scheduled) syncs";

                    SettingItems.toggleItem(str4, str3, scheduledSyncs, false, (Transform) rememberedValue2, composerImpl, i4, i3);
                    // The middle reason list depends on isPhone; on a phone the text reads "...
                    // (app closed, phone restarted, battery empty), it continues automatically
                    // ...".
                    StringBuilder sb = new StringBuilder("When a sync was stopped before it finished (app closed, ");
                    String str5 = "computer shut down or asleep";
                    if (isPhone) {
                        str5 = "phone restarted, battery empty";
                    }
                    String str6 = str5;
                    sb.append(str6);
                    sb.append("), it continues automatically where it stopped. Files that were already copied are not copied again.");
                    String str7 = sb.toString();
                    boolean autoResume = ((AppSettings) settingsState.getValue()).getBackground().getAutoResume();
                    boolean changed3 = composerImpl.changed(syncJob);
                    Object rememberedValue3 = composerImpl.rememberedValue();
                    if (changed3 || rememberedValue3 == uninitialized) {
                        rememberedValue3 = new SettingsUpdateAction(syncJob, (byte) 7);
                        composerImpl.updateRememberedValue(rememberedValue3);
                    }
                    String str8 = "Continue interrupted syncs";

                    SettingItems.toggleItem(str8, str7, autoResume, false, (Transform) rememberedValue3, composerImpl, i4, i3);
                    // Phone only: the start-after-restart row, which passes flags 6 | 48, that is
                    // 54, where the rows above pass 6.
                    if (isPhone) {
                        composerImpl.startGroup(401409926);
                        boolean startAfterReboot = ((AppSettings) settingsState.getValue()).getBackground().getStartAfterReboot();
                        boolean changed4 = composerImpl.changed(syncJob);
                        Object rememberedValue4 = composerImpl.rememberedValue();
                        if (changed4 || rememberedValue4 == uninitialized) {
                            rememberedValue4 = new SettingsUpdateAction(syncJob, (byte) 8);
                            composerImpl.updateRememberedValue(rememberedValue4);
                        }
                        String str9 = "Start after the phone restarts";

                        SettingItems.toggleItem(str9, "Schedules and interrupted syncs continue after a restart without opening the app.", startAfterReboot, false, (Transform) rememberedValue4, composerImpl, i4 | 48, i3);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startGroup(401758769);
                        composerImpl.endGroup(false);
                    }
                    // Opened and closed with nothing drawn in between, so it only takes a place in
                    // the group sequence.
                    composerImpl.startGroup(402186321);
                    composerImpl.endGroup(false);
                    // Non-phone only: the keep-in-tray row, built like the phone-only rows above
                    // with its own empty-group else branch.
                    if (!isPhone) {
                        composerImpl.startGroup(402233906);
                        boolean keepInTray = ((AppSettings) settingsState.getValue()).getBackground().getKeepInTray();
                        boolean changed5 = composerImpl.changed(syncJob);
                        Object rememberedValue5 = composerImpl.rememberedValue();
                        if (changed5 || rememberedValue5 == uninitialized) {
                            rememberedValue5 = new SettingsUpdateAction(syncJob, (byte) 9);
                            composerImpl.updateRememberedValue(rememberedValue5);
                        }
                        String str10 = "Keep running in the system tray";

                        SettingItems.toggleItem(str10, "Closing the window keeps MelroMex running in the tray (next to the clock), so scheduled syncs still run. Use “Quit” in the tray menu to stop it.", keepInTray, false, (Transform) rememberedValue5, composerImpl, i4 | 48, i3);
                        composerImpl.endGroup(false);
                    } else {
                        composerImpl.startGroup(402632721);
                        composerImpl.endGroup(false);
                    }
                } else {
                    // When shouldExecute declines, the composer skips to the end of the current
                    // group and no setting is read or drawn.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            // Mode 1 body, using the same flag check and handler caching as case 0 but passing
            // fixed flags 54 and 8 to every toggle.
            default: {
                ColumnScope columnScope2 = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int i5 = (Integer) obj3;
                columnScope2.getClass();
                boolean z2 = (i5 & 17) != 16;
                int i6 = i5 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(i6, z2)) {
                    boolean wifiOnly = ((AppSettings) settingsState.getValue()).getBackground().getWifiOnly();
                    boolean changed6 = composerImpl2.changed(syncJob);
                    Object rememberedValue6 = composerImpl2.rememberedValue();
                    if (changed6 || rememberedValue6 == uninitialized) {
                        rememberedValue6 = new SettingsUpdateAction(syncJob, (byte) 12);
                        composerImpl2.updateRememberedValue(rememberedValue6);
                    }
                    String str11 = "Only on Wi-Fi";

                    SettingItems.toggleItem(str11, "Jobs that use a network location wait for Wi-Fi or Ethernet (no mobile data).", wifiOnly, false, (Transform) rememberedValue6, composerImpl2, 54, 8);
                    // Phone only: the charging and low-battery rows, each with a handler rebuilt
                    // only when syncJob changed.
                    if (isPhone) {
                        composerImpl2.startGroup(-397542858);
                        boolean onlyWhileCharging = ((AppSettings) settingsState.getValue()).getBackground().getOnlyWhileCharging();
                        boolean changed7 = composerImpl2.changed(syncJob);
                        Object rememberedValue7 = composerImpl2.rememberedValue();
                        if (changed7 || rememberedValue7 == uninitialized) {
                            rememberedValue7 = new SettingsUpdateAction(syncJob, (byte) 1);
                            composerImpl2.updateRememberedValue(rememberedValue7);
                        }
                        String str12 = "Only while charging";

                        SettingItems.toggleItem(str12, "Wait until the phone is plugged in.", onlyWhileCharging, false, (Transform) rememberedValue7, composerImpl2, 54, 8);
                        boolean notOnLowBattery = ((AppSettings) settingsState.getValue()).getBackground().getNotOnLowBattery();
                        boolean changed8 = composerImpl2.changed(syncJob);
                        Object rememberedValue8 = composerImpl2.rememberedValue();
                        if (changed8 || rememberedValue8 == uninitialized) {
                            rememberedValue8 = new SettingsUpdateAction(syncJob, (byte) 2);
                            composerImpl2.updateRememberedValue(rememberedValue8);
                        }
                        String str13 = "Not when the battery is low";

                        SettingItems.toggleItem(str13, "Wait while the battery is low.", notOnLowBattery, false, (Transform) rememberedValue8, composerImpl2, 54, 8);
                        composerImpl2.endGroup(false);
                    } else {
                        composerImpl2.startGroup(-397187288);
                        composerImpl2.endGroup(false);
                    }
                    // Outer group for the battery note and the optional surface; the last endGroup
                    // below closes it.
                    composerImpl2.startGroup(-397104022);
                    String str14 = "Android may delay or stop background syncs to save battery. For reliable schedules, allow MelroMex to run in the background (no battery restrictions).";
                    // When isBatteryOptimized is true the note says syncs run reliably and uses
                    // okColor; when false it warns and uses warningColor, both read from the theme
                    // local.
                    if (isBatteryOptimized) {
                        str14 = "Battery optimization is off for MelroMex: background syncs run reliably.";
                    }
                    long textColor;
                    // Each color branch opens its own group, and the shared endGroup after it
                    // closes whichever one was opened.
                    if (isBatteryOptimized) {
                        composerImpl2.startGroup(-844081046);
                        textColor = ((ThemeColors) composerImpl2.consume(CompositionLocals.SIZES)).okColor;
                    } else {
                        composerImpl2.startGroup(-844079521);
                        textColor = ((ThemeColors) composerImpl2.consume(CompositionLocals.SIZES)).warningColor;
                    }
                    composerImpl2.endGroup(false);
                    SettingItems.infoItem(str14, null, textColor, 0, composerImpl2, 0, 10);
                    // The surface, whose PlatformRequest action is rebuilt only when the platform
                    // changed, is drawn only when isBatteryOptimized is false; the true branch
                    // opens an empty group instead.
                    if (!isBatteryOptimized) {
                        composerImpl2.startGroup(-844077082);
                        boolean changed9 = composerImpl2.changed(androidPlatform);
                        Object rememberedValue9 = composerImpl2.rememberedValue();
                        if (changed9 || rememberedValue9 == uninitialized) {
                            rememberedValue9 = new PlatformRequest(androidPlatform, (byte) 3);
                            composerImpl2.updateRememberedValue(rememberedValue9);
                        }
                        ThemeSurface.surface((Producer) rememberedValue9, null, false, null, null, null, null, Checks.NONE, composerImpl2, 805306368, 510);
                    } else {
                        composerImpl2.startGroup(-396481976);
                    }
                    // The first call closes the branch group just above, the second the outer
                    // group opened before the note.
                    composerImpl2.endGroup(false);
                    composerImpl2.endGroup(false);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Builds the mode 0 instance.
     */
    public BackgroundSettingsContent(boolean isPhone, AppContext syncJob, boolean isBatteryOptimized, AndroidPlatform dispatcher, SettingsState settingsState) {
        this.mode = 0;
        this.isPhone = isPhone;
        this.syncJob = syncJob;
        this.isBatteryOptimized = isBatteryOptimized;
        this.dispatcher = dispatcher;
        this.settingsState = settingsState;
    }
}
