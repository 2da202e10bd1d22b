package unnamed;

import kotlinx.serialization.DeserializationStrategy;

/** Renamed DeserializationStrategy of kotlinx.serialization. */
public interface SerializerWithResult extends DeserializationStrategy<Object> {
}
