package unnamed;

/**
 * One scanned entry under its path relative to the scanned folder ("a/b.txt").
 */
public final class FileEntry {
    public final RemoteEntry entry;
    public final String relativePath;
    public final FileMeta meta;

    public FileEntry(RemoteEntry entry, String relativePath) {
        this.entry = entry;
        this.relativePath = relativePath;
        this.meta = new FileMeta(entry.isDirectory ? FileMeta.FOLDER : FileMeta.FILE, entry.size, entry.modifiedAt);
    }
}
