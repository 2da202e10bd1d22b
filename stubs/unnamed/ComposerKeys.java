package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ComposerKeys {
    public static final SlotMarker UNINITIALIZED = SlotMarker.EMPTY;
    public static final SlotMarker EMPTY = SlotMarker.EMPTY;
    public static final SlotMarker empty = SlotMarker.EMPTY;
}
