/*
 * Carries one FTP request as an FtpOperation: the path and a kind byte decide what run does on the
 * client it is handed. The path-and-kind constructor leaves fileSystem null, while the other sets
 * kind 0, the folder listing. Any kind other than 1 and 3 falls to the listing. Failures go
 * through refuse, which hands the server's trimmed last reply to ErrorLog.fail.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP queries by kind: 0 lists a folder as RemoteEntry items (MLSD where the server offers it,
 * else LIST), 1 asks for one entry with MLST (null when the server gives none), 3 creates a folder.
 */
public final class FtpQuery implements FtpOperation {
    public final String path;
    public final FtpFileSystem fileSystem;
    public final byte kind;

    public FtpQuery(String path, byte kind) {
        this.path = path;
        this.fileSystem = null;
        this.kind = kind;
    }

    public FtpQuery(String path, FtpFileSystem fileSystem) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.kind = 0;
    }

    /** Fails with the server's last reply. */
    static void refuse(FTPClient client) {
        ErrorLog.fail(StringUtils.trim(client.getReplyString()).toString());
    }

    @Override
    public Object run(FTPClient client) throws IOException {
        switch (kind) {
            case 1:
                // A server without MLST answers with an error, which mlistFile reports as null.
                return client.hasFeature("MLST") ? client.mlistFile(path) : null;
            case 3:
                // makeDirectory reports a refusal as false rather than an exception, so the reply
                // is turned into a failure here.
                if (!client.makeDirectory(path)) {
                    refuse(client);
                }
                return null;
            default: {
                // LIST leaves out names starting with a dot unless asked ("LIST -a").
                client.setListHiddenFiles(true);
                // MLST support also selects MLSD. Either call returns parsed entries, and the
                // outcome of the exchange is read from the reply code next.
                FTPFile[] files = client.hasFeature("MLST") ? client.mlistDir(path) : client.listFiles(path);
                if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
                    refuse(client);
                }
                // Each child's path is the normalized folder joined with the name that
                // RemotePaths.getName takes from the server's name.
                String folder = RemotePaths.normalize(path);
                // A raw list of RemoteEntry objects, returned as the Object result.
                ArrayList entries = new ArrayList();
                for (FTPFile file : files) {
                    // Unparsable LIST lines come back as null; "." and ".." are not children.
                    if (file == null || file.getName() == null || file.getName().equals(".") || file.getName().equals("..")) {
                        continue;
                    }
                    String name = RemotePaths.getName(file.getName());
                    entries.add(FtpFileSystem.toRemoteEntry(file, RemotePaths.join(folder, name)));
                }
                return entries;
            }
        }
    }
}
