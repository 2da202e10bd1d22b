/*
 * Declares an FTP step that may throw IOException, and lets it be called through invoke where no
 * checked exception is declared.
 */
package unnamed;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;

/**
 * One step on FtpFileSystem's shared control connection; FtpFileSystem.execute runs it under its
 * lock and may run it a second time on a fresh connection after an IOException, which invoke
 * passes on undeclared.
 */
public interface FtpOperation {
    Object run(FTPClient client) throws IOException;

    default Object invoke(FTPClient client) {
        try {
            return run(client);
        } catch (IOException e) {
            // T is fixed as RuntimeException, so the compiler sees nothing checked. The erased
            // cast rethrows the same IOException, so a caller must catch Exception to see it.
            throw FtpOperation.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
