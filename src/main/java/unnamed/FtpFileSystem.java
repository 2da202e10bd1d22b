package unnamed;

import app.melromex.model.LocationConfig;
import app.melromex.model.LocationKind;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

/**
 * A [RemoteFileSystem] over FTP or explicit FTPS, built on Apache Commons Net.
 * Browsing operations share one control connection; each transfer opens its own.
 */
public final class FtpFileSystem implements RemoteFileSystem {

    /**
     * The remote location; read again on every reconnect for host, port, kind and credentials.
     */
    public final LocationConfig config;

    public final SettingsCoordinator trustContext;

    /**
     * Serializes all use of [client]; transfer streams use their own connections and never take
     * this lock.
     */
    public final Object lock = new Object();

    /** Shared control connection, guarded by [lock]. */
    public FTPClient client;

    public final String root;

    public final String protocol;

    /**
     * @param config the remote location
     * @param trustContext used to verify FTPS server certificates
     */
    public FtpFileSystem(LocationConfig config, SettingsCoordinator trustContext) throws IOException {
        this.config = config;
        this.trustContext = trustContext;
        // Connects eagerly; a blank configured path falls back to the
        // server's working directory.
        this.client = connect();
        String entryPoint = config.getPath();
        if (StringUtils.isBlank(entryPoint)) {
            synchronized (lock) {
                entryPoint = client.printWorkingDirectory();
            }

            // printWorkingDirectory returns null when the server's reply to PWD is not a success;
            // the root then defaults to `/`.
            if (entryPoint == null)
                entryPoint = "/";
        }

        // Normalised once; getRoot and breadcrumbs use this value.
        root = RemotePaths.normalize(entryPoint);
        // Scheme used by getUrl; any kind other than FTPS maps to "ftp".
        protocol = config.getKind() == LocationKind.FTPS ? "ftps" : "ftp";
    }

    /**
     * Rejects a blank name, `.`, `..`, and names that contain a path
     * separator (`/` or `\`) or a control character.
     *
     * @param name the remote filename
     */
    public static void checkName(String name) {
        // Throws on a null name before any other check.
        name.getClass();
        if (StringUtils.isBlank(name) || name.equals(".") || name.equals("..")) {
            ErrorLog.fail("\"" + name + "\" is not a valid name");
            return;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Characters below 0x20 include CR and LF, which would end an FTP command line early.
            if (c == '/' || c == '\\' || c < 0x20) {
                ErrorLog.fail("\"" + name + "\" is not a valid name");
                return;
            }
        }
    }

