/*
 * Read-only view that shows source in reverse without copying it: the size comes from source, and
 * get maps position i to lastIndex minus i. Every iterator is a ReversedListIterator starting at 0
 * or at the given position.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReversedList extends ListBase {
    public final List source;

    public ReversedList(List source) {
        super(0);
        this.source = source;
    }

    @Override
    public int getSize() {
        return this.source.size();
    }

    @Override
    public Object get(int index) {
        // An index outside 0 to lastIndex throws IndexOutOfBoundsException, with the valid range
        // in the message.
        if (index < 0 || index > Checks.lastIndex(this)) {
            throw new IndexOutOfBoundsException(StringBuilders.of(index, "Element index ", " must be in range [")
                    .append(new IntSpan(0, Checks.lastIndex(this), 1)).append("].").toString());
        }
        // Read from the opposite end of the backing list
        int reversedIndex = Checks.lastIndex(this) - index;
        // Example: when lastIndex is 3, index 0 reads source position 3 and index 3 reads position
        // 0.
        return this.source.get(reversedIndex);
    }

    @Override
    public Iterator iterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int start) {
        return new ReversedListIterator(this, start);
    }
}
