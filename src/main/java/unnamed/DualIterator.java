/*
 * Adapts two sources to one Iterator, choosing by the mode set in the constructor. Mode 0 forwards
 * to an EntryIterator over a PersistentHashMap, and mode 1 to the iterator of a ListHolder's
 * entries. Every method switches on mode and casts delegate to match.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterates either the entries of a [PersistentHashMap] (mode 0) or, read-only,
 * the entries of a [ListHolder] (mode 1).
 */
public final class DualIterator implements Iterator, ReadOnlyMarker {
    public final byte mode;
    public final Iterator delegate;

    public DualIterator(PersistentHashMap map) {
        this.mode = 0;

        // Eight SlotCallback objects, each holding this iterator, are handed to the EntryIterator.
        SlotNode[] slots = new SlotNode[8];
        for (int i = 0; i < 8; i++) {
            slots[i] = new SlotCallback(this);
        }
        this.delegate = new EntryIterator(map, slots);
    }

    public DualIterator(ListHolder list) {
        this.mode = 1;
        this.delegate = list.entries.iterator();
    }

    @Override
    public boolean hasNext() {
        switch (mode) {
            case 0:
                return ((EntryIterator) delegate).hasNext;
            default:
                return delegate.hasNext();
        }
    }

    @Override
    public Object next() {
        switch (mode) {
            case 0:
                return (Map.Entry) ((EntryIterator) delegate).next();
            default:
                return (ListEntry) delegate.next();
        }
    }

    @Override
    public void remove() {
        switch (mode) {
            case 0:
                ((EntryIterator) delegate).remove();
                break;
            default:
                // Mode 1 rejects removal; mode 0 forwards it to the EntryIterator.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
