package unnamed;

import java.util.AbstractSet;
import java.util.Set;

/**
 * Base set whose size is provided by {@link #count()}.
 * @param <E> the type of elements
 */
public abstract class SizedSet<E> extends AbstractSet<E> implements Set<E>, Countable {
    public SizedSet() {}

    /**
     * Returns the number of elements in this set.
     * @return the number of elements in this set
     */
    public abstract int count();

    /**
     * The size comes entirely from count(). The int constructor ignores its argument.
     */
    @Override
    public final int size() {
        return count();
    }

    public SizedSet(int i) {}
}
