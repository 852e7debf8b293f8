/*
 * Renders drag shadows for a platform view: onDrawShadow points a CanvasHolder's draw parameters
 * at the system canvas, runs the drawer and restores the parameters. onProvideShadowMetrics turns
 * the stored size into pixel dimensions and puts the touch point at the centre.
 */
package app.drag;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import app.drawing.CanvasHolder;
import app.drawing.DrawParams;
import app.geometry.SizeUtils;
import app.graphics.CanvasHelper;
import app.graphics.DrawScopeCanvas;
import app.graphics.DrawTarget;
import app.unit.Density;
import app.unit.LayoutDirection;
import app.unit.ViewDensity;
import app.util.Transform;

/**
 * This class creates a shadow builder for dragging operations.
 */
public final class ShadowBuilder extends View.DragShadowBuilder {
  /**
   * The density setting for this instance.
   */
  public final ViewDensity density;
  /**
   * Packed size read through SizeUtils.width and height, and also used as the draw size.
   */
  public final long shadowSize;
  public final Transform drawer;

  /**
   * Constructs a new instance with the specified density, shadow size and drawer.
   */
  public ShadowBuilder(
      ViewDensity density, long shadowSize, Transform drawer
  ) {
    this.density = density;
    this.shadowSize = shadowSize;
    this.drawer = drawer;
  }

  @Override
  public void onDrawShadow(Canvas canvas) {
    CanvasHolder canvasHolder = new CanvasHolder();
    LayoutDirection layoutDirection = LayoutDirection.Ltr;
    // The current density, direction, canvas and size are saved here and written back after
    // drawing.
    DrawParams drawParams = canvasHolder.params;
    Density density = drawParams.density;
    LayoutDirection layoutDirection2 = drawParams.layoutDirection;
    DrawTarget canvas2 = drawParams.canvas;
    long size = drawParams.size;
    Canvas canvas3 = CanvasHelper.emptyCanvas;
    DrawScopeCanvas canvasDrawScope = new DrawScopeCanvas();
    canvasDrawScope.canvas = canvas;
    drawParams.density = this.density;
    // Direction is forced to left-to-right rather than taken from the view.
    drawParams.layoutDirection = layoutDirection;
    drawParams.canvas = canvasDrawScope;
    drawParams.size = this.shadowSize;
    // The drawer runs between begin and end on the scope that wraps the system canvas.
    canvasDrawScope.begin();
    this.drawer.invoke(canvasHolder);
    canvasDrawScope.end();
    drawParams.density = density;
    drawParams.layoutDirection = layoutDirection2;
    drawParams.canvas = canvas2;
    drawParams.size = size;
  }

  @Override
  public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
    long size = this.shadowSize;
    ViewDensity density = this.density;
    // Each dimension is divided by the density before roundToPx; the touch point uses integer
    // division, so a 101 by 50 shadow touches at 50, 25.
    outShadowSize.set(
        density.roundToPx(SizeUtils.width(size) / density.getDensity()),
        density.roundToPx(SizeUtils.height(size) / density.getDensity())
    );
    outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 2);
  }
}
