/*
 * Describes a selectable node's settings for the modifier system: create makes a SelectableNode
 * from them, update pushes them into an existing node, and equals and hashCode let equal elements
 * be recognised. selected travels apart from the other settings, set as a field after construction
 * and compared in update to decide whether to invalidate the node.
 */
package unnamed;

/**
 * Holds the arguments of a SelectableNode; create builds a new node, update copies them onto an
 * existing one.
 */
final class SelectableElement extends ModifierNodeElement {
   public final boolean selected;
   public final Channel state;
   public final IndicationSource indication;
   public final boolean enabled;
   public final ColorSpec colors;
   public final Producer shape;

   public SelectableElement(boolean selected, Channel state, IndicationSource indication, boolean enabled, ColorSpec colors, Producer shape) {
      this.selected = selected;
      this.state = state;
      this.indication = indication;
      this.enabled = enabled;
      this.colors = colors;
      this.shape = shape;
   }

   @Override
   public final LayoutNode create() {
      Producer shape = this.shape;
      Channel state = this.state;
      IndicationSource indication = this.indication;
      boolean enabled = this.enabled;
      ColorSpec colors = this.colors;
      // The third argument is always false and the fifth always null, here and in update.
      SelectableNode node = new SelectableNode(state, indication, false, enabled, null, colors, shape);
      // The constructor takes no selected value, so it is set on the node right after.
      node.selected = this.selected;
      return node;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null) {
            Class otherClass = other.getClass();
            // Exact class match: an object of any other class is never equal.
            if (SelectableElement.class == otherClass) {
               SelectableElement element = (SelectableElement)other;
               // shape is compared by reference, while the other object fields go through
               // Checks.areEqual.
               if (this.selected == element.selected && Checks.areEqual(this.state, element.state) && Checks.areEqual(this.indication, element.indication) && this.enabled == element.enabled && Checks.areEqual(this.colors, element.colors) && this.shape == element.shape) {
                  return true;
               }
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Starts from selected and folds each field in the order equals compares them, multiplying
      // by 31 between steps.
      int hash = Boolean.hashCode(this.selected) * 31;
      Channel state = this.state;
      // A null state adds 0.
      hash = (hash + (state != null ? state.hashCode() : 0)) * 31;
      IndicationSource indication = this.indication;
      // Folds in the indication hash, a constant false and enabled, keeping the field order used
      // by equals.
      hash = HashUtils.combine(HashUtils.combine((hash + (indication != null ? indication.hashCode() : 0)) * 31, 31, false), 31, this.enabled);
      ColorSpec colors = this.colors;
      // Only colors.value feeds the hash, so colors that are equal should share that value.
      hash = (hash + (colors != null ? Integer.hashCode(colors.value) : 0)) * 31;
      // A null shape throws a NullPointerException here, unlike the other fields.
      return this.shape.hashCode() + hash;
   }

   @Override
   public final void update(LayoutNode layoutNode) {
      // The cast assumes the node came from create; any other node type throws ClassCastException.
      SelectableNode node = (SelectableNode)layoutNode;
      boolean current = node.selected;
      boolean selected = this.selected;
      // Invalidates only when selection changes; the remaining fields always go through
      // updateState.
      if (current != selected) {
         node.selected = selected;
         // Invalidation follows the field write, so the redraw sees the new selection.
         NodeInvalidation.invalidate(node);
      }

      node.updateState(this.state, this.indication, false, this.enabled, null, this.colors, this.shape);
   }
}
