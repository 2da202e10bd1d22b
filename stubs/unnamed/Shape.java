package unnamed;

/** Stand-in for Compose foundation's LayoutWeightElement under another name the bodies construct; see {@link WeightModifier}. */
public class Shape extends WeightModifier {
    public Shape(float weight, boolean fill) {
        super(weight, fill);
    }
}
