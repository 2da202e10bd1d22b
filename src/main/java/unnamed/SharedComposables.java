/*
 * Holds composable blocks and helpers that several screens reuse, so each block is built once when
 * the class loads.
 */
package unnamed;

/**
 * Pieces shared by the screens' compiled bodies: the job card menu's item labels and icons (the
 * fourth label depends on the job, see {@link JobMenuText}), a centred message, the picker's icon.
 */
public final class SharedComposables {
    /**
     * The JobMenuText kinds run from 1 to 9 through these fields in order. There is no fourth
     * label field, so the fifth label takes kind 4.
     */
    public static final ComposableBlock FIRST_ITEM_LABEL = new ComposableBlock(-1391420441, false, new JobMenuText(null, (byte) 1));
    public static final ComposableBlock SECOND_ITEM_LABEL = new ComposableBlock(-1391420442, false, new JobMenuText(null, (byte) 2));
    public static final ComposableBlock THIRD_ITEM_LABEL = new ComposableBlock(-1391420443, false, new JobMenuText(null, (byte) 3));
    public static final ComposableBlock FIFTH_ITEM_LABEL = new ComposableBlock(-1391420444, false, new JobMenuText(null, (byte) 4));
    public static final ComposableBlock FIRST_ITEM_ICON = new ComposableBlock(-1391420445, false, new JobMenuText(null, (byte) 5));
    public static final ComposableBlock SECOND_ITEM_ICON = new ComposableBlock(-1391420446, false, new JobMenuText(null, (byte) 6));
    public static final ComposableBlock THIRD_ITEM_ICON = new ComposableBlock(-1391420447, false, new JobMenuText(null, (byte) 7));
    public static final ComposableBlock FOURTH_ITEM_ICON = new ComposableBlock(-1391420448, false, new JobMenuText(null, (byte) 8));
    public static final ComposableBlock FIFTH_ITEM_ICON = new ComposableBlock(-1391420449, false, new JobMenuText(null, (byte) 9));

    /** A message in the middle of the free space: content centred in a box filling it. */
    public static void centeredMessage(Object content, Object composer, int changed) {
        ComposerImpl c = (ComposerImpl) composer;
        // Opens a layout node that the endEmit below closes; content is composed inside it.
        ViewNode box = c.emit(-1391420450, NodeConstructor.INSTANCE);
        box.setPolicy(MeasurePolicy.box(Alignment.CENTER));
        // Padding of 24 on all four sides, then the node fills both width and height.
        box.setModifier(Modifier.EMPTY.padding(24.0F, 24.0F, 24.0F, 24.0F).fill(true, true));
        ComposeUi.content(content, c);
        c.endEmit();
    }

    /** The icon of "Pick a folder…". */
    public static ImageVector pickerIcon() {
        // Looked up by its Material name.
        return UiKit.vector("Outlined.FolderOpen");
    }
}
