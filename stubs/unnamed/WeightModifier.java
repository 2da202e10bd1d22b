package unnamed;

/** Stand-in for Compose foundation's LayoutWeightElement (Modifier.weight): the share of a row's or column's free space. */
public class WeightModifier extends ModifierChain {
    public WeightModifier(float weight, boolean fill) {
        // The fill argument is dropped. In Compose, weight with fill false lets the child measure
        // smaller than its share instead of filling it.
        super(Modifier.EMPTY, new Weight(weight));
    }
}
