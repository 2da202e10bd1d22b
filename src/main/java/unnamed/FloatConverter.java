package unnamed;

/**
 * Pairs a float conversion with its reverse direction.
 */
public interface FloatConverter {
    float convert(float value);

    float revert(float value);
}
