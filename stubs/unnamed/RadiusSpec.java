package unnamed;

/** Stand-in for Compose foundation's Arrangement.spacedBy under another name; see {@link SpacedArrangement}. */
public final class RadiusSpec extends SpacedArrangement {
    public RadiusSpec(float space, Object alignment) {
        super(space, alignment);
    }
}
