/*
 * Lets an implementer supply names only through getElementName; getNameAt is served from it by
 * default, so the two agree unless it is overridden.
 */
package unnamed;

import java.util.Set;

/**
 * A descriptor whose elements have names (kotlinx.serialization's CachedNames role): the element
 * names and the name at a position.
 */
public interface NamedElements extends ProtoDescriptor {
    Set getSerialNames();

    String getElementName(int index);

    @Override
    default String getNameAt(int index) {
        return getElementName(index);
    }
}
