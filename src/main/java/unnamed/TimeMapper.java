/*
 * Maps bounds, a duration, a layout direction and a relative position to one long.
 */
package unnamed;

public interface TimeMapper {
    long map(IntBounds density, long durationMillis, LayoutDirection layoutDirection, long relativePositionMillis);
}
