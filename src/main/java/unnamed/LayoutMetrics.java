/*
 * Declares an enabled flag and two float values an implementation supplies.
 */
package unnamed;

public interface LayoutMetrics {
   boolean isEnabled();

   float primaryValue();

   float secondaryValue();
}
