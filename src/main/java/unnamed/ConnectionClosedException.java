package unnamed;

import java.io.IOException;

/** The server closed the connection before sign-in could start. */
public final class ConnectionClosedException extends IOException {
    public ConnectionClosedException(String message) {
        super(message);
    }
}
