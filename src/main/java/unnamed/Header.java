/*
 * Immutable holder of one bar colour, set once at construction.
 */
package unnamed;

/** A header bar of the lists: drawn as a full-width bar in its colour (Combiner kind 0). */
public final class Header {
    public final long color;

    public Header(long color) {
        this.color = color;
    }
}
