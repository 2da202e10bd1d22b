/*
 * Defines the three sync modes, each with a label, a short direction label read through getShort,
 * and a longer description for display. ECHO and CONTRIBUTE copy one way from source to
 * destination and differ in whether deletions reach the destination, while SYNCHRONIZE copies both
 * ways. The companion hands out a lazily held serializer, and createSerializer builds the
 * EnumSerializer.
 */
package app.melromex.model;

import unnamed.DefaultMarker;
import kotlin.enums.EnumEntries;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.KSerializer;
import unnamed.KeyFactory;
import unnamed.Lazies;
import kotlin.Lazy;
import unnamed.LazyMode;
import unnamed.ComposerFlags;

public enum SyncMode {
    /**
     * Mirrors the source exactly: changes made only in the destination are undone.
     */
    ECHO(
            "Echo",
            "One-way",
            "New and changed files are copied from the source to the destination. Files deleted or renamed in the source are deleted in the destination too. Changes made in the destination are undone. Ideal for an exact backup copy."
    ),
    SYNCHRONIZE(
            "Synchronize",
            "Two-way",
            "New, changed, renamed and deleted files are copied in both directions, so both sides end up the same. Use it to work on the same files in two places."
    ),
    /**
     * Never deletes in the destination, so files removed from the source stay there.
     */
    CONTRIBUTE(
            "Contribute",
            "One-way, no deletions",
            "New and changed files are copied from the source to the destination, but nothing is ever deleted in the destination. Ideal for an archive that keeps everything, such as photos."
    );

    private static final EnumEntries entries = ComposerFlags.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private static final Lazy $cachedSerializer$delegate = Lazies.lazy(LazyMode.PUBLICATION, new KeyFactory((byte) 10));

    SyncMode(String label, String shortLabel, String description) {
        this.label = label;
        this.shortLabel = shortLabel;
        this.description = description;
    }

    private final String label;
    private final String shortLabel;
    private final String description;

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getDescription() {
        return description;
    }

    public final String getLabel() {
        return label;
    }

    /**
     * Returns the shortLabel field, such as "One-way" for ECHO; the getter name differs from the
     * field name.
     */
    public final String getShort() {
        return shortLabel;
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
        // Constants are matched by position in values() and written as names in formats such as
        // JSON, so keep them stable.
        return new EnumSerializer("app.melromex.model.SyncMode", SyncMode.values());
    }
}
