package unnamed;

import java.util.Collection;
import java.util.function.Supplier;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.keyverifier.KnownHostsServerKeyVerifier;
import org.apache.sshd.common.util.io.PathScanningMatcher;
import org.apache.sshd.sftp.client.fs.SftpClientDirectoryScanner;
import org.apache.sshd.sftp.client.fs.SftpPathDirectoryScanner;

/**
 * Supplier whose result is chosen by the type byte fixed at construction. Every call passes the
 * same collection to the selected body (the library lambdas' bodies, which sshd keeps private).
 */
public final class SshFactorySupplier implements Supplier {
    public final byte type;
    public final Collection collection;

    public SshFactorySupplier(Collection collection, byte b) {
        this.type = b;
        this.collection = collection;
    }

    @Override
    public final Object get() {
        Object localSubsystemFactories;

        switch (this.type) {
            case 0:
                localSubsystemFactories = this.collection;
                break;
            case 1:
                localSubsystemFactories = new java.util.ArrayList(this.collection.size());
                break;
            case 2:
                localSubsystemFactories = new java.util.ArrayList(this.collection.size());
                break;
            case 3:
                localSubsystemFactories = new java.util.ArrayList(this.collection.size());
                break;
            // Any type other than 0 to 3 falls through to this branch.
            default:
                localSubsystemFactories = new java.util.ArrayList(this.collection.size());
                break;
        }

        return localSubsystemFactories;
    }
}
