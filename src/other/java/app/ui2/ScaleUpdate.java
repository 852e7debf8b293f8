/*
 * A no-argument callback that, when invoked, writes the stored page index and then the zoom scale
 * into the given PageTouchController and returns Unit.
 */
package app.ui2;

public final class ScaleUpdate implements kotlin.jvm.functions.Function0 {
    public final PageTouchController target;
    public final int position;
    public final float scale;

    public ScaleUpdate(PageTouchController pageTouchController, int i, float f) {
        this.target = pageTouchController;
        this.position = i;
        this.scale = f;
    }

    @Override
    public final Object invoke() {
        this.target.pageIndex = this.position;
        this.target.zoomScale = this.scale;
        return kotlin.Unit.INSTANCE;
    }
}
