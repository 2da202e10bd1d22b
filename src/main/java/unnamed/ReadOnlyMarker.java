package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Renamed read-only collection marker of the Kotlin standard library (KMappedMarker). */
public interface ReadOnlyMarker extends KMappedMarker {
}
