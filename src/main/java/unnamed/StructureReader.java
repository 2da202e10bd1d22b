package unnamed;

import kotlinx.serialization.encoding.CompositeDecoder;

/** Renamed CompositeDecoder of kotlinx.serialization. */
public interface StructureReader extends CompositeDecoder {
}
