package unnamed;

/** Stand-in for Compose foundation's LayoutWeightElement under another name the bodies construct; see {@link WeightModifier}. */
public class hu0 extends WeightModifier {
    public hu0(float weight, boolean fill) {
        super(weight, fill);
    }
}
