/*
 * Adapts Apache SSHD objects to a plain Predicate: kind picks which check runs, and negate changes
 * the result in a different way for each case.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.sshd.client.keyverifier.KnownHostsServerKeyVerifier;
import org.apache.sshd.common.BuiltinFactory;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.NamedResource;
import org.apache.sshd.common.OptionalFeature;

/**
 * Predicate that forwards to one of several library filters, selected by {@code kind}.
 */
public final class FactoryFilter implements Predicate {
    public final byte kind;
    public final boolean negate;

    public FactoryFilter(byte kind, boolean negate) {
        this.kind = kind;
        this.negate = negate;
    }

    @Override
    public boolean test(Object o) {
        boolean negate = this.negate;
        switch(kind){
            // Kind 0 returns true outright when negate is set and otherwise returns isSupported().
            // Kind 2 and any other kind do the reverse: they return true outright when negate is
            // clear and otherwise return isSupported().
            case 0: return negate || ((BuiltinFactory<?>) o).isSupported();
            // With negate clear this accepts only host entries whose marker is "revoked". With
            // negate set it accepts every other entry.
            case 1: return negate != "revoked".equals(((KnownHostsServerKeyVerifier.HostEntryPair) o).getHostEntry().getMarker());
            case 2: return !negate || ((OptionalFeature) o).isSupported();
            default: return !negate || ((OptionalFeature) (NamedResource) o).isSupported();
        }
    }
}
