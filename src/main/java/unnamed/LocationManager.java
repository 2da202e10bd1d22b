/*
 * Resolves saved locations by id and builds a live file-system object for each location kind:
 * local paths, a picked folder, SFTP, FTP/FTPS, WebDAV and SMB. openAndCache first checks runtime
 * permissions for network kinds and for local paths, then switches on the kind. Each network
 * branch either returns a ready object or releases what it had opened before the error propagates.
 * The connections map is keyed by location id; closeConnection removes one entry at a time, and
 * closeNetworkConnections reuses it for network kinds. The probe, connect and list methods hand
 * their work to task objects run on the IO dispatcher.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import app.melromex.model.FolderRef;
import app.melromex.model.LocationConfig;
import app.melromex.model.LocationKind;

import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.Share;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.NamedResource;
import org.apache.sshd.common.config.keys.FilePasswordProvider;
import org.apache.sshd.common.util.security.SecurityUtils;
import org.apache.sshd.sftp.client.SftpClient;
import org.apache.sshd.sftp.client.SftpClientFactory;

/**
 * Opens and caches connections to configured locations and describes their folders.
 */
public final class LocationManager {
    public final Object appContext;
    public final Object store;
    public final Object hostKeys;
    /**
     * Built-in entry that findLocation returns for the id "local"; it is never read from the
     * settings store.
     */
    public final Object localLocation;
    /**
     * Map from location id to an open RemoteFileSystem, created as a ConcurrentHashMap and cast
     * back to one by closeConnection and closeNetworkConnections.
     */
    public final Object connections;
    public final Object pendingConnections;

    /**
     * The dependencies are stored untyped and cast back to AndroidPlatform, SettingsStore and
     * SettingsCoordinator at each use, so this constructor supplies the types the other methods
     * rely on.
     */
    public LocationManager(AndroidPlatform appContext, SettingsStore store, SettingsCoordinator hostKeys) {
        this.appContext = appContext;
        this.store = store;
        this.hostKeys = hostKeys;
        // The local location has id "local", kind LOCAL and root "/", with port 0 and every
        // credential field empty.
        localLocation = new LocationConfig("local", LocationKind.LOCAL, "This device", "/", "", 0, "", "", "",
                "", "", "");
        connections = new ConcurrentHashMap<>();
        pendingConnections = new ConcurrentHashMap<>();
    }

    /**
     * Linear search: "local" short-circuits to the built-in entry, otherwise the first stored
     * location whose id matches is returned, and null when none matches. A null id throws at the
     * equals call.
     */
    public LocationConfig findLocation(String id) {
        if (id.equals("local")) {
            return (LocationConfig) localLocation;
        }
        for (LocationConfig l : ((SettingsStore) store).getSettings().getLocations()) {
            if (LangUtils.areEqual(l.getId(), id)) {
                return l;
            }
        }
        return null;
    }

