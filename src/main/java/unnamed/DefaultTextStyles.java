/*
 * Holds one lookup key, created once when the class loads, whose default value comes from a
 * DefaultValueFactory.
 */
package unnamed;

public abstract class DefaultTextStyles {

    public static final LookupKey DEFAULT_STYLE;

    static {
        DefaultValueFactory key = new DefaultValueFactory((byte) 14);
        DEFAULT_STYLE = new LookupKey(key, (byte) 1);
    }

}
