/*
 * It is thrown as a FileNotFoundException, so handlers for that type also catch it, and its
 * message carries the path.
 */
package unnamed;

import java.io.FileNotFoundException;

/** The WebDAV server answered 404 Not Found for a path. */
public final class WebDavNotFoundException extends FileNotFoundException {
    public WebDavNotFoundException(String path) {
        super("Not found on the server: " + path);
    }
}
