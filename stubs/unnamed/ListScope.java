/*
 * Every item is composed on each compose call, unlike a Compose lazy list, which composes only the
 * items in view; contentType and flags are ignored.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Stand-in for Compose foundation's LazyListScope: collects a lazy list's items (single items and
 * counted runs with optional keys); the list then composes every one of them in order, each in a
 * group of its key, so what an item remembers follows its key.
 */
public class ListScope {
    private final ArrayList<Object[]> entries = new ArrayList<>();

    /** One item. */
    public static void item(ListScope scope, Object key, Object content, int flags) {
        scope.entries.add(new Object[]{key, content, -1, null});
    }

    /** count items; key maps an index to the item's key (or is null); itemContent takes the index. */
    public void items(int count, Object key, Object contentType, Object itemContent) {
        entries.add(new Object[]{null, itemContent, count, key});
    }

    public static void simpleItems(ListScope scope, int count, Object content) {
        scope.items(count, null, null, content);
    }

    final void compose(ComposerImpl composer) {
        int position = 0;
        for (Object[] entry : entries) {
            int count = (Integer) entry[2];
            if (count < 0) {
                composer.startGroup(entry[0] != null ? entry[0].hashCode() : position);
                ((Function3) entry[1]).invoke(ContentScopes.INSTANCE, composer, 0);
                composer.endGroup();
                position++;
                continue;
            }
            for (int i = 0; i < count; i++) {
                Object key = entry[3] != null ? ((Function1) entry[3]).invoke(i) : null;
                composer.startGroup(key != null ? key.hashCode() : position);
                ((Function4) entry[1]).invoke(ContentScopes.INSTANCE, i, composer, 0);
                composer.endGroup();
                position++;
            }
        }
    }
}
