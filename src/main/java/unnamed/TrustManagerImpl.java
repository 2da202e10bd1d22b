/*
 * Decides whether a TLS server certificate is accepted for one host and port. checkServerTrusted
 * first asks the platform's default trust manager. Only when that throws does it compare the leaf
 * certificate's SHA-256 fingerprint with the one stored under id. When neither matches, it asks
 * the user through keys.confirmIdentity and stores the fingerprint if the user accepts. The stored
 * state lives in the settings behind keys, so a later handshake with the same certificate passes
 * without asking. Client certificates are always refused, and no issuers are advertised.
 */
package unnamed;

import app.melromex.model.AppSettings;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server certificate that the system trusts, or one whose fingerprint was confirmed once
 * by the user for this host and port (kept in AppSettings.trusted under "tls:host:port"). An
 * unknown certificate is put to the user through SettingsCoordinator.confirmIdentity.
 */
public final class TrustManagerImpl implements X509TrustManager {
    public final SettingsCoordinator keys;
    public final String host;
    public final int port;
    public final String id;

    public TrustManagerImpl(SettingsCoordinator keys, String host, int port) {
        this.keys = keys;
        this.host = host;
        this.port = port;
        // The host is lower-cased with the root locale, so "Nas" and "NAS" on port 443 share the
        // key "tls:nas:443".
        this.id = "tls:" + host.toLowerCase(Locale.ROOT) + ":" + port;
    }

    /** The value trusted for [id], or null. */
    public static String trusted(SettingsCoordinator keys, String id) {
        // An id with no entry gives null, which never equals a fingerprint, so isConfirmed is
        // false.
        return ((SettingsStore) keys.source).getSettings().getTrusted().get(id);
    }

    /** SHA-256 of the certificate, as colon-separated hex. */
    public static String fingerprint(X509Certificate certificate) throws CertificateException {
        try {
            StringBuilder text = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded())) {
                // Each byte becomes two upper-case hex digits, with a colon before every byte but
                // the first. Bytes 0x0A and 0xFF give "0A:FF", and a 32-byte digest gives 95
                // characters.
                text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
            }
            return text.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // The exception is wrapped so callers see only CertificateException, which the
            // trust-manager methods declare.
            throw new CertificateException(e);
        }
    }

    /** The platform's default trust manager. */
    static X509TrustManager system() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default set of trusted
        // certificates.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No system trust manager");
    }

    /** True when the certificate is the one the user confirmed for this server. */
    public boolean isConfirmed(X509Certificate certificate) throws CertificateException {
        return fingerprint(certificate).equals(trusted(keys, id));
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // Any exception counts as not system-trusted, including a failure to build the system
            // trust manager.
            system().checkServerTrusted(chain, authType);
            return;
        } catch (Exception notSystemTrusted) {
            // Falls through to the certificates confirmed by the user.
        }
        // Only the first certificate of the chain, the server's own, is compared with the stored
        // fingerprint.
        if (isConfirmed(chain[0])) {
            return;
        }
        String fingerprint = fingerprint(chain[0]);
        boolean accepted;
        try {
            // The user is shown host:port and the fingerprint. Both a false answer and an
            // IdentityException end as a CertificateException, which fails the handshake.
            accepted = keys.confirmIdentity(new PeerIdentity(host + ":" + port, fingerprint));
        } catch (IdentityException e) {
            throw new CertificateException(e.getMessage(), e);
        }
        if (!accepted) {
            throw new CertificateException("The certificate of " + host + ":" + port + " was not trusted");
        }
        // The fingerprint is stored only after acceptance, so the next handshake with the same
        // certificate passes isConfirmed without asking. A changed certificate has a different
        // fingerprint and is asked about again.
        keys.addTrusted(id, fingerprint);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Only server checks are supported; any client chain is rejected.
        throw new CertificateException("Client certificates are not checked here");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
