/*
 * Implements the remote file system over one SFTP channel, turning SFTP attributes into
 * RemoteEntry values and every path into a normalised server path. All operations go through the
 * single sftp client, and root is fixed once in the constructor. Lookups that find nothing return
 * null, and other I/O errors are rethrown unchecked through sneakyThrow, while move and
 * setModifiedTime absorb theirs. close() must be the last call, as it ends the channel, the
 * session and the client.
 */
package unnamed;

import app.melromex.model.LocationConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.attribute.FileTime;
import java.util.ArrayList;
import java.util.List;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.sftp.client.SftpClient;
import org.apache.sshd.sftp.common.SftpConstants;
import org.apache.sshd.sftp.common.SftpException;

/**
 * A RemoteFileSystem over one SFTP session. close() ends the SFTP channel, the session and the
 * SSH client that LocationManager started for it.
 */
public final class SshSession implements RemoteFileSystem {
    public final LocationConfig config;
    public final SshClient client;
    public final ClientSession session;
    public final SftpClient sftp;
    public final String root;

    public SshSession(LocationConfig config, SshClient client, ClientSession session, SftpClient sftp) throws IOException {
        this.config = config;
        this.client = client;
        this.session = session;
        this.sftp = sftp;
        // A blank path starts in the user's home folder on the server.
        this.root = RemotePaths.normalize(StringUtils.isBlank(config.getPath()) ? sftp.canonicalPath(".") : config.getPath());
    }

    /** Builds the entry for path from SFTP attributes (symbolic links are not followed). */
    public static RemoteEntry toEntry(String path, SftpClient.Attributes attrs) {
        String name = RemotePaths.getName(path);
        StringBuilder mode = new StringBuilder();
        int bits = attrs.getPermissions();
        // The three passes read owner, group and others. Permissions 0755 give "rwx", "r-x",
        // "r-x", so the mode is "rwxr-xr-x".
        for (int shift = 6; shift >= 0; shift -= 3) {
            mode.append((bits >> shift & 4) != 0 ? 'r' : '-').append((bits >> shift & 2) != 0 ? 'w' : '-')
                    .append((bits >> shift & 1) != 0 ? 'x' : '-');
        }
        // Folders report size 0 and missing times become 0. A leading dot marks the entry hidden,
        // and zero permission bits give no mode string.
        return new RemoteEntry(path, name, attrs.isDirectory(), attrs.isDirectory() ? 0L : attrs.getSize(),
                millis(attrs.getModifyTime()), millis(attrs.getCreateTime()), millis(attrs.getAccessTime()),
                name.startsWith("."), attrs.isSymbolicLink(), bits == 0 ? null : mode.toString(),
                StringUtils.isBlank(attrs.getOwner()) ? null : attrs.getOwner(), 2048);
    }

    private static long millis(FileTime time) {
        return time == null ? 0L : time.toMillis();
    }

    @Override
    public LocationConfig getConfig() {
        return config;
    }

    @Override
    public String getRoot() {
        return root;
    }

