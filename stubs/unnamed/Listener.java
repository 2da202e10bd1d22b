/*
 * Unlike Compose's FlowRow, flowRow ignores maxItemsInEachRow, maxLines and itemAlignment.
 */
package unnamed;

/** Stand-in for Compose (layout, modifiers, widgets and composer helpers) under the holder name the compiled bodies call; the work is in ComposeUi, Modifier and MeasurePolicy. */
public final class Listener {

    public static void flowRow(Object modifier, Object horizontal, Object vertical, Object itemAlignment, int maxItemsInEachRow, int maxLines, Object content, Object composer, int changed, int defaults) {
        ComposeUi.flowRow(composer, modifier, horizontal, vertical, content);
    }

    public static void section(Object modifier, float space, Object content, Object composer, int changed) {
        ComposeUi.group(composer, false, modifier, content);
    }
}
