/*
 * Wraps one platform RenderNode together with the drawing properties of a layer. The constructor
 * sets these to their defaults: full alpha, unit scale, camera distance 8, default shadow colours,
 * no bounds clipping and compositing strategy 0. Clipping requests flow through setClip into
 * updateClipping. That method derives at most one active clip mode from clip and hasOutline, and
 * uses the applied flags so the node is called only when that mode changes.
 * applyCompositingStrategy maps the integer strategy onto the node's layer and overlap flags.
 */
package ui.graphics.layer;

import assets.AssetManager;

import bits.BitUtils;

import android.graphics.Matrix;
import android.graphics.RenderNode;

import graphics.ComposeRenderEffect;
import graphics.Packed;

import drawing.DrawContext;

public final class GraphicsLayer {
  public final AssetManager assetManager;
  public final DrawContext drawContext;

  public final RenderNode renderNode;

  public long topLeft;

  public int compositingStrategy;
  public boolean clip;
  public boolean hasOutline;
  public Matrix matrix;
  /**
   * Records the bounds-clip state last pushed to renderNode. Its initial false matches the
   * setClipToBounds(false) call in the constructor.
   */
  public boolean clipToBoundsApplied;

  /**
   * Records the outline-clip state last pushed to renderNode. updateClipping compares against it
   * so repeated calls with an unchanged state make no node calls.
   */
  public boolean clipToOutlineApplied;

  public ComposeRenderEffect renderEffect;
  public long ambientShadowColor;

  public float alpha;
  public float scaleX;
  public float scaleY;
  public float translationX;
  public float translationY;
  public float shadowElevation;
  public long spotShadowColor;
  public float rotationX;
  public float rotationY;
  public float rotationZ;
  public float cameraDistance;
  public final int blendMode;

  public GraphicsLayer() {
    AssetManager assetManager = new AssetManager(19);
    DrawContext drawContext = new DrawContext();
    this.assetManager = assetManager;
    this.drawContext = drawContext;
    renderNode = new RenderNode("graphicsLayer");
    topLeft = 0L;

    // Puts the node into the state that clipToBoundsApplied claims, so that updateClipping's
    // skip-when-unchanged check starts from a true record.
    renderNode.setClipToBounds(false);
    GraphicsLayer.applyCompositingStrategy(this.renderNode, 0);
    alpha = 1f;
    blendMode = 3;
    scaleX = 1f;
    scaleY = 1f;
    spotShadowColor = ambientShadowColor = Packed.DEFAULT;
    cameraDistance = 8f;
    compositingStrategy = 0;
  }

  // 1 renders through an offscreen compositing layer, 2 turns off overlapping
  // rendering, anything else uses no layer with overlapping rendering.
  public static void applyCompositingStrategy(RenderNode node, int compositingStrategy) {
    if (BitUtils.isEqual(compositingStrategy, 1)) {
      node.setUseCompositingLayer(true, null);
      node.setHasOverlappingRendering(true);
    } else if (BitUtils.isEqual(compositingStrategy, 2)) {
      node.setUseCompositingLayer(false, null);
      node.setHasOverlappingRendering(false);
    } else {
      node.setUseCompositingLayer(false, null);
      node.setHasOverlappingRendering(true);
    }
  }

  // Clips to the bounds when no outline is set, otherwise to the outline;
  // the node is only touched when the applied state changes.
  public final void updateClipping() {
    // At most one of these two values can be true. For example, clip=true and hasOutline=false
    // gives bounds-only clipping, clip=true and hasOutline=true gives outline-only clipping, and
    // clip=false clears both.
    boolean clipBoundsNeeded =
        clip && !hasOutline;
    boolean clipOutline =
        clip && hasOutline;

    if (clipBoundsNeeded != clipToBoundsApplied) {
      clipToBoundsApplied = clipBoundsNeeded;
      renderNode.setClipToBounds(clipBoundsNeeded);
    }
    if (clipOutline != clipToOutlineApplied) {
      clipToOutlineApplied = clipOutline;
      renderNode.setClipToOutline(clipOutline);
    }
  }

  /**
   * Stores the request first, because updateClipping reads the clip field to decide what the node
   * should do.
   */
  public final void setClip(boolean value) {
    clip = value;
    updateClipping();
  }
}
