/*
 * Wraps an Android RenderNode as a drawable layer. Each setter stores its property in a field and
 * pushes it to the node, and the getters answer from those fields rather than querying the node.
 * Content is drawn by record, which points the canvas adapter at the node's recording canvas while
 * the caller's block runs; draw then replays the node onto another adapter's canvas. Clipping and
 * the node's layer type are derived state: visibility and outline feed updateClipping, while blend
 * mode and render mode feed updateRenderMode, which picks the paint and overlap setting through
 * applyLayerType.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;

public final class GraphicsLayer implements DrawLayer {

   /**
    * Holds the canvas adapter that record temporarily retargets at the node's recording canvas.
    */
   public final CanvasHolder layerContent;
   public final RenderNode renderNode;
   /**
    * Its DrawParams are refilled with density, direction, layer, size and canvas on every record,
    * before the block runs.
    */
   public final RecordingScope recordingState;
   /**
    * Packed size written by setBounds and handed to DrawParams during record; it stays zero until
    * bounds are set.
    */
   public long size;
   public boolean visible;
   public boolean hasOutline;
   public boolean boundsClipApplied;
   public boolean outlineClipApplied;
   /**
    * Created lazily by setBlendMode or clearColorFilter and null until then, so applyLayerType may
    * hand a null paint to the node.
    */
   public Paint paint;
   /**
    * Cached so that getMatrix reuses one instance; each call overwrites it with the node's current
    * matrix, so callers share the same object.
    */
   public Matrix matrix;
   public float alpha;
   public float scaleX;
   public byte blendMode;
   public float scaleY;
   public float rotation;
   public long position;
   public long pivotOffset;
   public int renderMode;
   public float elevation;

   public GraphicsLayer() {
      CanvasHolder content = new CanvasHolder();
      RecordingScope scope = new RecordingScope();
      this.layerContent = content;
      this.recordingState = scope;
      this.renderNode = new RenderNode("graphicsLayer");
      this.size = 0L;
      this.renderNode.setClipToBounds(false);
      // Runs before paint is assigned, so mode 0 applies a null plain paint with overlapping
      // rendering.
      applyLayerType(this.renderNode, 0);
      this.alpha = 1.0f;
      this.scaleX = 1.0f;
      // 3 is the blend mode that updateRenderMode treats as not needing the compositing layer
      // type.
      this.blendMode = 3;
      this.scaleY = 1.0f;
      this.rotation = 0.0f;
      long defaultColor = ColorValue.DEFAULT;
      this.position = defaultColor;
      this.pivotOffset = defaultColor;
      this.elevation = 8.0f;
      this.renderMode = 0;
   }

   @Override
   public final boolean hasDisplayList() {
      return renderNode.hasDisplayList();
   }

   @Override
   public final void setVisible(boolean visible) {
      this.visible = visible;
      updateClipping();
   }

   @Override
   public final void record(Density density, LayoutDirection layoutDirection, LayerHandle layer, DrawBlock block) {
      RecordingScope scope = this.recordingState;
      RecordingCanvas recordingCanvas = this.renderNode.beginRecording();
      try {
         CanvasHolder content = this.layerContent;
         AndroidCanvasAdapter adapter = content.drawCanvas;
         // The caller's canvas is saved here so the adapter can be pointed back at it after the
         // block has drawn into the recording canvas.
         Canvas canvas = adapter.nativeCanvas;
         adapter.nativeCanvas = recordingCanvas;
         DrawParams params = scope.params;
         params.setDensity(density);
         params.setLayoutDirection(layoutDirection);
         params.layer = layer;
         params.setSize(this.size);
         params.setCanvas(adapter);
         block.invoke(scope);
         content.drawCanvas.nativeCanvas = canvas;
      } finally {
         // endRecording sits in finally, so a block that throws still closes the node's recording.
         this.renderNode.endRecording();
      }
   }

   @Override
   public final void setBlendMode(int blendMode) {
      // Only the field is narrowed to a byte; the full int is what BlendModes.toPlatform receives.
      this.blendMode = (byte) blendMode;
      Paint paint = this.paint;
      if (paint == null) {
         paint = new Paint();
         this.paint = paint;
      }
      paint.setBlendMode(BlendModes.toPlatform(blendMode));
      // A blend mode other than 3 forces layer type 1, so the node is reconfigured after the paint
      // changes.
      updateRenderMode();
   }

   @Override
   public final void discardDisplayList() {
      this.renderNode.discardDisplayList();
   }

   @Override
   public final void setOutline(Outline outline, long outlineSize) {
      RenderNodeOps.setOutline(this.renderNode, outline);
      // A null outline clears the flag, which switches clipping from the outline to the bounds
      // while the layer is visible.
      this.hasOutline = outline != null;
      updateClipping();
   }

   /**
    * Mode 1 sets the paint as a layer paint with overlapping rendering. Mode 2 sets a plain paint
    * without overlapping. Any other mode sets a plain paint with overlapping.
    */
   public final void applyLayerType(RenderNode renderNode, int i) {
      Paint paint = this.paint;
      if (i == 1) {
         RenderNodeOps.setLayerPaint(renderNode, paint);
         RenderNodeOps.setOverlapping(renderNode);
         return;
      }
      if (i == 2) {
         RenderNodeOps.setPlainPaint(renderNode, paint);
         RenderNodeOps.setNonOverlapping(renderNode);
      } else {
         RenderNodeOps.setPlainPaint(renderNode, paint);
         RenderNodeOps.setOverlapping(renderNode);
      }
   }

   @Override
   public final void setPivot(long pivot) {
      // The mask clears the sign bit of each 32-bit half before the comparison below.
      RenderNode renderNode = this.renderNode;
      // both halves unspecified: fall back to the default pivot
      if ((0x7fffffff7fffffffL & pivot) == 9205357640488583168L) {
         RenderNodeOps.resetPivot(renderNode);
      } else {
         // Otherwise the high 32 bits hold the x float and the low 32 bits hold the y float, each
         // reinterpreted from its raw bits.
         RenderNodeOps.setPivotX(renderNode, Float.intBitsToFloat((int) (pivot >> 32)));
         RenderNodeOps.setPivotY(renderNode, Float.intBitsToFloat((int) (pivot & 4294967295L)));
      }
   }

   @Override
   public final void reset() {
      RenderNodeOps.reset(this.renderNode);
   }

   @Override
   public final void setElevation(float elevation) {
      this.elevation = elevation;
      RenderNodeOps.setElevation(this.renderNode, elevation);
   }

   @Override
   public final void setAlpha(float alpha) {
      this.alpha = alpha;
      RenderNodeOps.setAlpha(this.renderNode, alpha);
   }

   @Override
   public final float getAlpha() {
      return this.alpha;
   }

   @Override
   public final void setRenderMode(int renderMode) {
      this.renderMode = renderMode;
      updateRenderMode();
   }

   @Override
   public final void setScaleX(float scaleX) {
      this.scaleX = scaleX;
      RenderNodeOps.setScaleX(this.renderNode, scaleX);
   }

   @Override
   public final void setScaleY(float scaleY) {
      this.scaleY = scaleY;
      RenderNodeOps.setScaleY(this.renderNode, scaleY);
   }

   @Override
   public final void setRotation(float rotationZ) {
      this.rotation = rotationZ;
      RenderNodeCompat.setRotation(this.renderNode, rotationZ);
   }

   @Override
   public final void setPivotOffset(long pivotOffset) {
      this.pivotOffset = pivotOffset;
      RenderNodeOps.setPivotOffset(this.renderNode, UiConversions.toArgb(pivotOffset));
   }

   @Override
   public final void setBounds(int left, int top, long size) {
      // size packs the width in the high 32 bits and the height in the low 32. For left 10, top
      // 20, width 100 and height 50, the node gets right 110 and bottom 70.
      RenderNodeOps.setBounds(this.renderNode, left, top,
            (int) (size >> 32) + left,
            (int) (4294967295L & size) + top);
      this.size = UiUtil.toSize(size);
   }

   @Override
   public final int getRenderMode() {
      return this.renderMode;
   }

   @Override
   public final void resetColorFilter() {
      RenderNodeOps.resetColorFilter(this.renderNode);
   }

   @Override
   public final void clearColorFilter() {
      if (this.paint == null) {
         this.paint = new Paint();
      }
      this.paint.setColorFilter(null);
      updateRenderMode();
   }

   @Override
   public final void setPosition(long position) {
      this.position = position;
      RenderNodeOps.setPosition(this.renderNode, UiConversions.toArgb(position));
   }

   @Override
   public final void resetPaintFilter() {
      RenderNodeCompat.resetPaintFilter(this.renderNode);
   }

   public final void updateClipping() {
      // Outline clipping applies only while visible with an outline, and bounds clipping only
      // while visible without one, so at most one is on. When the layer is hidden, both are off.
      boolean shouldApply = this.visible && this.hasOutline;
      boolean shouldApply2 = this.visible && !this.hasOutline;
      // Each flag is pushed to the node only when it differs from the value last applied, which
      // avoids redundant node calls.
      if (shouldApply != this.outlineClipApplied) {
         this.outlineClipApplied = shouldApply;
         RenderNodeCompat.setOutlineClip(this.renderNode, shouldApply);
      }
      if (shouldApply2 != this.boundsClipApplied) {
         this.boundsClipApplied = shouldApply2;
         RenderNodeCompat.setBoundsClip(this.renderNode, shouldApply2);
      }
   }

   @Override
   public final void clearPivotFlags() {
      RenderNodeOps.clearPivotFlags(this.renderNode);
   }

   public final void updateRenderMode() {
      int i = this.renderMode;
      // Render mode 1, or any blend mode other than 3, selects type 1. Otherwise the stored render
      // mode passes through: render mode 2 with blend mode 3 gives a plain, non-overlapping paint.
      boolean canUseCompositingLayer = i == 1 || this.blendMode != 3;
      if (canUseCompositingLayer) {
         i = 1;
      }
      applyLayerType(this.renderNode, i);
   }

   /**
    * These shadow, camera and effect getters return fixed zero or null values rather than reading
    * the node.
    */
   @Override
   public final float getAmbientShadowAlpha() {
      return 0.0f;
   }

   @Override
   public final int getBlendMode() {
      return this.blendMode;
   }

   @Override
   public final float getCameraDistance() {
      return 0.0f;
   }

   @Override
   public final float getElevation() {
      return this.elevation;
   }

   @Override
   public final LayerEffect getRenderEffect() {
      return null;
   }

   @Override
   public final float getRotation() {
      return this.rotation;
   }

   @Override
   public final float getScaleX() {
      return this.scaleX;
   }

   @Override
   public final float getScaleY() {
      return this.scaleY;
   }

   @Override
   public final float getShadowElevation() {
      return 0.0f;
   }

   @Override
   public final float getSpotShadowAlpha() {
      return 0.0f;
   }

   @Override
   public final float getSpotShadowColor() {
      return 0.0f;
   }

   @Override
   public final Matrix getMatrix() {
      Matrix matrix = this.matrix;
      if (matrix == null) {
         matrix = new Matrix();
         this.matrix = matrix;
      }
      this.renderNode.getMatrix(matrix);
      return matrix;
   }

   @Override
   public final void clearPivot() {
      RenderNodeOps.clearPivot(this.renderNode);
   }

   /**
    * Requires the canvas to be an AndroidCanvasAdapter and replays the recorded node onto its
    * native canvas; any other type fails the cast.
    */
   @Override
   public final void draw(DrawingCanvas drawingCanvas) {
      Canvas canvas = CanvasDefaults.EMPTY;
      ((AndroidCanvasAdapter) drawingCanvas).nativeCanvas.drawRenderNode(this.renderNode);
   }

   @Override
   public final long getPivotOffset() {
      return this.pivotOffset;
   }

   @Override
   public final long getPosition() {
      return this.position;
   }

}
