package unnamed;

/**
 * One file or folder as a file system reports it. Times are epoch milliseconds (0 = unknown);
 * directory and isDirectory hold the same value; id is the provider's handle for the entry.
 */
public final class RemoteEntry {
    public final String path;
    public final String name;
    public final boolean isDirectory;
    public final boolean directory;
    public final long size;
    public final long modifiedAt;
    public final long createdAt;
    public final long accessedAt;
    public final boolean isHidden;
    public final boolean isSymlink;
    public final String permissions;
    public final String owner;
    public final String id;

    public RemoteEntry(String path, String name, boolean isDirectory, long size, long modifiedAt, long createdAt,
                       long accessedAt, boolean isHidden, boolean isSymlink, String permissions, String owner, String id) {
        this.path = path;
        this.name = name;
        this.isDirectory = isDirectory;
        this.directory = isDirectory;
        this.size = size;
        this.modifiedAt = modifiedAt;
        this.createdAt = createdAt;
        this.accessedAt = accessedAt;
        this.isHidden = isHidden;
        this.isSymlink = isSymlink;
        this.permissions = permissions;
        this.owner = owner;
        this.id = id;
    }

    /**
     * Bit i of mask set makes argument i (from 0 = path) take its default: false, 0 or null, and
     * the id (bit 11) defaults to the path.
     */
    public RemoteEntry(String path, String name, boolean isDirectory, long size, long modifiedAt, long createdAt,
                       long accessedAt, boolean isHidden, boolean isSymlink, String permissions, String owner, int mask) {
        this(path, name, (mask & 4) == 0 && isDirectory, (mask & 8) != 0 ? 0L : size, (mask & 16) != 0 ? 0L : modifiedAt,
                (mask & 32) != 0 ? 0L : createdAt, (mask & 64) != 0 ? 0L : accessedAt, (mask & 128) == 0 && isHidden,
                (mask & 256) == 0 && isSymlink, (mask & 512) != 0 ? null : permissions, (mask & 1024) != 0 ? null : owner, path);
    }

    /** A copy with a new path (mask bit 0 clear) and/or name (bit 1 clear); everything else is kept. */
    public static RemoteEntry copy(RemoteEntry entry, String path, String name, int mask) {
        return new RemoteEntry((mask & 1) != 0 ? entry.path : path, (mask & 2) != 0 ? entry.name : name, entry.isDirectory,
                entry.size, entry.modifiedAt, entry.createdAt, entry.accessedAt, entry.isHidden, entry.isSymlink,
                entry.permissions, entry.owner, entry.id);
    }
}
