/*
 * Index-addressed slots in an AtomicReferenceArray that grows on demand. Reads past the end yield
 * null, and writes past the end replace the array with a larger copy.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SlotArray {
    /**
     * Volatile so that readers see a replacement array once setSlot publishes it.
     */
    private volatile AtomicReferenceArray<Object> array;

    public SlotArray(int capacity) {
        this.array = new AtomicReferenceArray<>(capacity);
    }

    public final Object getSlot(int slot) {
        AtomicReferenceArray<Object> a = this.array;
        return slot < a.length() ? a.get(slot) : null;
    }

    public final int size() {
        return this.array.length();
    }

    public final void setSlot(int slot, SlotEntry value) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (slot < length) {
            atomicReferenceArray.set(slot, value);
        } else {
            // The new length is the larger of slot + 1 and double the old length; e.g. length 4
            // with slot 10 gives 11. Existing entries are copied before the new array is
            // published.
            int length2 = Math.max(slot + 1, length * 2);
            AtomicReferenceArray<Object> replacement = new AtomicReferenceArray<>(length2);
            for (int i = 0; i < length; i++) {
                replacement.set(i, atomicReferenceArray.get(i));
            }
            replacement.set(slot, value);
            this.array = replacement;
        }
    }
}
