package unnamed;

/**
 * Equality and hash both depend only on path, so keys with equal paths act as one map key.
 */
public final class FolderKey extends q00 {

    public final wl1 path;

    public FolderKey(wl1 path) {
        this.path = path;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FolderKey) && this.path.equals(((FolderKey) obj).path);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public final wl1 getPath() {
        return this.path;
    }

}
