package unnamed;

/** Stand-in for Compose foundation's Arrangement.spacedBy under another name: start-aligned children space dp apart (the alignment lambda is kept). */
public class ConstrainedSpacing extends SpacedArrangement {
    public ConstrainedSpacing(float space, Object alignment) {
        super(space, alignment);
    }
}
