package unnamed;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;

/** Removes one FTP entry: kind 0 an (empty) folder with RMD, kind 1 a file with DELE. */
public final class DeleteAction implements FtpOperation {
    public final RemoteEntry entry;
    public final byte kind;

    public DeleteAction(RemoteEntry entry, byte kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public Object run(FTPClient client) throws IOException {
        boolean done = kind == 0 ? client.removeDirectory(entry.path) : client.deleteFile(entry.path);
        if (!done) {
            FtpQuery.refuse(client);
        }
        return null;
    }
}
