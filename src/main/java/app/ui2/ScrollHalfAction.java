/*
 * Zero-argument action that zooms a ViewportState around half its content width. kind chooses
 * between zooming in and zooming out.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ScrollHalfAction implements Function0 {
    // 0 zooms in, any other value zooms out
    public final int kind;
    public final ViewportState pager;

    public ScrollHalfAction(ViewportState viewportState, int kind) {
        this.kind = kind;
        this.pager = viewportState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The factors 1.6 and 0.625 multiply to 1, so one in-step and one out-step cancel
                // each other.
                this.pager.zoomAroundPoint(this.pager.getContentWidth() / 2, 1.6f);
                return Unit.INSTANCE;
            default:
                this.pager.zoomAroundPoint(this.pager.getContentWidth() / 2, 0.625f);
                return Unit.INSTANCE;
        }
    }
}
