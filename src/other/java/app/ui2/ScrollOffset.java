/*
 * Pairs a content layout with a float offset that is added to the layout's width.
 */
package app.ui2;

public final class ScrollOffset {

    public final ContentLayout layout;
    public final float offset;

    public ScrollOffset(ContentLayout contentLayout, float f) {
        this.layout = contentLayout;
        this.offset = f;
    }

    /**
     * Example: width 300 with offset -40 gives 260; width is read on every call.
     */
    public final float totalOffset() {
        return this.layout.width + this.offset;
    }
}
