/*
 * Mutable holder for one Object and one Entry, both public fields.
 */
package unnamed;

public final class Pair {
    public Object first;
    public Entry second;
}
