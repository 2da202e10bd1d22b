/*
 * Decides host name checks from the peer's leaf certificate. The trust manager's confirmation wins
 * first. Otherwise an exact match or a one-label wildcard match against the subject alternative
 * names decides, compared in lower case.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Accepts a certificate that the user confirmed for this server whatever names it carries;
 * otherwise the host name must match one of the certificate's DNS or IP subject alternative names.
 */
public final class HostnameVerifierImpl implements HostnameVerifier {
    public final TrustManagerImpl trustManager;
    public final Object owner;

    public HostnameVerifierImpl(TrustManagerImpl trustManager, Object owner) {
        this.trustManager = trustManager;
        this.owner = owner;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            Certificate[] chain = session.getPeerCertificates();
            // Index 0 is the server's own certificate; the rest of the chain is not examined.
            X509Certificate certificate = (X509Certificate) chain[0];
            if (trustManager.isConfirmed(certificate)) {
                return true;
            }
            Collection<List<?>> names = certificate.getSubjectAlternativeNames();
            if (names == null) {
                return false;
            }
            String host = hostname.toLowerCase(Locale.ROOT);
            for (List<?> name : names) {
                // Each entry holds a type and a value, and the value is compared as lower-case
                // text.
                String value = String.valueOf(name.get(1)).toLowerCase(Locale.ROOT);
                // Type 2 is a DNS name (a leading "*." covers one label), 7 an IP address.
                if (value.equals(host) || ((Integer) name.get(0) == 2 && value.startsWith("*.")
                        && host.endsWith(value.substring(1)) && host.indexOf('.') == host.length() - value.length() + 1)) {
                    // A wildcard needs exactly one label before its suffix. For "*.b.c" (5
                    // characters) and host "a.b.c", the first dot must be at 5 − 5 + 1 = 1, which
                    // holds. For "x.a.b.c" it must be at 3 but is at 1, so the match fails.
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // Any failure, such as a session without peer certificates or an unexpected entry
            // type, counts as a mismatch.
            return false;
        }
    }
}
