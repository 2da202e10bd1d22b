package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Compares a source (left) file with a destination (right) file byte by byte.
 */
public final class EntryMatcher {
    public final RemoteFileSystem left;
    public final RemoteFileSystem right;

    public EntryMatcher(RemoteFileSystem left, RemoteFileSystem right) {
        this.left = left;
        this.right = right;
    }

    /** True when both files hold the same bytes; a read error throws. */
    public Boolean invoke(FileEntry a, FileEntry b) {
        try (InputStream x = new BufferedInputStream(left.openInputStream(a.entry.path));
             InputStream y = new BufferedInputStream(right.openInputStream(b.entry.path))) {
            while (true) {
                int c = x.read();
                if (c != y.read()) {
                    return false;
                }
                if (c < 0) {
                    return true;
                }
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
