/*
 * Writes each child's start offset into outPositions from its size. Kind 0 packs the children
 * against the end of totalSize and any other kind packs them from zero; the constructor always
 * sets kind 1.
 */
package unnamed;

public final class ArrangementStrategy implements VerticalArrangement {

    public final byte kind;

    public ArrangementStrategy() {
        this.kind = 1;
    }

    @Override
    public final void arrange(DensityLike density, int totalSize, int[] sizes, int[] outPositions) {
        byte mode = this.kind;
        if (mode == 0) {
            int used = 0;
            for (int size : sizes) {
                used += size;
            }
            int length = sizes.length;
            // Example: totalSize 100 and sizes {20, 30} give used 50 and positions {50, 70}, so
            // the last child ends at 100.
            int position = totalSize - used;
            int outIndex = 0;
            for (int index = 0; index < length; index++) {
                int size = sizes[index];
                outPositions[outIndex] = position;
                position += size;
                outIndex++;
            }
            return;
        }
        // Sizes {20, 30} give positions {0, 20}; outPositions needs at least sizes.length slots.
        int length = sizes.length;
        int position = 0;
        int outIndex = 0;
        for (int index = 0; index < length; index++) {
            int size = sizes[index];
            outPositions[outIndex] = position;
            position += size;
            outIndex++;
        }
    }

    @Override
    public final String toString() {
        byte mode = this.kind;
        if (mode != 0) {
            return "Arrangement#Top";
        }
        return "Arrangement#Bottom";
    }

}