    /**
     * Logs out and disconnects, swallowing any error: the connection may
     * already be dead.
     *
     * @param client the connection to close; non-null
     */
    public static void closeQuietly(FTPClient client) {
        try {
            // Logout is only tried on a connected client; disconnect runs anyway, so the socket is
            // released even when logout throws.
            if (client.isConnected())
                client.logout();
        } catch (Throwable ignored) {
        }
        try {
            client.disconnect();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Converts an [FTPFile] plus its full path into a [RemoteEntry]. The
     * `rwx` triads are kept as a permission string only when at least one
     * permission is set, and a blank owner becomes null.
     *
     * @param entry the listed file; non-null
     * @param path the entry's full path; non-null
     * @return the remote entry; non-null
     */
    public static RemoteEntry toRemoteEntry(FTPFile entry, String path) {
        StringBuilder mode = new StringBuilder();
        // 0, 1 and 2 are FTPFile's user, group and world access; e.g. owner rw, group r, world
        // none gives "rw-r-----".
        for (Number who : (List<Number>) CollectionUtils.listOf(new Integer[]{0, 1, 2})) {
            int access = who.intValue();
            mode
                .append(entry.hasPermission(access, FTPFile.READ_PERMISSION) ? 'r' : '-')
                .append(entry.hasPermission(access, FTPFile.WRITE_PERMISSION) ? 'w' : '-')
                .append(entry.hasPermission(access, FTPFile.EXECUTE_PERMISSION) ? 'x' : '-');
        }

        String modeText = mode.toString();

        String name = RemotePaths.getName(path);

        boolean directory = entry.isDirectory();

        // Directories report 0; a negative (unknown) file size is clamped to 0.
        long size = entry.isDirectory() ? 0L : Math.max(entry.getSize(), 0L);

        Calendar timestamp = entry.getTimestamp();

        // A missing timestamp becomes 0.
        long modifiedMillis = timestamp != null ? timestamp.getTimeInMillis() : 0L;

        boolean symbolicLink = entry.isSymbolicLink();

        String permissions;
        // Nine dashes means no permission was reported, so null is stored.
        permissions = modeText.equals("---------") ? null : modeText;

        String user = entry.getUser();

        String owner = user != null && !StringUtils.isBlank(user)
            ? user : null;

        return new RemoteEntry(
            path,
            name,
            directory,
            size,
            modifiedMillis,
            0L,
            0L,
            false,
            symbolicLink,
            permissions,
            owner,
            2272
        );
    }

    @Override
    public void setModifiedTime(long modifiedMillis, String path) {
        path.getClass();
        // Zero or negative times send nothing.
        if (modifiedMillis <= 0)
            return;
        // Locale.US keeps the digits ASCII; e.g. 1000 ms formats as "19700101000001" in UTC. A new
        // formatter per call, since SimpleDateFormat is not thread-safe.
        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String timestamp = formatter.format(new Date(modifiedMillis));
        // Best effort: a failure to set the time is ignored.
        try {
            execute(new ModificationTimeOperation(path, timestamp, (byte) 12));
        } catch (Throwable ignored) {
        }
    }

    @Override
    public RemoteEntry move(
            RemoteEntry entry,
            String path,
            String name
    ) {
        entry.getClass();
        path.getClass();
        name.getClass();
        String resourcePath;
        // Avoids a doubled slash: "/a/" and "/a" joined with "b" both give "/a/b".
        if (path.endsWith("/")) {
            resourcePath = path + name;
        } else {
            resourcePath = path + "/" + name;
        }

        // An existing target makes the move return null rather than overwrite it.
        if (findChild(path, name) != null) {
            return null;
        }

        boolean moved = ((Boolean) execute(
            new RenameOperation(entry, resourcePath, (byte) 1)
        )).booleanValue();

        if (!moved) {
            return null;
        }

        // Re-reads the target for the server's attributes; if stat finds nothing, the old entry is
        // copied with the new path and name.
        RemoteEntry stat = stat(resourcePath);
        if (stat != null) {
            return stat;
        }

        return RemoteEntry.copy(entry, resourcePath, name, 4092);
    }

    @Override
    public OutputStream openOutputStream(String path, String name, long size) throws IOException {
        path.getClass();
        name.getClass();
        // The name is checked before connecting, so an invalid name opens no connection.
        checkName(name);
        // A dedicated control connection: `STOR` holds it for the whole
        // transfer.
        FTPClient client = connect();
        String resourcePath;
        if (path.endsWith("/")) {
            resourcePath = path + name;
        } else {
            resourcePath = path + "/" + name;
        }

        // A null stream means the server refused the upload. The reply is read before closing,
        // because logout replaces the reply text.
        OutputStream stream;
        try {
            stream = client.storeFileStream(resourcePath);
        } catch (IOException e) {
            // A data connection that cannot be opened leaves no transfer to hand the client to.
            closeQuietly(client);
            throw e;
        }
        if (stream != null) {
            // The connection stays open here and is handed over with the stream.
            return new FtpOutputStream(stream, client, this);
        }

        String reply = StringUtils.trim(client.getReplyString()).toString();
        closeQuietly(client);
        ErrorLog.fail(reply);
        return null;
    }

    @Override
    public String getDisplayPath(String path) {
        path.getClass();
        String host = config.getHost();
        String path1 = RemotePaths.normalize(path);
        return protocol + "://" + host + path1;
    }

    @Override
    public RemoteEntry createDirectory(String path, String name) {
        path.getClass();
        name.getClass();
        checkName(name);
        String resourcePath;
        if (path.endsWith("/")) {
            resourcePath = path + name;
        } else {
            resourcePath = path + "/" + name;
        }

        execute(new FtpQuery(resourcePath, (byte) 3));
        // If the new directory cannot be stat'ed, a directory entry is built locally.
        RemoteEntry entry = stat(resourcePath);
        if (entry != null) {
            return entry;
        }

        return new RemoteEntry(resourcePath, name, true, 0L, 0L, 0L, 0L, false, false, null, null, 4088);
    }

    @Override
    public void delete(RemoteEntry entry) {
        entry.getClass();
        if (entry.directory) {
            // A directory is emptied recursively before it is removed.
            Iterator iterator = list(entry.path).iterator();
            // Each child may itself be a directory, so recursion depth follows the tree depth.
            while (iterator.hasNext()) {
                delete((RemoteEntry) iterator.next());
            }

            execute(new DeleteAction(entry, (byte) 0));
        } else {
            execute(new DeleteAction(entry, (byte) 1));
        }

    }

    @Override
    public void close() {
        // Taking the lock waits for a running operation on the shared connection; transfer
        // connections are not closed here.
        synchronized (lock) {
            closeQuietly(client);
        }

    }

    @Override
    public boolean canSetModifiedTime() {
        return true;
    }

    @Override
    public String getRoot() {
        return root;
    }

    @Override
    public ArrayList getBreadcrumbs(String path) {
        path.getClass();
        String displayName = config.getDisplayName();
        return RemotePaths.breadcrumbs(root, path, displayName);
    }

    /**
     * Opens a new, signed-in control connection in passive, binary mode.
     * FTPS uses explicit TLS (`AUTH TLS`) with `PBSZ 0` and `PROT P`, so the
     * data channel is protected as well. Connection, TLS and sign-in
     * failures are rethrown without being declared.
     *
     * @return the logged-in client; non-null
     */
    public FTPClient connect() {
        try {
            LocationConfig config = this.config;
            // The same port is used for the connection and for the trust manager.
            int port = config.getEffectivePort();
            FTPClient client;
            if (config.getKind() == LocationKind.FTPS) {
                // implicit=false: TLS is negotiated with AUTH TLS after the banner.
                FTPSClient secure = new FTPSClient(false);
                client = secure;
                SettingsCoordinator trustContext = this.trustContext;
                String host = config.getHost();
                TrustManagerImpl trustManager = new TrustManagerImpl(
                    trustContext, host, port
                );

                secure.setTrustManager(trustManager);
                secure.setHostnameVerifier(
                    new HostnameVerifierImpl(trustManager, this)
                );
            } else {
                client = new FTPClient();
            }

            client.setControlEncoding("UTF-8");
            // 20 s to connect, 60 s for data reads; the keep-alive keeps the control connection
            // alive during long transfers.
            client.setConnectTimeout(20 * 1000);
            client.setDataTimeout(Duration.ofSeconds(60L));
            client.setControlKeepAliveTimeout(Duration.ofSeconds(60L));
            try {
                client.connect(config.getHost(), port);
                String routableControlAddress =
                    client.getRemoteAddress().getHostAddress();
                // Passive-mode data addresses are resolved against the
                // control connection's peer address.
                client.setPassiveNatWorkaroundStrategy(
                    new PassiveNatStrategy(routableControlAddress, (byte) 4)
                );
                // Only a positive completion (2xx) banner is accepted.
                if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
                    String reply = StringUtils.trim(client.getReplyString()).toString();
                    throw new IOException("The server refused the connection: " + reply);
                }

                if (client instanceof FTPSClient) {
                    // Protection is set up before login, so the sign-in is
                    // protected like the rest of the session.
                    ((FTPSClient) client).execPBSZ(0L);
                    ((FTPSClient) client).execPROT("P");
                }

                String username = config.getUsername();

                String username1;
                // A blank username signs in as "anonymous" with "guest@" as password; the
                // configured password is used only with a non-blank username.
                username1 = StringUtils.isBlank(username) ? "anonymous" : username;

                String username2 = config.getUsername();

                String password;
                password = StringUtils.isBlank(username2) ? "guest@" : config.getPassword();

                if (!client.login(username1, password)) {
                    String reply = StringUtils.trim(client.getReplyString()).toString();
                    throw new IOException("Sign-in failed: " + reply);
                }

                // Set after login on every new client, since each connect builds a fresh one.
                client.enterLocalPassiveMode();
                // Binary transfers copy bytes unchanged, with no line-ending conversion.
                client.setFileType(FTP.BINARY_FILE_TYPE);
            } catch (Exception e) {
                // Any failure before return disconnects the half-open client before rethrowing.
                try {
                    client.disconnect();
                } catch (Throwable ignored) {
                }
                throw e;
            }

            try {
                // Best effort: servers that reject OPTS UTF8 stay usable.
                client.sendCommand("OPTS", "UTF8 ON");
            } catch (Throwable ignored) {
            }

            return client;
        } catch (Throwable thrown) {
            // Checked exceptions reach callers unchanged, although connect() declares none.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs [op] on the shared control connection under [lock]. A closed
     * connection is reopened first; on an IOException the connection is
     * dropped, reopened and [op] is retried once.
     *
     * @param op the operation; non-null
     */
    public Object execute(FtpOperation op) {
        // On an IOException the operation runs a second time, so an operation must tolerate
        // running twice.
        Object result;
        synchronized (lock) {
            try {
                // connect() and the operations throw IOException undeclared;
                // this lets the catch below name it.
                if (false) {
                    throw (IOException) null;
                }
                // A dropped connection is reopened without counting as the retry.
                if (!client.isConnected()) {
                    client = connect();
                }
                // [client] may be replaced between calls, so operations must use the client passed
                // to them.
                result = op.invoke(client);
            } catch (IOException e) {
                try {
                    client.disconnect();
                } catch (Throwable ignored) {
                }
                client = connect();
                // A second IOException is not caught and leaves the method.
                result = op.invoke(client);
            }
        }
        return result;
    }

    /**
     * Asks the server for the child itself first (MLST), since many servers leave names starting
     * with a dot out of their listings; falls back to the parent's listing.
     */
    @Override
    public RemoteEntry findChild(String parentPath, String name) {
        String path = RemotePaths.join(RemotePaths.normalize(parentPath), name);
        FTPFile file = (FTPFile) execute(new FtpQuery(path, (byte) 1));
        return file != null ? toRemoteEntry(file, path) : RemoteFileSystem.super.findChild(parentPath, name);
    }

    @Override
    public List list(String path) {
        path.getClass();
        return (List) execute(new FtpQuery(path, this));
    }

    @Override
    public RemoteEntry rename(RemoteEntry entry, String name) {
        name.getClass();
        String directory = RemotePaths.getParent(entry.path);

        // A top-level entry has no parent and is renamed within `/`.
        String directory1 = directory == null ? "/" : directory;
        checkName(name);
        String path = RemotePaths.join(directory1, name);
        execute(new RenameOperation(entry, path, (byte) 0));

        RemoteEntry stat = stat(path);
        if (stat != null) {
            return stat;
        }

        return RemoteEntry.copy(entry, path, name, 4092);
    }

    @Override
    public LocationConfig getConfig() {
        return config;
    }

    @Override
    public InputStream openInputStream(String path) throws IOException {
        path.getClass();
        // Dedicated control connection: `RETR` holds it for the whole
        // transfer.
        FTPClient client = connect();
        // retrieveFileStream returns null when the server refuses the download.
        InputStream stream;
        try {
            stream = client.retrieveFileStream(path);
        } catch (IOException e) {
            closeQuietly(client);
            throw e;
        }
        if (stream != null) {
            return new FtpInputStream(stream, client, this);
        }

        String reply = StringUtils.trim(client.getReplyString()).toString();
        closeQuietly(client);
        ErrorLog.fail(reply);
        return null;
    }

    @Override
    public RemoteEntry stat(String path) {
        path.getClass();
        String path1 = RemotePaths.normalize(path);
        // The root is built locally and never queried.
        if (path1.equals("/")) {
            return new RemoteEntry("/", "/", true, 0L, 0L, 0L, 0L, false, false, null, null, 4088);
        }

        // Asks the server for the path directly; if that yields null, the parent directory is
        // listed instead.
        FTPFile file = (FTPFile) execute(new FtpQuery(path1, (byte) 1));
        if (file != null) {
            return toRemoteEntry(file, path1);
        }

        // Otherwise look the entry up in its parent directory.
        String directory = RemotePaths.getParent(path1);

        String directory1 = directory != null ? directory : "/";

        String name = RemotePaths.getName(path1);

        // Null when the parent does not list the name.
        return findChild(directory1, name);
    }

    /** Rethrows [thrown] without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