    /**
     * Opens a new connection for the given location, asking for the needed permissions first.
     */
    public RemoteFileSystem openAndCache(LocationConfig cfg) {
        // Any Throwable from the branches, including checked ones such as the stored SFTP failure,
        // is rethrown unchanged through sneakyThrow, so the method needs no throws clause.
        try {
            boolean isNetwork = cfg.getKind().getNetwork();
            if (isNetwork) {
                AndroidPlatform platform = (AndroidPlatform) appContext;
                // On SDK level 37 and above, the local-network permission must be granted before
                // any network kind connects; lower levels skip this check entirely.
                if (Build.VERSION.SDK_INT >= 37
                        && PermissionUtils.checkSelfPermission(platform.app, "android.permission.ACCESS_LOCAL_NETWORK") != PackageManager.PERMISSION_GRANTED) {
                    PermissionLauncher launcher = platform.permissionLauncher;
                    // Without a registered launcher no permission request can be shown, so the
                    // attempt fails here.
                    if (launcher == null) {
                        Errors.fail("MelroMex needs access to devices on your local network (\"Nearby devices\"). Open MelroMex once and allow it.");
                        return null;
                    }
                    // The latch is stored on the platform object before the request is launched;
                    // the wait below ends when it is counted down or after two minutes.
                    CountDownLatch latch = platform.pendingLatch = new CountDownLatch(1);
                    launcher.invoke(new String[]{"android.permission.ACCESS_LOCAL_NETWORK"});
                    // Wait for the user's answer to the permission request
                    latch.await(2L, TimeUnit.MINUTES);
                    // The permission is read again after the wait, because both a timeout and a
                    // refusal end the wait without granting it.
                    if (PermissionUtils.checkSelfPermission(platform.app, "android.permission.ACCESS_LOCAL_NETWORK") != PackageManager.PERMISSION_GRANTED) {
                        Errors.fail("Access to devices on your local network (\"Nearby devices\") was not allowed. Allow it in Android Settings \u203a Apps \u203a MelroMex \u203a Permissions, then try again.");
                        return null;
                    }
                }
            }
            LocationKind kind = cfg.getKind();
            switch (kind) {
                case LOCAL:
                    {
                        AndroidPlatform platform = (AndroidPlatform) appContext;
                        // The storage check applies only on the ANDROID platform kind: from SDK R
                        // it needs all-files access, below R it needs the write-external-storage
                        // permission. Other platform kinds get a LocalFileSystem directly.
                        if (platform.platform == PlatformKind.ANDROID) {
                            boolean allowed = true;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                allowed = Environment.isExternalStorageManager();
                            } else if (PermissionUtils.checkSelfPermission(platform.app, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                allowed = false;
                            }
                            if (!allowed) {
                                Errors.fail("\u201cAll files access\u201d permission is not granted. To sync folders by path on Android, allow \u201cAll files access\u201d in Settings, or use \u201cPick a folder\u201d instead.");
                                return null;
                            }
                        }
                        return new LocalFileSystem(cfg);
                    }
                case PICKED:
                    {
                        AndroidPlatform platform = (AndroidPlatform) appContext;
                        return new SafFileSystem(platform.app, cfg);
                    }
                case SFTP:
                    {
                        SettingsCoordinator keys = (SettingsCoordinator) hostKeys;
                        // Fall back to the temp directory when no home directory is set
                        String home = System.getProperty("user.home");
                        if (home == null || StringHelpers.isBlank(home)) {
                            String tmpDir = System.getProperty("java.io.tmpdir");
                            // When the temp directory is also missing, the current directory "."
                            // is used.
                            System.setProperty("user.home", tmpDir == null ? "." : tmpDir);
                        }
                        int effectivePort = cfg.getEffectivePort();
                        // The host is lower-cased with Locale.ROOT so the host-key id does not
                        // depend on letter case or device locale; e.g. host "NAS.Local" on port 22
                        // gives "ssh:nas.local:22".
                        String host = cfg.getHost().toLowerCase(Locale.ROOT);
                        String hostKeyId = "ssh:" + host + ":" + effectivePort;
                        SshClient client = SshClient.setUpDefaultClient();
                        // Server-key checks go to KnownHostsVerifier, which receives the host-key
                        // coordinator and the id built above; it is installed before start so it
                        // applies to this connection.
                        client.setServerKeyVerifier(new KnownHostsVerifier(keys, hostKeyId, cfg, effectivePort));
                        client.start();
                        Exception failure;
                        // Labeled block: each failure stores its exception in failure and leaves
                        // the block, so the client is stopped once below; only the success path
                        // returns from inside.
                        connect: {
                            ClientSession session;
                            try {
                                // The connect waits up to 20000 ms. A null exception message is
                                // replaced by the exception's simple class name, here and in the
                                // other error texts below.
                                session = client.connect(cfg.getUsername(), cfg.getHost(), effectivePort)
                                        .verify(20000L).getSession();
                            } catch (Exception e) {
                                String message = e.getMessage();
                                failure = new IOException("Could not connect to " + cfg.getHost() + ":"
                                        + effectivePort + ": " + (message == null
                                        ? e.getClass().getSimpleName() : message), e);
                                break connect;
                            }
                            try {
                                // The raw password and, when different, its trimmed form are both
                                // offered; e.g. " secret " adds " secret " then "secret", while a
                                // password of only spaces adds just the raw form.
                                if (cfg.getPassword().length() > 0) {
                                    session.addPasswordIdentity(cfg.getPassword());
                                }
                                String trimmedPassword = StringHelpers.trim(cfg.getPassword()).toString();
                                if (trimmedPassword.length() > 0 && !trimmedPassword.equals(cfg.getPassword())) {
                                    session.addPasswordIdentity(trimmedPassword);
                                }
                                // A non-blank key is trimmed, read as UTF-8 and parsed, with an
                                // empty passphrase passed as null. Every key pair found is added;
                                // any parse error becomes an IOException that ends this attempt.
                                if (!StringHelpers.isBlank(cfg.getPrivateKey())) {
                                    try {
                                        NamedResource resource = NamedResource.ofName("private key");
                                        ByteArrayInputStream stream = new ByteArrayInputStream(
                                                StringHelpers.trim(cfg.getPrivateKey()).toString().getBytes(Encodings.UTF_8));
                                        String keyPassphrase = cfg.getKeyPassphrase();
                                        Iterable<KeyPair> keyPairs = SecurityUtils.loadKeyPairIdentities(null, resource,
                                                stream,
                                                FilePasswordProvider.of(keyPassphrase.length() == 0 ? null
                                                : keyPassphrase));
                                        if (keyPairs != null) {
                                            for (KeyPair pair : keyPairs) {
                                                session.addPublicKeyIdentity(pair);
                                            }
                                        }
                                    } catch (Exception keyError) {
                                        String message = keyError.getMessage();
                                        throw new IOException("Failed to load SSH private key: "
                                                + (message == null ? keyError.getClass().getSimpleName()
                                                : message), keyError);
                                    }
                                }
                                ClientSession.ClientSessionEvent waitAuth = ClientSession.ClientSessionEvent.WAIT_AUTH;
                                ClientSession.ClientSessionEvent authed = ClientSession.ClientSessionEvent.AUTHED;
                                ClientSession.ClientSessionEvent closed = ClientSession.ClientSessionEvent.CLOSED;
                                // Waits up to 200000 ms for the session to reach auth, be authed
                                // or close; if CLOSED is among the returned events, the attempt
                                // ends with a ConnectionClosedException.
                                if (session.waitFor(EnumSet.of(waitAuth, authed, closed), 200000L).contains(closed)) {
                                    throw new ConnectionClosedException("The connection to " + cfg.getHost() + ":" + effectivePort
                                            + " was closed (server key not trusted, or no common encryption method)");
                                }
                                try {
                                    // Authentication gets 20000 ms, and its error text is built by
                                    // SftpErrors.describeAuthFailure from the config and port.
                                    session.auth().verify(20000L);
                                } catch (Exception authError) {
                                    throw new IOException(SftpErrors.describeAuthFailure(cfg, effectivePort, authError), authError);
                                }
                                SftpClient sftpClient;
                                try {
                                    sftpClient = SftpClientFactory.instance().createSftpClient(session);
                                } catch (Exception sftpError) {
                                    String message = sftpError.getMessage();
                                    throw new IOException("Failed to start SFTP subsystem on " + cfg.getHost() + ":"
                                            + effectivePort + ": " + (message == null
                                            ? sftpError.getClass().getSimpleName() : message), sftpError);
                                }
                                // On success the returned SshSession holds the client, the session
                                // and the SFTP channel together.
                                return new SshSession(cfg, client, session, sftpClient);
                            } catch (Exception e) {
                                // Any failure after connecting closes the session, ignoring errors
                                // from close, and keeps the exception to rethrow after the client
                                // is stopped.
                                try {
                                    session.close();
                                } catch (Throwable ignored) {}
                                failure = e;
                            }
                        }
                        try {
                            client.stop();
                        } catch (Throwable ignored) {}
                        // Reached only after a failure, so failure is always set here.
                        throw failure;
                    }
                case FTP:
                case FTPS:
                    {
                        SettingsCoordinator keys = (SettingsCoordinator) hostKeys;
                        // FTP and FTPS share one file-system class that receives the config and
                        // host-key coordinator.
                        return new FtpFileSystem(cfg, keys);
                    }
                case WEBDAV:
                case WEBDAVS:
                    {
                        byte[] emptyBytes = WebDavFileProvider.EMPTY_BYTES;
                        SettingsCoordinator keys = (SettingsCoordinator) hostKeys;
                        // WEBDAVS selects a secure client and WEBDAV a plain one; host, port and
                        // credentials come from the config.
                        boolean secure = cfg.getKind() == LocationKind.WEBDAVS;
                        WebDavHttpClient http = new WebDavHttpClient(secure, cfg.getHost(), cfg.getEffectivePort(), cfg.getUsername(),
                                cfg.getPassword(), keys);
                        WebDavFileProvider provider = new WebDavFileProvider(cfg, http);
                        String rootPath = provider.rootPath;
                        try {
                            // Lists the root once as a probe, so bad addresses, credentials or a
                            // missing folder fail here rather than on first use. On failure the
                            // HTTP client is closed, and a not-found error becomes an IOException
                            // naming the root path.
                            provider.listPath(0, rootPath, true);
                            return provider;
                        } catch (Exception e) {
                            http.close();
                            throw e instanceof WebDavNotFoundException
                                    ? new IOException("The folder " + rootPath + " was not found on the server") : e;
                        }
                    }
                case SMB:
                    {
                        Set accessFlags = SmbFileProvider.notFoundStatuses;
                        // A share name is required; a blank one falls through to the failure
                        // below.
                        if (!StringHelpers.isBlank(cfg.getShare())) {
                            TimeUnit unit = TimeUnit.SECONDS;
                            // Timeouts of 60 seconds for requests and the socket, and buffers of
                            // 1048576 bytes (1 MiB) for read, write and transact.
                            SMBClient client = new SMBClient(SmbConfig.builder()
                                    .withTimeout(60L, unit).withSoTimeout(60L, unit)
                                    .withReadBufferSize(1048576).withWriteBufferSize(1048576)
                                    .withTransactBufferSize(1048576).build());
                            try {
                                Connection connection = client.connect(cfg.getHost(), cfg.getEffectivePort());
                                // Nested cleanup: a failure after connecting closes the
                                // connection, then the outer catch closes the client, so neither
                                // stays open when an exception escapes.
                                try {
                                    AuthenticationContext context;
                                    // A blank username uses guest authentication; otherwise the
                                    // username, password characters and domain are sent, with a
                                    // blank domain passed as null.
                                    if (StringHelpers.isBlank(cfg.getUsername())) {
                                        context = AuthenticationContext.guest();
                                    } else {
                                        String username = cfg.getUsername();
                                        char[] password = cfg.getPassword().toCharArray();
                                        String domain = cfg.getDomain();
                                        String effectiveDomain = StringHelpers.isBlank(domain) ? null : domain;
                                        context = new AuthenticationContext(username, password, effectiveDomain);
                                    }
                                    Session session = connection.authenticate(context);
                                    Share share = session.connectShare(cfg.getShare());
                                    // Any share type other than DiskShare is rejected with an
                                    // IOException.
                                    DiskShare diskShare = share instanceof DiskShare ? (DiskShare) share : null;
                                    if (diskShare == null) {
                                        throw new IOException("\"" + cfg.getShare() + "\" is not a shared folder");
                                    }
                                    return new SmbFileProvider(cfg, client, connection, session, diskShare);
                                } catch (Exception e) {
                                    try {
                                        connection.close();
                                    } catch (Throwable ignored) {}
                                    throw e;
                                }
                            } catch (Exception e) {
                                try {
                                    client.close();
                                } catch (Throwable ignored) {}
                                throw e;
                            }
                        }
                        Errors.fail("Enter the name of the shared folder (share)");
                        return null;
                    }
                default:
                    // Any kind without a branch above ends here.
                    Assertions.noWhenBranchMatched();
                    return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Human-readable location for a folder. */
    public String describeFolder(FolderRef ref) {
        // A null ref gives placeholder text, and a ref whose location no longer exists keeps its
        // display text with a removed marker. Local and picked kinds show only the display path;
        // network kinds prefix the location name, e.g. "Home NAS › Photos".
        if (ref == null) {
            return "Not chosen yet";
        }
        LocationConfig location = findLocation(ref.getLocationId());
        if (location == null) {
            return ref.getDisplay() + " (location removed)";
        }
        LocationKind kind = location.getKind();
        return switch (kind) {
            case LOCAL -> ref.getDisplay();
            case PICKED -> ref.getDisplay();
            default -> location.getDisplayName() + " › " + ref.getDisplay();
        };
    }

    /** Close one open connection (drop it from the cache). No-op if not open. */
    public void closeConnection(String locationId) {
        // Removes before closing, so the entry leaves the map even if close throws; an id that is
        // not present does nothing, and of two concurrent callers only one receives the entry.
        RemoteFileSystem probe = (RemoteFileSystem) ((ConcurrentHashMap) connections).remove(locationId);
        if (probe != null) {
            try {
                probe.close();
            } catch (Throwable e) {
                // Failures while closing are ignored.
            }
        }
    }

    /**
     * Close all open network connections.
     */
    public void closeNetworkConnections() {
        Set<Map.Entry<String, RemoteFileSystem>> entries =
                ((ConcurrentHashMap<String, RemoteFileSystem>) connections).entrySet();
        // Matching entries are gathered first, then closed in a second pass through
        // closeConnection, which removes each one from the map.
        ArrayList<Map.Entry<String, RemoteFileSystem>> networkEntries = new ArrayList<>();
        for (Map.Entry<String, RemoteFileSystem> entry : entries) {
            if (entry.getValue().getConfig().getKind().getNetwork()) {
                networkEntries.add(entry);
            }
        }
        for (Map.Entry<String, RemoteFileSystem> entry : networkEntries) {
            closeConnection(entry.getKey());
        }
    }

    /**
     * Runs the probe task for a saved location on the IO dispatcher.
     */
    public Object probeLocation(String id, ContinuationResult continuation) {
        // The task receives this manager and the id; the result or suspension marker from
        // withContext is returned to the caller.
        return ContentRenderer.withContext(IoDispatcherHolder.IO, new ProbeLocationTask(this, id, null), continuation);
    }

    /**
     * Returns true when the folder's location exists and is a network location.
     */
    public boolean isNetworkFolder(FolderRef folderRef) {
        if (folderRef == null) {
            return false;
        }
        LocationConfig cfg = findLocation(folderRef.getLocationId());
        // A null ref, an unknown location and a location without a kind all count as not network.
        return cfg != null && cfg.getKind() != null && cfg.getKind().getNetwork();
    }

    /** Runs the connect task for a location on the IO dispatcher. */
    public Object connectLocation(
            LocationConfig locCfg,
            Continuation c) {
        // The task receives this manager and the config, and runs on the IO dispatcher like the
        // probe and list tasks.
        return ContentRenderer.withContext(IoDispatcherHolder.IO, new LocationCoroutine(this, locCfg, null), c);
    }

    /**
     * Runs the folder listing task for a location on the IO dispatcher.
     */
    public Object listFolder(
            String locationId,
            Transform transform,
            ContinuationBase c) {
        return ContentRenderer.withContext(IoDispatcherHolder.IO, new ListFolderTask(this, locationId, transform, null), c);
    }

    public LocationManager(TaggedHolder holder) {
        appContext = LangUtils.stateOf(false);
        hostKeys = DispatcherHolder.DEFAULT;
        store = LangUtils.stateOf(true);
        localLocation = new TaggedValue((byte) 20);
        connections = new TaggedMap((byte) 6);
        pendingConnections = new TaggedHolder((byte) 2);
    }

    /**
     * The unchecked cast to an inferred type lets a checked Throwable be thrown without a
     * declaration; the return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
