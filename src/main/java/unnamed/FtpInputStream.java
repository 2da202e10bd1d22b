/*
 * Wraps a download stream so that closing it also ends what holds the transfer open. The FTP
 * constructor fixes kind 0 and keeps the FTPClient. The SMB constructor keeps the smbj File and
 * the kind it is given, and close takes the SMB path only for kind 1. A closed flag makes every
 * close after the first a no-op, so the client or handle is released once.
 */
package unnamed;

import com.hierynomus.smbj.share.File;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;

/**
 * A download stream that releases what holds it open on close: for FTP (kind 0) the transfer's
 * own control connection, after completing the pending RETR; for SMB (kind 1) the file handle.
 */
public final class FtpInputStream extends FilterInputStream {
    public final FTPClient client;
    public final File smbFile;
    public final byte kind;
    private boolean closed;

    public FtpInputStream(InputStream stream, FTPClient client, FtpFileSystem fileSystem) {
        super(stream);
        this.client = client;
        this.smbFile = null;
        this.kind = 0;
    }

    public FtpInputStream(File smbFile, InputStream stream, byte kind) {
        super(stream);
        this.client = null;
        this.smbFile = smbFile;
        this.kind = kind;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        if (kind == 1) {
            try {
                // The finally block closes the file handle even when closing the data stream
                // throws.
                in.close();
            } finally {
                smbFile.close();
            }
            return;
        }
        try {
            // The data stream must be closed before completePendingCommand, which then reads the
            // server's reply to the transfer; its boolean result is ignored.
            in.close();
            // A download closed before its end leaves a failure reply, which is of no interest.
            client.completePendingCommand();
        } finally {
            // Runs whether or not the steps above threw, so the transfer's connection is released
            // in every case.
            FtpFileSystem.closeQuietly(client);
        }
    }
}
