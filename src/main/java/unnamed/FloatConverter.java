/*
 * Pairs two float-to-float mappings, one for each direction of a conversion.
 */
package unnamed;

public interface FloatConverter {
    float convertTo(float value);

    float convertFrom(float value);
}
