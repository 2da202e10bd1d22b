/*
 * Holds one shared CounterCell, which starts at 0, in DEFAULT.
 */
package unnamed;

public abstract class ResourceHolder {
    public static final CounterCell DEFAULT;

    static {
        DEFAULT = new CounterCell(0);
    }
}
