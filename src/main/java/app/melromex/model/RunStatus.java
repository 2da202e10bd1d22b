/*
 * Gives each state of a sync run a display label, with RUNNING covering a run that has not ended,
 * and isProblem separating the outcomes that count as problems. The companion hands out a lazily
 * held serializer, and createSerializer builds the EnumSerializer for it.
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

/**
 * How a run ended.
 */

public enum RunStatus {
    RUNNING("Running"),
    SUCCESS("Successful"),
    WARNING("Finished with errors"),
    FAILED("Failed"),
    /**
     * CANCELLED is a stop the user asked for and INTERRUPTED one that came before the run
     * finished; only the second counts as a problem.
     */
    CANCELLED("Stopped by you"),
    INTERRUPTED("Stopped before finishing"),
    SKIPPED("Skipped");

    private static final EnumEntries entries = ComposerFlags.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private static final Lazy $cachedSerializer$delegate = Lazies.lazy(LazyMode.PUBLICATION, new EnumSerializerFactory((byte) 24));

    private final String label;

    RunStatus(String label) {
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getLabel() {
        return label;
    }

    /** WARNING, FAILED and INTERRUPTED count as problems. */
    public final boolean isProblem() {
        // RUNNING, SUCCESS, CANCELLED and SKIPPED all return false.
        return this == WARNING || this == FAILED || this == INTERRUPTED;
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
        return new EnumSerializer("app.melromex.model.RunStatus", RunStatus.values());
    }
}
