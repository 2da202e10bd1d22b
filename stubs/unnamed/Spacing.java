package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Spacing {
    /** Which spacing constant this is (SpacingConstants' small = 12, large = 13). */
    public final byte kind;

    public Spacing(byte kind) {
        this.kind = kind;
    }

    public static ModifierChain padding(Object m, float all) {
        return Modifier.of(m).padding(all, all, all, all);
    }
    public static final float rowHeight = 48f;
    public static final float rowPadding = 8f;
}
