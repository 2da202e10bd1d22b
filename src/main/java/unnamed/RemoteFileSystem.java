package unnamed;

import app.melromex.model.LocationConfig;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The operations the engine and the folder picker need from one opened location. Paths are the
 * location's own (document ids for picked folders); folder operations take a parent and a name.
 */
public interface RemoteFileSystem extends Closeable {
    LocationConfig getConfig();

    String getRoot();

    /** The entry at path, or null when nothing is there. */
    RemoteEntry stat(String path);

    List<RemoteEntry> list(String path);

    /** The child called name in parentPath, or null; by default looked up in the listing. */
    default RemoteEntry findChild(String parentPath, String name) {
        List<RemoteEntry> children = list(parentPath);
        if (children != null) {
            for (RemoteEntry child : children) {
                if (child.name.equals(name)) {
                    return child;
                }
            }
        }
        return null;
    }

    InputStream openInputStream(String path) throws IOException;

    /** Creates or truncates parentPath/name; size is the expected length (a hint). */
    OutputStream openOutputStream(String parentPath, String name, long size) throws IOException;

    /** Makes one folder level; null when it cannot be made. */
    RemoteEntry createDirectory(String parentPath, String name);

    /** Deletes the entry, a folder with everything in it. */
    void delete(RemoteEntry entry) throws IOException;

    /** Renames in place. */
    RemoteEntry rename(RemoteEntry entry, String name) throws IOException;

    /** Moves into folderPath as name without overwriting; null when this cannot be done. */
    RemoteEntry move(RemoteEntry entry, String folderPath, String name);

    /** Sets the modification time where the file system can; by default it cannot. */
    default void setModifiedTime(long timeMillis, String path) {
    }

    /** True when setModifiedTime takes effect. */
    default boolean canSetModifiedTime() {
        return false;
    }

    /** The path as a user reads it. */
    String getDisplayPath(String path);

    /** (label, path) pairs from the root down to path. */
    ArrayList<kotlin.Pair<String, String>> getBreadcrumbs(String path);

    @Override
    default void close() {
    }
}
