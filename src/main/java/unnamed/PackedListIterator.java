package unnamed;

import java.util.Iterator;

/**
 * Read-only iterator over a range of a [PackedList] that fails when the list
 * changes during iteration.
 */
public final class PackedListIterator implements Iterator, ReadOnlyMarker {
    public final PackedList list;

    public final int end;

    public int cursor;

    public final int expectedModCount;

    public PackedListIterator(PackedList list, int start, int end) {
        this.list = list;
        this.end = end;
        this.cursor = start;
        // Snapshot taken at creation; any later change to the list makes next() throw.
        this.expectedModCount = list.modCount;

        // Starting to iterate while the list is being written throws at once.
        if (this.list.writing) {
            ModCheck.throwConcurrentModification();
        }
    }

    @Override
    public boolean hasNext() {
        // Does not check for changes; only next() does.
        return this.cursor < this.end;
    }

    @Override
    public Object next() {
        if (this.list.modCount != this.expectedModCount) {
            ModCheck.throwConcurrentModification();
        }
        int n = this.cursor;
        // Entries are 5 ints wide; slot 3 holds the step to the next entry.
        this.cursor += this.list.data[3 + (n * 5)];
        return new PackedListNode(this.list, n, this.expectedModCount);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
