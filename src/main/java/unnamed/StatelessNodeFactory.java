/*
 * An indication source with no state. Any two instances are equal, each hashes to 0, and every
 * create call returns a new StatelessNode built with byte 25.
 */
package unnamed;

public final class StatelessNodeFactory implements IndicationSource {
   @Override
   public final boolean equals(Object other) {
      boolean same;
      if (other instanceof StatelessNodeFactory) {
         same = true;
      } else {
         same = false;
      }

      return same;
   }

   @Override
   public final int hashCode() {
      return 0;
   }

   @Override
   public final LayoutNode create(LayoutContext context) {
      return new StatelessNode((byte)25);
   }
}
