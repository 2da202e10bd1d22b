/*
 * Exposes one SMB disk share as a remote file system addressed by slash-separated paths. Each
 * operation converts its path with toSmbPath and calls the share. Lookups go through stat, which
 * maps SMB not-found errors to null, so createDirectory, moveTo and findChild can use it as an
 * existence test. The client, connection, session and share are kept together and released by
 * close.
 */
package unnamed;

import app.melromex.model.LocationConfig;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.msdtyp.FileTime;
import com.hierynomus.mserref.NtStatus;
import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileAllInformation;
import com.hierynomus.msfscc.fileinformation.FileBasicInformation;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2CreateOptions;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskEntry;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.File;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class SmbFileProvider implements RemoteFileSystem {
    /**
     * SMB statuses that stat treats as an absent path and turns into null instead of rethrowing; a
     * path with a pending delete also counts as absent.
     */
    public static final Set notFoundStatuses = SetUtils.setOf(new NtStatus[] {
        NtStatus.STATUS_OBJECT_NAME_NOT_FOUND,
        NtStatus.STATUS_OBJECT_PATH_NOT_FOUND,
        NtStatus.STATUS_NO_SUCH_FILE,
        NtStatus.STATUS_DELETE_PENDING
    });
    public final LocationConfig location;
    public final SMBClient smbClient;
    public final Connection connection;
    public final Session session;
    public final DiskShare diskShare;
    public final String root;

    public SmbFileProvider(LocationConfig locationConfig, SMBClient smbClient, Connection connection, Session session, DiskShare diskShare) {
        super();
        this.location = locationConfig;
        this.smbClient = smbClient;
        this.connection = connection;
        this.session = session;
        this.diskShare = diskShare;
        String path = locationConfig.getPath();
        // The root falls back to "/" when the configured path is null or empty, and it is
        // normalized like every other path.
        this.root = RemotePaths.normalize(StringUtils.isNullOrEmpty(path) ? "/" : path);
    }

    public static void validateName(String name) {
        // Null or empty names and the names "." and ".." are rejected, since none of them names a
        // new child of the parent.
        if (StringUtils.isNullOrEmpty(name) || name.equals(".") || name.equals("..")) {
            rejectName(name);
        }

        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Separators of either kind and characters below 32 are refused, so a name stays a
            // single path segment; e.g. "a/b" throws.
            if (c == '/' || c == '\\' || c < 32) {
                rejectName(name);
            }
        }

        // characters that SMB file names may not contain
        for (int i = 0; i < name.length(); i++) {
            if (StringUtils.containsChar("<>:\"|?*", name.charAt(i))) {
                rejectName(name);
            }
        }
    }

    /**
     * The message is logged before the throw, so a rejected name is still reported when a caller
     * such as move catches the exception.
     */
    private static void rejectName(String name) {
        String message = Strings.concat("\"", name, "\" is not a valid name");
        ErrorLog.report(message);
        throw new IllegalArgumentException(message);
    }

    public static String toSmbPath(String posixPath) {
        // Normalizes the path, trims trailing slashes and turns each slash into a backslash, so a
        // normalized "/docs/a/" becomes "\docs\a".
        String normalized = RemotePaths.normalize(posixPath);
        String trimmed = StringUtils.trimTrailing(normalized, '/');
        return TextUtils.replaceChars(trimmed, '/', '\\');
    }

    public final RemoteEntry moveTo(RemoteEntry remoteEntry, String to) throws IOException {

        // Returns null without opening the source when something already exists at the target, so
        // an existing target is not overwritten here.
        if (stat(to) != null) {
            return null;
        }

        EnumSet createOptions = EnumSet.of(
                remoteEntry.directory
                        ? SMB2CreateOptions.FILE_DIRECTORY_FILE
                        : SMB2CreateOptions.FILE_NON_DIRECTORY_FILE
        );

        // The source is opened with DELETE and write access for the rename; FILE_OPEN makes the
        // call fail when the source does not exist.
        DiskEntry entry = diskShare.open(
                toSmbPath(remoteEntry.path),
                EnumSet.of(AccessMask.DELETE, AccessMask.GENERIC_WRITE),
                null,
                SMB2ShareAccess.ALL,
                SMB2CreateDisposition.FILE_OPEN,
                createOptions);

        // If the rename throws, the entry is closed in the finally before the throwable leaves; on
        // success it is closed just below, before the read-back.
        try {
            entry.rename(toSmbPath(to), false);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                // closes the entry while keeping the rename failure as the primary exception
                Closeables.closeFinally(entry, th);
            }
        }
        entry.close();
        // The moved entry is read back from the server instead of being built locally, so it
        // carries the server's sizes and times.
        return stat(to);
    }

    @Override
    public final void close() {
        // Each resource has its own try, closing from share down to client, so a failure on one
        // still lets the later ones close; every error is ignored.
        try {
            diskShare.close();
        } catch (Throwable th) {}
        try {
            session.close();
        } catch (Throwable th2) {}
        try {
            connection.close();
        } catch (Throwable th3) {}
        try {
            smbClient.close();
        } catch (Throwable th4) {}
    }

    @Override
    public final RemoteEntry move(RemoteEntry entry, String targetDirectory, String targetName) {
        Object remoteEntry;
        entry.getClass();
        targetDirectory.getClass();
        targetName.getClass();
        try {
            validateName(targetName);
            // Joins with exactly one slash whether or not the directory ends in one, e.g. "/a" and
            // "b" give "/a/b".
            String targetPath = targetDirectory.endsWith("/") ? targetDirectory.concat(targetName) : new StringBuilder(targetDirectory).append("/").append(targetName).toString();
            remoteEntry = moveTo(entry, targetPath);
        } catch (Throwable th) {
            // Any throwable, including a rejected name or an SMB error, becomes a Failure and then
            // null; an existing target also gives null through moveTo.
            remoteEntry = new Failure(th);
        }
        return (RemoteEntry) (remoteEntry instanceof Failure ? null : remoteEntry);
    }

    @Override
    public final RemoteEntry createDirectory(String parentPath, String name) {
        String path;
        parentPath.getClass();
        name.getClass();
        validateName(name);
        if (parentPath.endsWith("/")) {
            path = parentPath.concat(name);
        } else {
            path = Strings.concat(parentPath, "/", name);
        }
        // The directory is created only when nothing exists at the path; otherwise the clash is
        // reported and null is returned.
        if (stat(path) == null) {
            diskShare.mkdir(toSmbPath(path));
            RemoteEntry entry = stat(path);
            if (entry != null) {
                return entry;
            }
            // If the new directory cannot be read back, a placeholder entry with zero sizes and
            // times is returned so the caller still gets an entry.
            return new RemoteEntry(path, name, true, 0L, 0L, 0L, 0L, false, false, null, null, 4088);
        }
        ErrorLog.report(Strings.concat("\"", name, "\" already exists"));
        return null;
    }

    @Override
    public final RemoteEntry rename(RemoteEntry entry, String name) throws IOException {
        name.getClass();
        String parentPath = RemotePaths.parentPath(entry.path);
        // An entry with no parent path is treated as lying directly in "/".
        if (parentPath == null) {
            parentPath = "/";
        }
        validateName(name);
        RemoteEntry result = moveTo(entry, RemotePaths.join(parentPath, name));
        if (result == null) {
            ErrorLog.report(Strings.concat("\"", name, "\" already exists"));
        }
        return result;
    }

    @Override
    public final OutputStream openOutputStream(String parentPath, String fileName, long totalSize) {
        parentPath.getClass();
        fileName.getClass();
        validateName(fileName);
        String smbPath = toSmbPath(parentPath.endsWith("/") ? parentPath.concat(fileName) : Strings.concat(parentPath, "/", fileName));
        // FILE_OVERWRITE_IF creates the file or truncates an existing one, so writing starts from
        // an empty file; the returned stream also holds the file handle.
        File file = diskShare.openFile(smbPath, EnumSet.of(AccessMask.GENERIC_WRITE), null, SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OVERWRITE_IF, null);
        return new FtpOutputStream(file.getOutputStream(), file);
    }

    @Override
    public final void delete(RemoteEntry entry) {
        String path = entry.path;
        if (entry.directory) {
            // Directories are removed recursively with their contents, while files go through rm.
            diskShare.rmdir(toSmbPath(path), true);
        } else {
            diskShare.rm(toSmbPath(path));
        }
    }

    @Override
    public final LocationConfig getConfig() {
        return this.location;
    }

    @Override
    public final String getRoot() {
        return this.root;
    }

    @Override
    public final String getDisplayPath(String posixPath) {
        posixPath.getClass();
        // Builds a UNC-style path from host, share and the backslashed path, e.g. host nas, share
        // docs and "/a/b" give \\nas\docs\a\b; a trailing backslash is dropped.
        return Concat.all("\\\\", this.location.getHost(), "\\", this.location.getShare(), StringUtils.trimTrailing(RemotePaths.normalize(posixPath).replace('/', '\\'), '\\'));
    }

    @Override
    public final RemoteEntry findChild(String parentPath, String name) {
        parentPath.getClass();
        name.getClass();
        return stat(parentPath.endsWith("/") ? parentPath.concat(name) : Strings.concat(parentPath, "/", name));
    }

    @Override
    public final boolean canSetModifiedTime() {
        return true;
    }

    @Override
    public final InputStream openInputStream(String absolutePath) {
        absolutePath.getClass();
        String smbPath = toSmbPath(absolutePath);
        // Opens read-only with FILE_OPEN, so a missing file causes a failure instead of being
        // created.
        File file = diskShare.openFile(smbPath, EnumSet.of(AccessMask.GENERIC_READ), null, SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null);
        return new FtpInputStream(file, file.getInputStream(), (byte) 1);
    }

    @Override
    public final ArrayList getBreadcrumbs(String absolutePath) {
        absolutePath.getClass();
        String label = this.location.getDisplayName();
        return RemotePaths.buildPathItems(this.root, absolutePath, label);
    }

    @Override
    public final List list(String absolutePath) {
        absolutePath.getClass();
        Iterable items = diskShare.list(toSmbPath(absolutePath));
        items.getClass();
        List filtered = new ArrayList();
        for (Object obj : items) {
            FileIdBothDirectoryInformation entry = (FileIdBothDirectoryInformation) obj;
            // The "." and ".." entries returned by the listing are left out.
            if (!Checks.equal(entry.getFileName(), ".") && !Checks.equal(entry.getFileName(), "..")) {
                filtered.add(obj);
            }
        }
        List<FileIdBothDirectoryInformation> visible = filtered;
        List mapped = new ArrayList(Checks.sizeOrDefault(visible, 10));

        for (FileIdBothDirectoryInformation it : visible) {
            // Directory and hidden flags come from attribute bits; names that start with a dot are
            // also marked hidden here, which stat does not do.
            boolean directory = (it.getFileAttributes() & FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue()) != 0;
            RemoteEntry remoteEntry = new RemoteEntry(
                    RemotePaths.join(
                            RemotePaths.normalize(absolutePath),
                            it.getFileName()
                    ),
                    it.getFileName(),
                    directory,
                    directory ? 0L : it.getEndOfFile(),
                    it.getLastWriteTime().toEpochMillis(),
                    it.getCreationTime().toEpochMillis(),
                    it.getLastAccessTime().toEpochMillis(),
                    (it.getFileAttributes() & FileAttributes.FILE_ATTRIBUTE_HIDDEN.getValue()) != 0L || TextUtils.startsWith(it.getFileName(), ".", false),
                    false,
                    null,
                    null,
                    3840);

            mapped.add(remoteEntry);
        }
        return mapped;
    }

    @Override
    public final void setModifiedTime(long time, String absolutePath) {
        absolutePath.getClass();
        // Times of 0 or below are ignored; only the last-write field is set and the other fields
        // are 0, and any failure is swallowed.
        if (time > 0) {
            try {
                FileBasicInformation result = new FileBasicInformation(
                        new FileTime(0L),
                        new FileTime(0L),
                        FileTime.ofEpochMillis(time),
                        new FileTime(0L),
                        0L);

                diskShare.setFileInformation(toSmbPath(absolutePath), result);
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public final RemoteEntry stat(String absolutePath) {
        absolutePath.getClass();
        String smbPath = toSmbPath(absolutePath);
        FileAllInformation fileInformation = null;
        try {
            // Only an SMBApiException whose status is in notFoundStatuses becomes null; every
            // other SMB status is rethrown.
            fileInformation = diskShare.getFileInformation(smbPath);
        } catch (SMBApiException e) {
            if (notFoundStatuses.contains(e.getStatus())) {
                return null;
            } else {
                throw e;
            }
        }
        // A directory's size is reported as 0, and hidden depends only on the hidden attribute
        // bit.
        boolean directory = fileInformation.getStandardInformation().isDirectory();
        long fileAttributes = fileInformation.getBasicInformation().getFileAttributes();
        String normalized = RemotePaths.normalize(absolutePath);
        String baseName = RemotePaths.baseName(absolutePath);
        return new RemoteEntry(
                normalized,
                baseName,
                directory, directory ? 0L : fileInformation.getStandardInformation().getEndOfFile(),
                fileInformation.getBasicInformation().getLastWriteTime().toEpochMillis(),
                fileInformation.getBasicInformation().getCreationTime().toEpochMillis(),
                fileInformation.getBasicInformation().getLastAccessTime().toEpochMillis(),
                (fileAttributes & FileAttributes.FILE_ATTRIBUTE_HIDDEN.getValue()) != 0L,
                false,
                null,
                null,
                3840
        );
    }
}
