package unnamed;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Renames an FTP entry to a full path (RNFR/RNTO). Kind 0 fails with the server's reply when the
 * server refuses; kind 1 returns whether it was done.
 */
public final class RenameOperation implements FtpOperation {
    public final RemoteEntry entry;
    public final String target;
    public final byte kind;

    public RenameOperation(RemoteEntry entry, String target, byte kind) {
        this.entry = entry;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object run(FTPClient client) throws IOException {
        boolean done = client.rename(entry.path, target);
        if (kind == 1) {
            return done;
        }
        if (!done) {
            FtpQuery.refuse(client);
        }
        return null;
    }
}
