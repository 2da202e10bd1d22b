/*
 * Lists when a sync runs: only on demand, at an interval, or daily at a set time, each with a
 * display label. The companion returns a lazily held serializer, and createSerializer builds the
 * EnumSerializer for the type.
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

public enum ScheduleKind {
    MANUAL("Only when I start it"),
    INTERVAL("Every few hours"),
    DAILY("At a set time");

    /**
     * Entries keep declaration order: MANUAL, INTERVAL, DAILY.
     */
    private static final EnumEntries entries = ComposerFlags.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private static final Lazy $cachedSerializer$delegate = Lazies.lazy(LazyMode.PUBLICATION, new EnumSerializerFactory((byte) 29));

    private final String label;

    ScheduleKind(String label) {
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return entries;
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
        // Constants are matched by position in values() and written as names in formats such as
        // JSON, so renaming one changes stored schedules.
        return new EnumSerializer("app.melromex.model.ScheduleKind", ScheduleKind.values());
    }
}
