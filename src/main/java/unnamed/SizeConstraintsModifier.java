/*
 * Layout modifier element holding minimum and maximum width and height plus an enforceIncoming
 * flag. createNode copies the five values into a new SizeConstraintsNode, and updateNode copies
 * them into an existing one. equals and hashCode use the same five fields, so elements with equal
 * values compare equal.
 */
package unnamed;

final class SizeConstraintsModifier extends ModifierNodeElement {
   public final float minWidth;
   public final float minHeight;
   public final float maxWidth;
   public final float maxHeight;
   public final boolean enforceIncoming;

   /**
    * Mask bits 1, 2, 4 and 8 replace minWidth, minHeight, maxWidth and maxHeight with NaN. For
    * example, mask 12 keeps both minimums and sets both maximums to NaN.
    */
   public SizeConstraintsModifier(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceIncoming, int mask) {
      this((mask & 1) != 0 ? Float.NaN : minWidth, (mask & 2) != 0 ? Float.NaN : minHeight, (mask & 4) != 0 ? Float.NaN : maxWidth,
            (mask & 8) != 0 ? Float.NaN : maxHeight, enforceIncoming);
   }

   public SizeConstraintsModifier(float minWidth, float minHeight, float maxWidth, float maxHeight, boolean enforceIncoming) {
      this.minWidth = minWidth;
      this.minHeight = minHeight;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
      this.enforceIncoming = enforceIncoming;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         result = false;
         if (other instanceof SizeConstraintsModifier) {
            SizeConstraintsModifier that = (SizeConstraintsModifier)other;
            if (FloatComparisons.equal(this.minWidth, that.minWidth)
                  && FloatComparisons.equal(this.minHeight, that.minHeight)
                  && FloatComparisons.equal(this.maxWidth, that.maxWidth)
                  && FloatComparisons.equal(this.maxHeight, that.maxHeight)
                  && this.enforceIncoming == that.enforceIncoming) {
               result = true;
            }
         }
      }

      return result;
   }

   @Override
   public final LayoutNode createNode() {
      SizeConstraintsNode node = new SizeConstraintsNode();
      node.minWidth = this.minWidth;
      node.minHeight = this.minHeight;
      node.maxWidth = this.maxWidth;
      node.maxHeight = this.maxHeight;
      node.enforceIncoming = this.enforceIncoming;
      return node;
   }

   @Override
   public final void updateNode(LayoutNode layoutNode) {
      SizeConstraintsNode node = (SizeConstraintsNode)layoutNode;
      node.minWidth = this.minWidth;
      node.minHeight = this.minHeight;
      node.maxWidth = this.maxWidth;
      node.maxHeight = this.maxHeight;
      node.enforceIncoming = this.enforceIncoming;
   }

   @Override
   public final int hashCode() {
      // Starts from 31 times minWidth's hash and folds in minHeight, maxWidth and maxHeight in
      // that order through HashCombiner with 31, then adds the flag's hash.
      int hash = Float.hashCode(this.minWidth);
      int combined = HashCombiner.combine(this.minHeight, hash * 31, 31);
      combined = HashCombiner.combine(this.maxWidth, combined, 31);
      combined = HashCombiner.combine(this.maxHeight, combined, 31);
      return Boolean.hashCode(this.enforceIncoming) + combined;
   }
}
