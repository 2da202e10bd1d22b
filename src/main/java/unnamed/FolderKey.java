/*
 * Keys on a GraphicsPath: two FolderKeys are equal, and hash alike, exactly when their paths are
 * equal, and getPath returns the wrapped path.
 */
package unnamed;

public final class FolderKey extends PathOutline {

    public final GraphicsPath path;

    public FolderKey(GraphicsPath path) {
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
    public final GraphicsPath getPath() {
        return this.path;
    }

}
