/*
 * Wraps an Android RenderNode named "graphicsLayer" together with the layer's drawing properties
 * and clipping state. The constructor turns off bounds clipping, sets plain overlapping rendering,
 * and gives identity defaults such as alpha 1 and scale 1. setClip stores the flag and calls
 * applyClipping, which decides between clipping to the outline or to the bounds and caches what it
 * last pushed to the node so that unchanged flags cause no node calls.
 */
package app.graphics;

import android.graphics.Matrix;
import android.graphics.RenderNode;

import app.callbacks.TypedHolder;
import app.canvas.CanvasHolder;
import app.paint.RenderEffectWrapper;
import app.paint.TransformOrigins;
import app.util.Values;

public final class GraphicsLayer {
   public final TypedHolder drawContext = new TypedHolder(19);
   public final CanvasHolder canvasHolder = new CanvasHolder();
   public final RenderNode renderNode = new RenderNode("graphicsLayer");
   public long size;
   public float alpha;
   public int blendMode;
   public final int compositingStrategy;
   public RenderEffectWrapper renderEffect;
   public float rotationX;
   public float scaleX;
   public float scaleY;
   public float translationX;
   public float translationY;
   public float elevation;
   public float rotationY;
   public float rotationZ;
   public long transformOrigin;
   public Matrix matrix;
   public float cameraDistance;
   public long topLeft;
   public boolean clip;
   public boolean hasOutline;
   /**
    * Together with clipToBoundsApplied, records the value last sent to the node; both start false,
    * matching the setClipToBounds(false) call in the constructor.
    */
   public boolean clipToOutlineApplied;
   public boolean clipToBoundsApplied;

   public GraphicsLayer() {
      super();
      this.renderNode.setClipToBounds(false);
      // Mode 0 matches neither 1 nor 2, so the node starts with no compositing layer and with
      // overlapping rendering on.
      configureCompositing(this.renderNode, 0);
      this.alpha = 1.0F;
      // Final, so the strategy set here cannot change for the life of the layer.
      this.compositingStrategy = 3;
      this.scaleX = 1.0F;
      this.scaleY = 1.0F;
      this.topLeft = TransformOrigins.DEFAULT;
      this.transformOrigin = TransformOrigins.DEFAULT;
      // Stored only in the field; the constructor does not push it to the render node.
      this.cameraDistance = 8.0F;
      this.blendMode = 0;
   }

   // Mode 1: compositing layer with overlapping rendering; mode 2: neither; any other mode: overlapping rendering only.
   public static void configureCompositing(RenderNode node, int mode) {
      if (Values.intEquals(mode, 1)) {
         node.setUseCompositingLayer(true, null);
         node.setHasOverlappingRendering(true);
      } else if (Values.intEquals(mode, 2)) {
         node.setUseCompositingLayer(false, null);
         node.setHasOverlappingRendering(false);
      } else {
         node.setUseCompositingLayer(false, null);
         node.setHasOverlappingRendering(true);
      }
   }

   // Clips to the outline when one is set, otherwise to the bounds; only touches the node when a flag changes.
   public final void applyClipping() {
      boolean clipToOutline = false;
      boolean clipToBounds;
      // Cases: clip on with no outline gives bounds true and outline false; clip on with an
      // outline gives bounds false and outline true; clip off gives both false.
      if (this.clip && !this.hasOutline) {
         clipToBounds = true;
      } else {
         clipToBounds = false;
      }

      if (this.clip) {
         clipToOutline = this.hasOutline;
      }

      boolean boundsApplied = this.clipToBoundsApplied;
      RenderNode node = this.renderNode;
      // Comparing with the cached flag skips a node call when the bounds setting is already in
      // place.
      if (clipToBounds != boundsApplied) {
         this.clipToBoundsApplied = clipToBounds;
         node.setClipToBounds(clipToBounds);
      }

      // Same caching for the outline flag; this return ends the method when only the bounds
      // setting could have changed.
      if (clipToOutline == this.clipToOutlineApplied) {
         return;
      }

      this.clipToOutlineApplied = clipToOutline;
      this.renderNode.setClipToOutline(clipToOutline);
   }

   /**
    * Re-applies at once; changing hasOutline directly does not reach the node until applyClipping
    * runs again.
    */
   public final void setClip(boolean clip) {
      this.clip = clip;
      applyClipping();
   }
}
