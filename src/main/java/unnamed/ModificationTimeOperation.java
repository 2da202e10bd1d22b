/*
 * One FTP step that runs against a connected client: it sends the modification-time command for
 * path and returns the server's answer as a Boolean.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Sets an FTP file's modification time with MFMT (timestamp yyyyMMddHHmmss in UTC); returns
 * whether the server accepted it.
 */
public final class ModificationTimeOperation implements FtpOperation {
    public final String path;
    public final String timestamp;
    public final byte kind;

    public ModificationTimeOperation(String path, String timestamp, byte kind) {
        this.path = path;
        this.timestamp = timestamp;
        this.kind = kind;
    }

    @Override
    public Object run(FTPClient client) throws IOException {
        // Commons Net gives false when the server rejects the command; connection errors throw
        // IOException instead.
        return client.setModificationTime(path, timestamp);
    }
}