    @Override
    public RemoteEntry stat(String path) {
        String normalized = RemotePaths.normalize(path);
        try {
            return toEntry(normalized, sftp.lstat(normalized));
        } catch (SftpException e) {
            // Both not-found statuses mean the entry does not exist and are reported as null; any
            // other status is rethrown.
            if (e.getStatus() == SftpConstants.SSH_FX_NO_SUCH_FILE || e.getStatus() == SftpConstants.SSH_FX_NO_SUCH_PATH) {
                return null;
            }
            // The throw keyword satisfies the compiler, although the call already throws.
            throw sneakyThrow(e);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public List<RemoteEntry> list(String path) {
        String folder = RemotePaths.normalize(path);
        ArrayList<RemoteEntry> entries = new ArrayList<>();
        try {
            for (SftpClient.DirEntry child : sftp.readDir(folder)) {
                String name = child.getFilename();
                // The server's self and parent entries are skipped. Any read error aborts the
                // whole listing.
                if (!name.equals(".") && !name.equals("..")) {
                    entries.add(toEntry(RemotePaths.join(folder, name), child.getAttributes()));
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return entries;
    }

    @Override
    public InputStream openInputStream(String path) throws IOException {
        return sftp.read(RemotePaths.normalize(path));
    }

    @Override
    public OutputStream openOutputStream(String parentPath, String name, long size) throws IOException {
        // The name is checked by FtpFileSystem before any file is opened.
        FtpFileSystem.checkName(name);
        return sftp.write(RemotePaths.join(RemotePaths.normalize(parentPath), name));
    }

    @Override
    public RemoteEntry createDirectory(String parentPath, String name) {
        FtpFileSystem.checkName(name);
        String path = RemotePaths.join(RemotePaths.normalize(parentPath), name);
        try {
            sftp.mkdir(path);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        // Returns the new folder as the server reports it, or null if it cannot be found.
        return stat(path);
    }

    @Override
    public void delete(RemoteEntry entry) throws IOException {
        if (entry.isDirectory) {
            // Children are deleted first, depth first, so the folder is empty when rmdir runs.
            for (RemoteEntry child : list(entry.path)) {
                delete(child);
            }
            sftp.rmdir(entry.path);
        } else {
            sftp.remove(entry.path);
        }
    }

    @Override
    public RemoteEntry rename(RemoteEntry entry, String name) throws IOException {
        FtpFileSystem.checkName(name);
        String parent = RemotePaths.getParent(entry.path);
        // An entry with no parent is renamed within "/".
        String target = RemotePaths.join(parent == null ? "/" : parent, name);
        sftp.rename(entry.path, target);
        RemoteEntry renamed = stat(target);
        // If the new path cannot be found, the old entry is copied with the new path and name.
        return renamed != null ? renamed : RemoteEntry.copy(entry, target, name, 4092);
    }

    @Override
    public RemoteEntry move(RemoteEntry entry, String folderPath, String name) {
        String target = RemotePaths.join(RemotePaths.normalize(folderPath), name);
        // move returns null instead of overwriting an existing target; a failed rename also
        // returns null.
        if (stat(target) != null) {
            return null;
        }
        try {
            sftp.rename(entry.path, target);
        } catch (IOException e) {
            return null;
        }
        return stat(target);
    }

    @Override
    public void setModifiedTime(long timeMillis, String path) {
        // Zero or negative times are ignored.
        if (timeMillis <= 0) {
            return;
        }
        // SFTP version 3 sets access and modification times together; the access time is kept.
        try {
            SftpClient.Attributes current = sftp.stat(path);
            SftpClient.Attributes times = new SftpClient.Attributes();
            // If the server sends no access time, the new time is used for both times.
            times.setAccessTime(current.getAccessTime() != null ? current.getAccessTime() : FileTime.fromMillis(timeMillis));
            times.setModifyTime(FileTime.fromMillis(timeMillis));
            sftp.setStat(path, times);
        } catch (IOException ignored) {
            // Best effort, like the other network file systems.
        }
    }

    @Override
    public boolean canSetModifiedTime() {
        return true;
    }

    @Override
    public String getDisplayPath(String path) {
        // The display form is the sftp scheme, the host and the normalised path; port and user are
        // left out.
        return "sftp://" + config.getHost() + RemotePaths.normalize(path);
    }

    @Override
    public ArrayList getBreadcrumbs(String path) {
        return RemotePaths.breadcrumbs(root, path, config.getDisplayName());
    }

    @Override
    public void close() {
        // Each step has its own try, so a failure still lets the later steps run, from the channel
        // out to the client.
        try {
            sftp.close();
        } catch (Throwable ignored) {
        }
        try {
            session.close();
        } catch (Throwable ignored) {
        }
        try {
            client.stop();
        } catch (Throwable ignored) {
        }
    }

    /** Rethrows a checked exception without declaring it, as the other file systems do. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call, so a checked exception passes without a
        // throws clause. The declared return type lets callers write throw.
        throw (T) thrown;
    }
}
