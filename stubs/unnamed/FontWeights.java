package unnamed;

/** Stand-in for Compose UI's FontWeight: a weight 100..900 (400 normal, 700 bold). */
public final class FontWeights {
    public static final FontWeights NORMAL = new FontWeights(400);
    public static final FontWeights MEDIUM = new FontWeights(500);
    public static final FontWeights SEMI_BOLD = new FontWeights(600);
    public static final FontWeights BOLD = new FontWeights(700);

    public final int weight;

    /**
     * Takes any weight unchecked, unlike Compose's FontWeight, which throws outside 1..1000.
     */
    public FontWeights(int weight) {
        this.weight = weight;
    }

    /** The weight of a FontWeights, 0 for anything else (unset). */
    public static int of(Object weight) {
        return weight instanceof FontWeights ? ((FontWeights) weight).weight : 0;
    }
}
