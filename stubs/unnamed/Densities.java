package unnamed;

/** Stand-in for Compose (composer helpers, modifiers, state and theme constants) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Densities {
    public static final LookupKey LOCAL_DENSITY = new LookupKey((LocalDefault) c -> new DensityLike(c.context.getResources().getDisplayMetrics().density), (byte) 0);
}
