/*
 * Wraps an upload stream so that close finishes the transfer. A null client selects the smbj File
 * path, otherwise the FTP path is taken. The closed flag lets close run once; any later call
 * returns at once.
 */
package unnamed;

import com.hierynomus.smbj.share.File;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;

/**
 * An upload stream that finishes the transfer on close: for FTP it completes the pending STOR
 * (a refused transfer fails here with the server's reply) and closes the transfer's own
 * connection; for SMB it closes the file handle.
 */
public final class FtpOutputStream extends FilterOutputStream {
    public final FTPClient client;
    public final File smbFile;
    private boolean closed;

    public FtpOutputStream(OutputStream stream, FTPClient client, FtpFileSystem fileSystem) {
        super(stream);
        this.client = client;
        this.smbFile = null;
    }

    public FtpOutputStream(OutputStream stream, File smbFile) {
        super(stream);
        this.client = null;
        this.smbFile = smbFile;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Passes the whole block to the wrapped stream, where FilterOutputStream's own version
        // would write it one byte at a time.
        out.write(b, off, len);
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        if (client == null) {
            try {
                out.close();
            } finally {
                smbFile.close();
            }
            return;
        }
        try {
            out.close();
            // Reached only after the data stream closed. If that close throws, this check is
            // skipped, but the client is still closed below.
            if (!client.completePendingCommand()) {
                throw new IOException("Upload failed: " + StringUtils.trim(client.getReplyString()));
            }
        } finally {
            FtpFileSystem.closeQuietly(client);
        }
    }
}
