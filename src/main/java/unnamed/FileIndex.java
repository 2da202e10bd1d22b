package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A scanned folder: the kept entries by relative path, the folders that could not be listed
 * (relative path to message), leftover partial files and how many entries the filters left out.
 */
public final class FileIndex {
    public final String root;
    public final LinkedHashMap<String, FileEntry> entries = new LinkedHashMap<>();
    public final LinkedHashMap<String, String> errors = new LinkedHashMap<>();
    public final ArrayList<RemoteEntry> partialFiles = new ArrayList<>();
    public int skippedCount;

    public FileIndex(String root) {
        this.root = root;
    }

    public FileEntry find(String path) {
        return entries.get(path);
    }

    /** True when path lies in a folder that could not be listed, so its contents are unknown. */
    public boolean isIgnored(String path) {
        for (String folder : errors.keySet()) {
            if (folder.length() == 0 || path.equals(folder) || path.startsWith(folder + "/")) {
                return true;
            }
        }
        return false;
    }

    /** How many files are at or under path ("" = all). */
    public int countFiles(String path) {
        int count = 0;
        for (FileEntry e : entries.values()) {
            if (e.meta.kind == FileMeta.FILE && (path.length() == 0 || e.relativePath.equals(path) || e.relativePath.startsWith(path + "/"))) {
                count++;
            }
        }
        return count;
    }
}
