package unnamed;

/** Stand-in for androidx.activity's default navigation-bar scrims of edge-to-edge. */
public final class ScrimColors {
    public static final int LIGHT_SCRIM = 0xe6ffffff;
    public static final int DARK_SCRIM = 0x801b1b1b;

    private ScrimColors() {
    }
}
