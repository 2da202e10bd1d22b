/*
 * One shared zero padding for callers that need a value but no inset.
 */
package unnamed;

/** Default paddings: no inset. */
public final class Paddings {
    public static final PaddingValuesImpl defaultPadding = new PaddingValuesImpl(0.0f, 0.0f, 0.0f, 0.0f);

    private Paddings() {
    }
}
