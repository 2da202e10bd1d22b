package unnamed;

/**
 * Forwards each throwable given to n to the wrapped e; m always returns false.
 */
public final class ep0 extends dq0 {
    public final of0 e;

    public ep0(of0 transform) {
        this.e = transform;
    }

    @Override
    public final void n(Throwable th) {
        this.e.invoke(th);
    }

    @Override
    public final boolean m() {
        return false;
    }
}
