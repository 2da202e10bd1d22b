package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Alignments {
    public static final Alignment CENTER = Alignment.CENTER;
    public static final Alignment CENTER_VERTICALLY = Alignment.CENTER_VERTICALLY;
    public static final Alignment COLUMN_ALIGNMENT = Alignment.START;
    public static final Alignment HORIZONTAL_START = Alignment.START;
    public static final Alignment LIST_ALIGNMENT = Alignment.CENTER_HORIZONTALLY;
    public static final Alignment ROW_ALIGNMENT = Alignment.CENTER_VERTICALLY;
    public static final Alignment START = Alignment.START;
    public static final Alignment TOP_START = Alignment.TOP_START;
    public static final Alignment VERTICAL_CENTER = Alignment.CENTER_VERTICALLY;
    public static final Alignment VERTICAL_TOP = Alignment.TOP;
    public static final Alignment center = Alignment.CENTER;
    public static final Alignment centerVertical = Alignment.CENTER_VERTICALLY;
    public static final Alignment columnAlignment = Alignment.START;
    public static final Alignment contentAlignment = Alignment.START;
    public static final Alignment rowAlignment = Alignment.CENTER_VERTICALLY;
    public static final Alignment start = Alignment.START;
    public static final Alignment startHorizontal = Alignment.START;
    public static final Alignment topStart = Alignment.TOP_START;
    public static final ModifierChain fillSize = Modifier.EMPTY.fill(true, true);
    public static final ModifierChain fillWidth = Modifier.EMPTY.fill(true, false);

    public static ModifierChain width(Object m, float dp) {
        return Modifier.of(m).size(dp, Float.NaN);
    }
}
