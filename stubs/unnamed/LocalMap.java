package unnamed;

import java.util.HashMap;

/** Stand-in for Compose runtime's PersistentCompositionLocalMap: the locals in force where a node is made. */
public class LocalMap extends MapSnapshot implements CompositionLocalMap, LocalsMap, PersistentCompositionLocalMap, CompositionLocals {
    public final HashMap<Object, Object> values;

    public LocalMap(HashMap<Object, Object> values) {
        this.values = values;
    }
}
