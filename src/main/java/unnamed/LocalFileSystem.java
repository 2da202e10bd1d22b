/*
 * File-system backend over java.io.File and java.nio.file for a local path. The root comes from
 * the config path. Each operation works on plain path strings and turns files into RemoteEntry
 * values through CoroutineUtils.toEntry. On an expected failure, most operations send a message to
 * ErrorLog and return null instead of throwing. Streams, rename and open calls can still throw I/O
 * exceptions to the caller.
 */
package unnamed;

import app.melromex.model.LocationConfig;
import kotlin.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class LocalFileSystem implements RemoteFileSystem {
    public final LocationConfig config;
    public final String root;

    static {
        LocationConfig.Companion companion = LocationConfig.Companion;
    }

    /**
     * A blank config path makes the root the absolute form of File.separator. Any other path is
     * made absolute against the working directory.
     */
    public LocalFileSystem(LocationConfig config) {
        super();
        String str = config.getPath();
        boolean blank = StringUtils.isBlank(str);
        String path2 = str;
        if (!blank) {
            File dir = new File(path2);
            String str2 = dir.getAbsolutePath();
            this.config = config;
            this.root = str2;
        } else {
            this.config = config;
            File file = new File(File.separator);
            String str3 = file.getAbsolutePath();
            this.root = str3;
        }
    }

    @Override
    public void setModifiedTime(long timeMillis, String path) {
        // A time of zero or less is ignored. The boolean result of setLastModified is not checked.
        if (timeMillis > 0) {
            File file = new File(path);
            file.setLastModified(timeMillis);
        }
    }

    @Override
    public RemoteEntry findChild(String parentPath, String name) {
        // Goes through stat, so a missing child gives null.
        File file1 = new File(parentPath, name);
        String str2 = file1.getPath();
        return stat(str2);
    }

    @Override
    public void delete(RemoteEntry entry) {
        File entry2 = new File(entry.path);

        // Children are deleted first because File.delete fails on a directory that is not empty. A
        // symlinked directory is not descended into: only the link is removed, not its target.
        boolean descend = entry.isDirectory && !Files.isSymbolicLink(entry2.toPath());
        if (descend) {
            File[] fileList = entry2.listFiles();
            // listFiles gives null when the directory cannot be read. The children are then
            // skipped, and the delete below reports the failure.
            if (fileList != null) {
                for (File file : fileList) {
                    delete(CoroutineUtils.toEntry(file));
                }
            }
        }

        boolean deleted = entry2.delete();
        // A failure is reported only if the file still exists, so a file that is already gone is
        // treated as deleted.
        if (!deleted && entry2.exists()) {
            StringBuilder sb = new StringBuilder("Could not delete \"");
            String str2 = entry.name;
            sb.append(str2);
            sb.append("\"");
            String sbStr = sb.toString();
            ErrorLog.report(String.valueOf(sbStr));
        }
    }

    @Override
    public RemoteEntry createDirectory(String parentPath, String name) {
        // The name is checked before any file is touched.
        CoroutineUtils.checkFileName(name);
        File file1 = new File(parentPath, name);
        // An existing entry is reported as a clash and gives null. mkdir creates only the last
        // level, so a missing parent also ends in the "could not create" report.
        if (!file1.exists()) {
            boolean newFolderCreated = file1.mkdir();

            if (newFolderCreated) {
                return CoroutineUtils.toEntry(file1);
            } else {
                StringBuilder sb = new StringBuilder("Could not create \"");
                sb.append(name);
                sb.append("\" (not allowed here?)");
                String sbStr = sb.toString();
                ErrorLog.report(String.valueOf(sbStr));
                return null;
            }
        } else {
            StringBuilder sb = new StringBuilder("\"");
            sb.append(name);
            sb.append("\" already exists");
            String sbStr = sb.toString();
            ErrorLog.report(sbStr);
            return null;
        }
    }

    @Override
    public String getRoot() {
        return this.root;
    }

    @Override
    public ArrayList getBreadcrumbs(String path) {
        ArrayList arrayList = new ArrayList();
        // Walks up from the absolute path to the file-system root.
        File curr = new File(path).getAbsoluteFile();

        while (curr != null) {
            String path2;
            // The root has an empty name, so its full path is used as its label instead.
            if (curr.getName().length() == 0) {
                path2 = curr.getPath();
            } else {
                path2 = curr.getName();
            }

            // Inserting at index 0 puts the list in root-first order. For example, "/a/b" gives
            // ("/", "/"), ("a", "/a"), ("b", "/a/b").
            arrayList.add(0, new Pair(path2, curr.getPath()));
            curr = curr.getParentFile();
        }

        return arrayList;
    }

    @Override
    public boolean canSetModifiedTime() {
        return true;
    }

    @Override
    public List list(String path) {
        File parentFile = new File(path);
        File[] children = parentFile.listFiles();
        // A null listing is explained by checking exists and isDirectory: missing, not a folder,
        // or not readable. An empty folder gives an empty list, not null.
        if (children == null) {
            if (parentFile.exists()) {
                if (!parentFile.isDirectory()) {
                    ErrorLog.report("Not a folder: ".concat(path));
                    return null;
                } else {
                    ErrorLog.report("Not allowed to open this folder");
                    return null;
                }
            } else {
                ErrorLog.report("The folder does not exist: ".concat(path));
                return null;
            }
        }

        ArrayList remoteFiles = new ArrayList(children.length);

        for (File child : children) {
            RemoteEntry file = CoroutineUtils.toEntry(child);
            remoteFiles.add(file);
        }

        return remoteFiles;
    }

    @Override
    public OutputStream openOutputStream(String parentPath, String name, long bytes) throws FileNotFoundException {
        CoroutineUtils.checkFileName(name);
        File outFile = new File(parentPath, name);
        // The caller owns the stream and must close it. FileOutputStream truncates an existing
        // file.
        FileOutputStream outputStream = new FileOutputStream(outFile);

        return outputStream;
    }

    @Override
    public LocationConfig getConfig() {
        return this.config;
    }

    @Override
    public RemoteEntry move(RemoteEntry oldFile, String destFolderPath, String name) {
        File oldFile2 = new File(oldFile.path);
        File newFile = new File(destFolderPath, name);
        // An existing destination gives null without a report.
        if (!newFile.exists()) {
            try {
                // ATOMIC_MOVE is requested. Any failure, including a move that cannot be atomic,
                // is caught and turned into null without a report.
                Files.move(oldFile2.toPath(), newFile.toPath(), StandardCopyOption.ATOMIC_MOVE);
                return CoroutineUtils.toEntry(newFile);
            }
            catch (Exception ee) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public RemoteEntry rename(RemoteEntry oldFile, String name) throws IOException {
        File parent = new File(oldFile.path);
        File parentFile = parent.getParentFile();
        CoroutineUtils.checkFileName(name);
        File newFile = new File(parentFile, name);
        // The target stays in the same parent folder. It is allowed when it does not exist yet, or
        // when PathStrings.samePath says it matches the source path.
        if (!newFile.exists() || PathStrings.samePath(newFile.getPath(), parent.getPath())) {
            // Unlike move, no copy option is given here, and failures are thrown to the caller as
            // IOException.
            Files.move(parent.toPath(), newFile.toPath());
            return CoroutineUtils.toEntry(newFile);
        } else {
            ErrorLog.report(Strings.concat3("\"", name, "\" already exists"));
            return null;
        }
    }

    @Override
    public InputStream openInputStream(String path) throws FileNotFoundException {
        File inFile = new File(path);
        FileInputStream inputStream = new FileInputStream(inFile);

        return inputStream;
    }

    @Override
    public String getDisplayPath(String path) {
        // getAbsolutePath only prefixes the working directory. It does not resolve "." or "..".
        String str3 = new File(path).getAbsolutePath();
        return str3;
    }

    @Override
    public RemoteEntry stat(String path) {
        File file1 = new File(path);
        boolean missing = !file1.exists();
        // exists follows links, so a link whose target is missing is still returned as an entry.
        if (missing && !Files.isSymbolicLink(file1.toPath())) {
            return null;
        } else {
            return CoroutineUtils.toEntry(file1);
        }
    }
}
