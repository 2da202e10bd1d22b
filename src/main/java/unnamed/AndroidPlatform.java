/*
 * Android implementation of PlatformInfo, built from the application object. The constructor
 * changes process-wide settings for the SSH library (Android mode, home folder resolver,
 * security-provider properties). It then derives a device description, creates a directory that is
 * left out of backups, and records whether the device runs API 31 or later. Other methods post
 * result notifications, open system settings screens through startIntentSafely, and, inside a
 * composition, remember a launcher tied to the activity result registry. permissionLauncher is
 * volatile and may be null; requestNotificationPermission reads it and opens the settings screen
 * instead when it is unset.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.melromex.R;
import app.melromex.android.MainActivity;
import app.melromex.android.MelroMexApplication;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.apache.sshd.common.util.OsUtils;
import org.apache.sshd.common.util.io.PathUtils;

public final class AndroidPlatform implements PlatformInfo {
    public final MelroMexApplication app;

    /** PlatformKind.ANDROID */
    public final PlatformKind platform;

    /** Android release, manufacturer and model. */
    public final String deviceDescription;

    /**
     * A directory named "app" under the no-backup files directory, created by the constructor.
     */
    public final File appDir;
    /** True on API 31+. */
    public final boolean isAndroid12Plus;
    public final OwnerToken state;

    /**
     * Set from outside this class. While it is null, requestNotificationPermission opens the app's
     * notification settings instead of prompting.
     */
    public volatile PermissionLauncher permissionLauncher;
    public volatile CountDownLatch pendingLatch;

    public AndroidPlatform(final MelroMexApplication application) {
        this.app = application;

        // Tell MINA it runs on Android, resolve the user home to the app's files dir
        // and disable the BouncyCastle security provider.
        OsUtils.setAndroid(Boolean.TRUE);
        PathUtils.setUserHomeFolderResolver(new HomeFolderResolver(this, (byte) 0));
        // System properties are process-wide, so these values affect every later reader in the
        // same process, not just this instance.
        System.setProperty("user.home", application.getFilesDir().getAbsolutePath());
        System.setProperty("org.apache.sshd.security.provider.BC.enabled", "false");
        System.setProperty("org.apache.sshd.registerBouncyCastle", "false");

        platform = PlatformKind.ANDROID;

        final String release = Build.VERSION.RELEASE;
        String brand = Build.MANUFACTURER;
        // Guards charAt(0) against an empty manufacturer, which is left unchanged. For example,
        // "abc" becomes "Abc".
        if (brand.length() > 0) {
            brand = String.valueOf(brand.charAt(0)).toUpperCase(Locale.ROOT) + brand.substring(1);
        }
        // For example, release 14, manufacturer "abc" and model "M1" give "Android 14 · Abc M1".
        deviceDescription = "Android " + release + " · " + brand + " " + Build.MODEL;

        // getNoBackupFilesDir() is excluded from Android auto-backup.
        final File dir = new File(application.getNoBackupFilesDir(), "app");
        // The result of mkdirs is ignored. appDir points at the path whether the directory already
        // existed, was created, or could not be made.
        dir.mkdirs();
        appDir = dir;

        isAndroid12Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        state = new OwnerToken((byte) 19);
    }

    public final void renderContent(final Producer content, UiComposer composer, int changed) {
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startRestartGroup(-1469232753);
        int $dirty = changed;
        // When the caller left the two content bits (0x30) at zero, the composer is asked whether
        // the content instance changed. 0x20 is recorded for changed and 0x10 for unchanged.
        if ((changed & 0b110000 /* 0x30 */) == 0) {
            $dirty |= composerImpl.changedInstance(content) ? 0b100000 /* 0x20 */ : 0b10000 /* 0x10 */;
        }
        // The second argument is false only when the masked bits equal 0x12: content reported
        // unchanged (0x10), bit 1 set and bit 0 clear. In that case the body can be skipped; in
        // every other case it runs.
        if (composerImpl.shouldExecute($dirty & 1, ($dirty & 0b10011 /* 0x13 */) != 0b10010 /* 0x12 */)) {
            // Bit 0 is dropped and only the parameter bits in 0x7e are passed on to the body.
            Checks.renderBody(content, composerImpl, ($dirty & 0b1111110 /* 0x7e */));
        } else {
            composerImpl.skipToGroupEnd();
        }
        final RestartScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The update block keeps this, content and the original changed value so a restart can
            // rerun with the same inputs. No block is set when endRestartGroup returns null.
            endRestartGroup.updateBlock = new RenderContentUpdate((byte) 0, changed, this, content);
        }
    }

    public final String getDeviceDescription() { return deviceDescription; }

    @Override
    public PlatformKind getKind() { return platform; }

    @Override
    public MelroMexApplication getApp() { return app; }

    @Override
    public String os() { return deviceDescription; }

    /** Wallpaper colours come with Android 12 (API 31). */
    @Override
    public boolean getSupportsDynamicColor() { return isAndroid12Plus; }

    /**
     * Posts a notification under a fixed id (a backup reminder), replacing the one posted before
     * under it; nothing is posted when notifications are disabled.
     */
    @Override
    public final void postResultNotification(final int id, final String title, final String body) {
        final NotificationHelper helper = new NotificationHelper(app);
        if (!helper.manager.areNotificationsEnabled()) return;
        // Uses the same "results" channel as the NoticeKind overload. The tap intent reopens
        // MainActivity.
        final Notification notification = new Notification.Builder(app, "results")
            .setSmallIcon(R.drawable.ic_notification).setContentTitle(title).setContentText(body)
            .setStyle(new Notification.BigTextStyle().bigText(body)).setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(app, 0, new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
            .build();
        // Exceptions from notify are swallowed, so callers never see a failure from posting.
        try {
            helper.notify(id, notification);
        } catch (Throwable ignored) {
        }
    }

    // ---- notifications ----

    public final boolean startIntentSafely(final Intent intent) {
        try {
            // NEW_TASK is required because the start comes from the application context, which has
            // no task; without it Android throws when starting the activity.
            this.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (final Throwable ignored) {
            // Any throwable, such as no activity handling the action, turns into false so the
            // caller can try another intent.
            return false;
        }
    }

    /**
     * Posts a result notification when notifications are enabled.
     */
    public final void postResultNotification(final NoticeKind outcome, final String title, final String body) {
        // The lock only makes id allocation atomic.
        final NotificationIds lock = NotificationIds.LOCK;
        final MelroMexApplication app = this.app;
        // Returns before building anything when the helper's manager reports notifications
        // disabled.
        if (!new NotificationHelper(app).manager.areNotificationsEnabled()) return;
        final NotificationBuilder builder = new NotificationBuilder(app, "results");
        builder.notification.icon = R.drawable.ic_notification;
        builder.contentTitle = NotificationBuilder.textOf(title);
        builder.contentText = NotificationBuilder.textOf(body);
        final ConverterRef style = new ConverterRef();
        style.bigText = NotificationBuilder.textOf(body);
        builder.setStyle(style);
        builder.setFlags(Notification.FLAG_AUTO_CANCEL);
        // Request code 0 and the same target, so all result notifications share one PendingIntent.
        // An explicit mutability flag is mandatory when targeting API 31+. SINGLE_TOP reuses a
        // MainActivity already on top.
        final PendingIntent intent = PendingIntent.getActivity(
            app,
            0,
            new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        builder.contentIntent = intent;
        // FINISHED maps to CATEGORY_STATUS. Every other outcome, including null, maps to
        // CATEGORY_ERROR.
        builder.category = outcome == NoticeKind.FINISHED ? Notification.CATEGORY_STATUS : Notification.CATEGORY_ERROR;
        final Notification built = builder.build();
        // Posting can throw; a failed post is ignored.
        try {
            final NotificationHelper helper = new NotificationHelper(app);
            final int id;
            // Ids increase with each call, so unlike the int overload each result gets its own
            // notification instead of replacing the last one. An id is used up even when notify
            // then throws.
            synchronized (lock) {
                id = NotificationIds.nextId++;
            }
            helper.notify(id, built);
        } catch (Throwable ignored) {
        }
    }

    // ---- battery optimization exemption ----

    /**
     * Tries the exemption actions in order until one of them starts.
     */
    public final void requestBatteryOptimizationExemption() {
        final MelroMexApplication app = this.app;
        // Tries three screens in order: the per-app request dialog (which needs the package Uri),
        // then the general optimization list, then the app details screen.
        if (startIntentSafely(new Intent(
            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
            Uri.parse("package:" + app.getPackageName())
        ))) return;
        if (startIntentSafely(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))) return;
        // The result of the last attempt is ignored; if none of the three can start, nothing
        // happens.
        startIntentSafely(new Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:" + app.getPackageName())
        ));
    }

    /**
     * Throws (ErrorLog.error) when no result registry owner is found. Every remembered slot is
     * read in a fixed order, so slots must not be added, removed or reordered conditionally.
     */
    public final NotificationLauncher rememberNotificationLauncher(UiComposer composer) {
        final UiComposerImpl composerImpl = (UiComposerImpl) composer;
        composerImpl.startReplaceGroup(-2065606137);
        final EmptyMarker empty = ComposerDefaults.EMPTY;
        Object launcherSlot = composerImpl.rememberedValue();
        // The first slot is a state holding the launcher. It is created once, holding null.
        if (launcherSlot == empty) {
            launcherSlot = Remembers.stateOf(null);
            composerImpl.updateRememberedValue(launcherSlot);
        }
        final MutableValue launcherState = (MutableValue) launcherSlot;
        final MutableHolder holder = new MutableHolder((byte) 0);
        final boolean changedThis = composerImpl.changedInstance(this);
        Object resultSlot = composerImpl.rememberedValue();
        // Rebuilt whenever this instance changes, so the result callback always captures the
        // current platform and launcher state.
        if (changedThis || resultSlot == empty) {
            resultSlot = new ModifyTimeCommand(this, launcherState, (byte) 1);
            composerImpl.updateRememberedValue(resultSlot);
        }
        final Transform currentOnResult = (Transform) resultSlot;
        Remembers.rememberState(holder, composerImpl);
        // Wraps the latest callback in a state that feeds the producer's change check below.
        final MutableValue rememberUpdatedState = Remembers.rememberState(currentOnResult, composerImpl);
        final Object[] arrayOfNulls = new Object[0];
        Object keySlot = composerImpl.rememberedValue();
        if (keySlot == empty) {
            keySlot = new InitialInputs((byte) 1);
            composerImpl.updateRememberedValue(keySlot);
        }
        // rememberSaveable gets no inputs and uses the remembered producer as its initializer.
        final String key = (String) SaveableStates.rememberSaveable(arrayOfNulls, null, (Producer) keySlot, composerImpl, 3072 /* 0xc00 */, 6 /* 0x6 */);
        // The owner from the composition local takes precedence; the context chain is walked only
        // when it is absent.
        ResultRegistryOwner owner = (ResultRegistryOwner) composerImpl.consume(ActivityResultLocals.owner);
        if (owner == null) {
            // The two branches open replace groups with different keys. The single endGroup after
            // the if closes whichever one was opened.
            composerImpl.startReplaceGroup(1213380307);
            // Walk the context wrappers until one of them owns a result registry.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext);
            // Stops at the first ContextWrapper in the chain that is also a ResultRegistryOwner.
            // Reaching a context that is not a ContextWrapper, including a null base context,
            // gives null.
            while (true) {
                if (context instanceof ContextWrapper) {
                    if (!(context instanceof ResultRegistryOwner)) {
                        context = ((ContextWrapper) context).getBaseContext();
                        continue;
                    }
                } else {
                    context = null;
                }
                owner = (ResultRegistryOwner) context;
                break;
            }
        } else {
            composerImpl.startReplaceGroup(1213379439);
        }
        composerImpl.endGroup(false);
        if (owner == null) {
            ErrorLog.error("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner");
            // Reached only if the error call returns normally.
            return null;
        }
        final ResultRegistry registry = owner.getActivityResultRegistry();
        Object holderSlot = composerImpl.rememberedValue();
        if (holderSlot == empty) {
            holderSlot = new ResultHolder();
            composerImpl.updateRememberedValue(holderSlot);
        }
        final ResultHolder resultHolder = (ResultHolder) holderSlot;
        Object refSlot = composerImpl.rememberedValue();
        if (refSlot == empty) {
            refSlot = new ResultLauncherRef(resultHolder);
            composerImpl.updateRememberedValue(refSlot);
        }
        final ResultLauncherRef callbackMutableRef = (ResultLauncherRef) refSlot;
        // A change in the result holder, registry, key, holder or latest-callback state rebuilds
        // the LauncherProducer.
        final boolean changedInstance = composerImpl.changedInstance(resultHolder) | composerImpl.changedInstance(registry) | composerImpl.changed(key) | composerImpl.changedInstance(holder) | composerImpl.changed(rememberUpdatedState);
        Object effectSlot = composerImpl.rememberedValue();
        if (changedInstance || effectSlot == empty) {
            final LauncherProducer producer = new LauncherProducer(resultHolder, registry, key, holder, rememberUpdatedState, (byte) 0);
            composerImpl.updateRememberedValue(producer);
            effectSlot = producer;
        }
        final Transform launcherEffect = (Transform) effectSlot;
        // The effect handle is keyed only on registry, key and holder. A new callback alone
        // rebuilds the producer but not the handle.
        final boolean keysChanged = composerImpl.changed(registry) | composerImpl.changed(key) | composerImpl.changed(holder);
        Object disposableSlot = composerImpl.rememberedValue();
        if (keysChanged || disposableSlot == empty) {
            disposableSlot = new EffectHandle(launcherEffect);
            composerImpl.updateRememberedValue(disposableSlot);
        }
        final EffectHandle effectHandle = (EffectHandle) disposableSlot;
        final boolean refChanged = composerImpl.changed(callbackMutableRef);
        Object notificationSlot = composerImpl.rememberedValue();
        // The callback ref is remembered once, so this launcher is rebuilt only if that ref object
        // changes.
        if (refChanged || notificationSlot == empty) {
            notificationSlot = new NotificationLauncher(this, launcherState, callbackMutableRef);
            composerImpl.updateRememberedValue(notificationSlot);
        }
        final NotificationLauncher launcher = (NotificationLauncher) notificationSlot;
        // Closes the outer replace group opened at the start of the method.
        composerImpl.endGroup(false);
        return launcher;
    }

    public final void requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            final PermissionLauncher launcher = this.permissionLauncher;
            // Even on 33 and later, the settings screen is opened when no launcher has been
            // registered.
            if (launcher != null) {
                launcher.invoke(new String[]{"android.permission.POST_NOTIFICATIONS"});
            } else {
                startIntentSafely(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", this.app.getPackageName()));
            }
        } else {
            // No runtime prompt below 33 — deep-link to the app's notification settings.
            startIntentSafely(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", this.app.getPackageName()));
        }
    }
}
