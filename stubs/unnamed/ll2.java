package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class ll2 {
    /** The folder picker's button contents (app's): the root crumb, Up, close. */
    public static final ComposableBlock g = new ComposableBlock(-7110, false, new ButtonLabel("Storage", (byte) 1));
    public static final ComposableBlock h = new ComposableBlock(-7111, false, new ButtonLabel("Up", (byte) 1));
    public static final ComposableBlock i = new ComposableBlock(-7112, false, new ButtonLabel("Close", (byte) 1));

    public static ModifierChain K(Object composer, Object m) {
        return Modifier.of(m);
    }
}
