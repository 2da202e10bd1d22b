/*
 * Placement wrapper whose getters forward to inner, while run updates an index on the owning
 * SubcomposeState, runs delegate, and then disposes of slots. With kind 0, run sets activeCount
 * and runs delegate. It then scans the precomposed hash table and evicts each entry whose key is
 * absent from slotIds or sits at or beyond activeCount. Finally it disposes from currentIndex.
 * With any other kind, run sets currentIndex, runs delegate, and disposes only when the root has
 * no owner.
 */
package unnamed;

import java.util.Map;

public final class ForwardingAction implements Placement {
    public final byte kind;
    public final SubcomposeState owner;
    public final int version;
    public final Placement delegate;
    public final Placement inner;

    public ForwardingAction(Placement inner, SubcomposeState owner, int version, Placement delegate, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.version = version;
        this.delegate = delegate;
        this.inner = inner;
    }

    /**
     * Every getter calls the same method on inner in both branches, so kind has no effect on what
     * they return.
     */
    @Override
    public final Map getMetrics() {
        switch (kind) {
            case 0:
                return inner.getMetrics();
            default:
                return inner.getMetrics();
        }
    }

    @Override
    public final int getCount() {
        switch (kind) {
            case 0:
                return inner.getCount();
            default:
                return inner.getCount();
        }
    }

    @Override
    public final Transform getContent() {
        switch (kind) {
            case 0:
                return inner.getContent();
            default:
                return inner.getContent();
        }
    }

    @Override
    public final int getHeight() {
        switch (kind) {
            case 0:
                return inner.getHeight();
            default:
                return inner.getHeight();
        }
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Placement delegate = this.delegate;
        int version = this.version;
        SubcomposeState owner = this.owner;
        switch (kind) {
            case 0:
                // The scan below reads owner.activeCount again rather than using version, so any
                // change the delegate makes to it applies to the eviction.
                owner.activeCount = version;
                delegate.run();
                IndexedObjects table = owner.slotIds;
                HashTable set = owner.precomposed;
                long[] meta = set.metadata;
                // The last metadata word is not scanned. For example, if meta has length 3, then n
                // is 1 and words 0 and 1 are visited.
                int n = meta.length - 2;
                // Walk the occupied slots of the table and drop entries outside the active range.
                if (n >= 0) {
                    int i = 0;

                    while (true) {
                        long word = meta[i];
                        // An occupied control byte has its high bit clear, which breaks this
                        // equality. Words that pass the test therefore contain no occupied slot
                        // and are skipped whole.
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // This yields 8 while i < n, because ~(i - n) is non-negative and
                            // shifts to 0. When i == n, ~0 is -1 and shifts to 1, so only 7 bytes
                            // of the final word are examined.
                            int steps = 8 - (~(i - n) >>> 31);

                            for (int shift = 0; shift < steps; ++shift) {
                                // The low byte of word is the current slot's control byte, and
                                // values below 128 mark an occupied slot.
                                if ((word & 255L) < 128L) {
                                    // Each word covers eight slots. For example, i = 1 and shift =
                                    // 2 give entry 10.
                                    int entry = (i << 3) + shift;
                                    Object event = set.keys[entry];
                                    PrecomposedHandle value = (PrecomposedHandle) set.values[entry];
                                    int index = table.indexOf(event);
                                    // A negative index means the key is missing from slotIds. An
                                    // index at or past activeCount means its slot is no longer
                                    // active.
                                    if (index < 0 || index >= owner.activeCount) {
                                        if (index >= 0) {
                                            Object[] items = table.items;
                                            Object prev = items[index];
                                            // The slot stays in place but is marked REUSED instead
                                            // of holding the key.
                                            items[index] = SlotMarkers.REUSED;
                                        }

                                        // The handle is disposed only if the reuse policy asks for
                                        // it; the entry is removed either way.
                                        if (owner.reusePolicy.shouldDispose(event)) {
                                            value.dispose();
                                        }

                                        set.removeValueAt(entry);
                                    }
                                }

                                // Shifting moves the next control byte into the low position. Only
                                // the low 8 bits are compared, so sign extension has no effect.
                                word >>= 8;
                            }

                            // A 7-step pass happens only on word n, so this ends the scan after
                            // the final word.
                            if (steps != 8) {
                                break;
                            }
                        }

                        if (i == n) {
                            break;
                        }

                        ++i;
                    }
                }

                owner.disposeFrom(owner.currentIndex);
                return;
            default:
                // Unlike kind 0, this branch sets currentIndex and leaves activeCount unchanged.
                owner.currentIndex = version;
                delegate.run();
                // Disposal after the delegate runs happens here only while the root has no owner.
                if (owner.root.owner == null) {
                    owner.disposeFrom(owner.currentIndex);
                }
        }
    }
}
