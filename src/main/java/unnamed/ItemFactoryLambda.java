/*
 * Maps the stored kind to a new ItemLambda for the same owner: kind 0 yields an ItemLambda of kind
 * 0, and every other kind, negative ones included, yields kind 1. An input that is not an ItemSpec
 * throws ClassCastException.
 */
package unnamed;

public final class ItemFactoryLambda implements Transform {
    public final ItemOwner owner;
    public final byte kind;

    public ItemFactoryLambda(ItemOwner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object input) {
        byte kind = this.kind;
        ItemOwner owner = this.owner;
        // The argument is only type-checked; the result depends on the kind alone.
        ItemSpec spec = (ItemSpec) input;
        switch (kind) {
            case 0:
                return new ItemLambda(owner, (byte) 0);
            default:
                return new ItemLambda(owner, (byte) 1);
        }
    }
}
