package unnamed;

/** Stand-in for Compose foundation's LayoutWeightElement under another name the bodies construct; see {@link WeightModifier}. */
public class TextLayoutParams extends WeightModifier {
    public TextLayoutParams(float weight, boolean fill) {
        super(weight, fill);
    }
}
