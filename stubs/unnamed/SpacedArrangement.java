package unnamed;

/** Stand-in for Compose foundation's Arrangement.spacedBy(space): start-aligned children space dp apart (the alignment lambda is kept). */
public class SpacedArrangement extends Arrangement {
    public final Object alignment;

    public SpacedArrangement(float space, Object alignment) {
        super(space, 0);
        this.alignment = alignment;
    }
}
