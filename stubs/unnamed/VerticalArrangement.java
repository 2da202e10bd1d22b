package unnamed;

/** Stand-in for Compose foundation's Arrangement type under a name the compiled bodies use; see {@link Arrangement}. */
public interface VerticalArrangement {
    /** Places the children one after another from the start (the merged Uninitialized kinds override this). */
    default void arrange(DensityLike density, int totalSize, int[] sizes, int[] outPositions) {
        int position = 0;
        for (int i = 0; i < sizes.length; i++) {
            outPositions[i] = position;
            position += sizes[i];
        }
    }
}
