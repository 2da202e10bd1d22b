/*
 * Chooses how much a run writes to its log: only a summary, or also each changed file. Each
 * constant has a label and a description for display, and the companion and createSerializer
 * provide the kotlinx serializer.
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

public enum LogDetail {
    SUMMARY(
            "Summary",
            "Start, end, totals and errors"
    ),
    CHANGES(
            "Every change",
            "Also each file that was copied, updated or deleted"
    );

    /**
     * Entries follow declaration order, SUMMARY before CHANGES.
     */
    private static final EnumEntries entries = ComposerFlags.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private static final Lazy $cachedSerializer$delegate = Lazies.lazy(LazyMode.PUBLICATION, new EnumSerializerFactory((byte) 10));

    private final String label;
    private final String description;

    LogDetail(String label, String description) {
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
        // The serializer matches constants by position in values(), and formats such as JSON write
        // them as names, so keep the names stable for stored settings.
        return new EnumSerializer("app.melromex.model.LogDetail", LogDetail.values());
    }
}
