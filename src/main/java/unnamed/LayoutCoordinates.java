/*
 * Coordinates of a laid-out node. It reports size, parent and attachment, and converts
 * long-encoded positions between local space and root, window, screen or another node. It also
 * builds transform matrices and intersection bounds.
 */
package unnamed;

public interface LayoutCoordinates {
   long getSize();

   LayoutCoordinates getParent();

   boolean isAttached();

   long localToRoot(long position);

   long localToWindow(long position);

   long positionInAncestor(LayoutCoordinates source, long position);

   long positionInSource(LayoutCoordinates source, long position);

   long rootToLocal(long position);

   long screenToLocal(long position);

   void transformFrom(LayoutCoordinates source, float[] matrix);

   void transformTo(float[] matrix);

   Bounds intersectionIn(LayoutCoordinates source, boolean clip);

   long windowToLocal(long position);
}
