/*
 * Key made from a name. Equality requires the exact NameKey class and equal names. The hash mixes
 * the name's hash with fixed extra terms.
 */
package unnamed;

public final class NameKey {
    public final String name;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The check uses getClass rather than instanceof, so only a NameKey can ever be equal.
        if (other != null && NameKey.class == other.getClass()) {
            if (!Checks.areEqual(this.name, ((NameKey) other).name)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public NameKey(String name) {
        super();
        this.name = name;
    }

    @Override
    public int hashCode() {
        return (TextHelpers.hashBoolean(this.name.hashCode() * 961, 31, false) + ValueWidth.Short.hashCode());
    }
}
