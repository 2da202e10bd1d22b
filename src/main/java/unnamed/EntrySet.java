/*
 * Set view of a MapStore's entries: iteration uses an EntryIterator on the map, and size reads the
 * map's size field.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class EntrySet extends AbstractSet {
    public final MapStore map;

    public EntrySet(MapStore map) {
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.map);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
