/*
 * Shows the events log as a scrolling list with one text per line, inset from the container's
 * edges; EMPTY_LOG holds the prebuilt content for a log with no lines.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.List;

/** The History's events log: its lines (newest first) as a list, or "No events yet.". */
public final class LogViews {
    public static final ComposableBlock EMPTY_LOG = new ComposableBlock(-1202417664, false, new ComposableScreenContent((byte) 16));

    public static void logLines(List lines, Object modifier, Object composer, int changed) {
        LazyLists.lazyColumn(0, 0, null, null, null, composer, null, (Transform) scope -> {
            ((ListScope) scope).items(lines.size(), null, null, (kotlin.jvm.functions.Function4) (item, index, c, f) -> {
                Texts.text(lines.get((Integer) index), null, 0L, 12L, null, null, 0L, 0L, 0, true, 0, 0, null, c, 0, 0, 131070);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }, null, modifier, new PaddingValues(16.0F, 8.0F, 16.0F, 8.0F), false);
    }
}
