/*
 * Describes each kind of place a sync can read or write: a display label, whether it is reached
 * over the network, and the port offered by default. Serialization goes through a lazily held
 * serializer on the companion, with createSerializer building the EnumSerializer.
 */
package app.melromex.model;

import unnamed.DefaultMarker;
import kotlin.enums.EnumEntries;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.KSerializer;
import unnamed.Lazies;
import kotlin.Lazy;
import unnamed.LazyMode;
import unnamed.ComposerFlags;
import unnamed.EnumSerializerFactory;

public enum LocationKind {
    /**
     * The two on-device kinds are not network kinds and use port 0.
     */
    LOCAL("This device", false, 0),
    PICKED("Picked folder", false, 0),
    /**
     * Network kinds carry the usual port for their protocol; FTP and FTPS both default to 21,
     * while plain and TLS WebDAV differ, 80 against 443.
     */
    SFTP("SFTP (SSH)", true, 22),
    FTP("FTP", true, 21),
    FTPS("FTPS (FTP with TLS)", true, 21),
    WEBDAV("WebDAV / NAS (http)", true, 80),
    WEBDAVS("WebDAV / NAS (https)", true, 443),
    SMB("Windows share / NAS (SMB)", true, 445);

    private static final EnumEntries entries = ComposerFlags.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private static final Lazy $cachedSerializer$delegate = Lazies.lazy(LazyMode.PUBLICATION, new EnumSerializerFactory((byte) 9));

    LocationKind(String label, boolean network, int defaultPort) {
        this.label = label;
        this.network = network;
        this.defaultPort = defaultPort;
    }

    private final String label;
    private final boolean network;
    private final int defaultPort;

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getDefaultPort() {
        return this.defaultPort;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean getNetwork() {
        return network;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultMarker marker) {
            this();
        }

        public final KSerializer serializer() {
            return (KSerializer) $cachedSerializer$delegate.getValue();
        }
    }

    public static KSerializer createSerializer() {
        // Formats such as JSON store these constants by name, so renaming one changes how stored
        // values are read.
        return new EnumSerializer("app.melromex.model.LocationKind", LocationKind.values());
    }
}
