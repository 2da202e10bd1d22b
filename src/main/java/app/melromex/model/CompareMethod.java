/*
 * Lists the two ways a sync can decide whether a file changed, each with a label and a description
 * for display. The companion returns a serializer held in a lazy value, and createSerializer
 * builds a kotlinx EnumSerializer over values() under the class's full name.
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

public enum CompareMethod {
    TIME_AND_SIZE(
            "Date and size",
            "Fast. A file counts as changed when its size or date modified changed."
    ),
    CONTENT(
            "File contents",
            "Slow but exact: files with the same size but a different date are read and compared byte by byte."
    );

    /**
     * Built once from values(), so entries follow declaration order: TIME_AND_SIZE, then CONTENT.
     */
    private static final EnumEntries entries = ComposerFlags.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private static final Lazy cachedSerializer$delegate = Lazies.lazy(LazyMode.PUBLICATION, new SerializerFactory((byte) 13));

    private final String label;

    CompareMethod(String label, String description) {
        this.label = label;
        this.description = description;
    }

    private final String description;

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getDescription() {
        return this.description;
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
            return (KSerializer) cachedSerializer$delegate.getValue();
        }
    }

    public static KSerializer createSerializer() {
        // EnumSerializer identifies a constant by its position in this array, which formats such
        // as JSON write as the constant's name, so renaming or reordering constants affects
        // previously stored values.
        return new EnumSerializer("app.melromex.model.CompareMethod", CompareMethod.values());
    }
}
