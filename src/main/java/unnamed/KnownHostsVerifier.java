/*
 * Verifies an SSH server's public key while connecting. Its fingerprint is compared with the one
 * stored under id, and the user is asked through the settings coordinator when none is stored.
 */
package unnamed;

import app.melromex.model.LocationConfig;

import java.net.SocketAddress;
import java.security.PublicKey;

import org.apache.sshd.client.keyverifier.ServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.config.keys.KeyUtils;

/**
 * Checks an SSH server's host key against the fingerprint trusted for it (AppSettings.trusted under
 * "ssh:host:port"). A known key passes, a changed key is rejected, an unknown key is put to the
 * user once and remembered when accepted.
 */
public final class KnownHostsVerifier implements ServerKeyVerifier {
    public final SettingsCoordinator keys;
    public final String id;
    public final LocationConfig cfg;
    public final int port;

    public KnownHostsVerifier(SettingsCoordinator keys, String id, LocationConfig cfg, int port) {
        this.keys = keys;
        this.id = id;
        this.cfg = cfg;
        this.port = port;
    }

    @Override
    public boolean verifyServerKey(ClientSession session, SocketAddress remoteAddress, PublicKey serverKey) {
        String fingerprint = KeyUtils.getFingerPrint(serverKey);
        String known = TrustManagerImpl.trusted(keys, id);
        // A stored fingerprint decides on its own: any mismatch returns false without a prompt.
        if (known != null) {
            return known.equals(fingerprint);
        }
        // The prompt shows the host and port with the key's fingerprint. A refusal or an
        // IdentityException rejects the key and stores nothing.
        try {
            if (!keys.confirmIdentity(new PeerIdentity(cfg.getHost() + ":" + port, fingerprint))) {
                return false;
            }
        } catch (IdentityException e) {
            return false;
        }
        // Only an accepted key is stored, so later connections compare against it without asking.
        keys.addTrusted(id, fingerprint);
        return true;
    }
}
