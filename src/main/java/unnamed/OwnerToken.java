/*
 * Compared by identity only: two tokens of the same kind are still different objects and never
 * equal.
 */
package unnamed;

/**
 * A plain identity token; kind tells its use (15: the empty value of lazy nodes, 19: the
 * platform's state token, 22: the owner of a persistent map being edited).
 */
public final class OwnerToken {
    public final byte kind;

    public OwnerToken(byte kind) {
        this.kind = kind;
    }
}
