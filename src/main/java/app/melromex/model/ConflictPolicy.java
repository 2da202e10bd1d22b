/*
 * Names the four ways to resolve a file that changed on both sides, each carrying a display label
 * and description. The companion serves a lazily held serializer, and createSerializer builds the
 * kotlinx EnumSerializer that reads and writes the constants.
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
import unnamed.SerializerFactory;

public enum ConflictPolicy {
    KEEP_BOTH(
            "Keep both",
            "The newer file wins; the other one is kept as “name (conflict …)”"
    ),
    NEWER_WINS(
            "Newer wins",
            "The file changed most recently replaces the other"
    ),
    SOURCE_WINS(
            "Source wins",
            "The source file always replaces the destination file"
    ),
    DESTINATION_WINS(
            "Destination wins",
            "The destination file always replaces the source file"
    );

    /**
     * Holds the constants in declaration order with KEEP_BOTH first, which is the order a list
     * built from getEntries shows them.
     */
    private static final EnumEntries entries = ComposerFlags.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private static final Lazy $cachedSerializer$delegate = Lazies.lazy(LazyMode.PUBLICATION, new SerializerFactory((byte) 16));

    private final String label;
    private final String description;

    ConflictPolicy(String label, String description) {
        this.label = label;
        this.description = description;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getDescription() {
        return description;
    }

    public final String getLabel() {
        return label;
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
        // The serial name is the fully qualified class name; constants are matched by position in
        // values(), and text formats such as JSON write them as names, so renaming one changes
        // stored values.
        return new EnumSerializer("app.melromex.model.ConflictPolicy", ConflictPolicy.values());
    }
}
