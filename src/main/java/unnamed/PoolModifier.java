package unnamed;

/**
 * A modifier transform tied to a shared layout pool (LazyComposableFactory kind 0): the stand-in
 * pools no layouts, so it hands the modifier on.
 */
public final class PoolModifier implements Transform {
    public final long poolId;
    public final Producer modifier;
    public final boolean flag;

    public PoolModifier(long poolId, Producer modifier, boolean flag) {
        this.poolId = poolId;
        this.modifier = modifier;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object m) {
        return m;
    }
}
