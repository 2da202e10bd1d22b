package unnamed;

/**
 * A size-reporting modifier's callback (kinds 0 and 2): keeps the reported packed size in the size
 * state; density converts it where a body reads it in dp.
 */
public final class DensityBinding implements Transform {
    public final DensityLike density;
    public final MutableValue size;
    public final byte kind;

    public DensityBinding(DensityLike density, MutableValue size, byte kind) {
        this.density = density;
        this.size = size;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object packedSize) {
        size.setValue(new LongState((Long) packedSize));
        return kotlin.Unit.INSTANCE;
    }
}
