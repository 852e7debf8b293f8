/*
 * Two-argument callback that forwards a float from its first argument to the owning
 * PageTouchController.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
  public final int axis;
  public final PageTouchController owner;

  public SliderLambda(PageTouchController pageTouchController, int code) {
    this.axis = code;
    this.owner = pageTouchController;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    int code = this.axis;
    // Both arguments must be Number instances; the second is converted, but its value is not kept.
    float value = ((Number) p1).floatValue();
    ((Number) p2).floatValue();
    switch (code) {
      // Axis 0 and 1 both call setRegionAlpha, and any other axis updates the panel and then calls
      // updateScroll.
      case 0: {
        this.owner.setRegionAlpha(value);
        return Unit.INSTANCE;
      }
      case 1: {
        this.owner.setRegionAlpha(value);
        return Unit.INSTANCE;
      }
      default: {
        PageTouchController pager = this.owner;
        pager.panel.update(value);
        pager.updateScroll();
        return Unit.INSTANCE;
      }
    }
  }
}
