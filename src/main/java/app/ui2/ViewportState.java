/*
 * Holds the pan and zoom of a horizontal strip as Compose snapshot states, so composables that
 * read them update when they change. A world position x maps to pixels as (x - scrollOffset) *
 * zoom. zoomAroundPoint, zoomToRange and setMaxZoom each change zoom within bounds and then call
 * clampScroll, so the scroll limits follow the new zoom. The maxZoom state serves as the right end
 * of the world range, with -4199 as its left end.
 */
package app.ui2;

public final class ViewportState {
    /**
     * Scroll starts at -1000 and zoom at 2. With structural equality, writing an equal value does
     * not notify readers.
     */
    public final androidx.compose.runtime.MutableState scrollOffset = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Float.valueOf(-1000.0f), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public final androidx.compose.runtime.MutableState zoom = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Float.valueOf(2.0f), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public final androidx.compose.runtime.MutableState contentWidth = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public final androidx.compose.runtime.MutableState originOffset = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public final androidx.compose.runtime.MutableState visibleSpan = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public final androidx.compose.runtime.MutableState spanBase = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Float.valueOf(0.0f), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public final androidx.compose.runtime.MutableState zoomed = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public final androidx.compose.runtime.MutableState clamped = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public final androidx.compose.runtime.MutableState<Boolean> pickerOpen = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public final androidx.compose.runtime.MutableState<Boolean> searchOpen = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    public final androidx.compose.runtime.MutableState maxZoom = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Float.valueOf(150.0f), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());

    // Keeps the scroll offset between -4199 and the last start at which the content still fills the width.
    public final void clampScroll() {
        // Example: a content width of 1200 at zoom 2 shows 600 units. With maxZoom 150 the upper
        // bound is max(-4199, 150 - 600) = -450, so the offset is kept in -4199..-450.
        float visibleRange = getContentWidth() / getZoom();
        setScrollOffset(kotlin.ranges.RangesKt.coerceIn(getScrollOffset(), -4199.0f,
                Math.max(-4199.0f, getMaxZoom() - visibleRange)));
    }

    public final void setScrollOffset(float offset) {
        this.scrollOffset.setValue(Float.valueOf(offset));
    }

    public final float getScrollOffset() {
        return ((Number) this.scrollOffset.getValue()).floatValue();
    }

    public final float getZoom() {
        return ((Number) this.zoom.getValue()).floatValue();
    }

    public final float getContentWidth() {
        return ((Number) this.contentWidth.getValue()).floatValue();
    }

    public final float getVisibleSpan() {
        return ((Number) this.visibleSpan.getValue()).floatValue();
    }

    public final void setMaxZoom(float value) {
        // Returning on an equal value leaves zoom and scroll untouched when nothing changed.
        if (value == getMaxZoom()) {
            return;
        }
        this.maxZoom.setValue(Float.valueOf(value));
        // Zoom is coerced again because its lower bound, getZoomStep, depends on maxZoom.
        this.zoom.setValue(Float.valueOf(kotlin.ranges.RangesKt.coerceIn(getZoom(),
                getZoomStep(),
                getMinZoom())));
        clampScroll();
    }

    public final float getMaxZoom() {
        return ((Number) this.maxZoom.getValue()).floatValue();
    }

    /**
     * Serves as the upper zoom bound in each coerceIn call here. It is content width / 12, so 1200
     * px allows at most zoom 100, and it is 100 while the width is still 0.
     */
    public final float getMinZoom() {
        if (getContentWidth() > 0.0f) {
            return getContentWidth() / 12.0f;
        }
        return 100.0f;
    }

    public final float getZoomStep() {
        // The lower zoom bound fits the whole world range, maxZoom minus -4199, into the content
        // width: 1200 / (150 + 4199) ≈ 0.276. It falls back to 0.01 while the width is 0.
        if (getContentWidth() > 0.0f) {
            return getContentWidth() / (getMaxZoom() - -4199);
        }
        return 0.01f;
    }

    public final void zoomAroundPoint(float pixelX, float factor) {
        // The world position under pixelX is taken before the zoom changes, so the same point can
        // be put back under pixelX. For example, pixelX=100, zoom 2 and scroll 0 give 50. At zoom
        // 4 the scroll becomes 50 - 25 = 25, and toPixels(50) is 100 again.
        float worldX = (pixelX / getZoom()) + getScrollOffset();
        this.zoom.setValue(Float.valueOf(kotlin.ranges.RangesKt.coerceIn(
                getZoom() * factor, getZoomStep(), getMinZoom())));
        setScrollOffset(worldX - (pixelX / getZoom()));
        clampScroll();
    }

    public final void zoomToRange(float start, float end) {
        if (getContentWidth() <= 0.0f) {
            return;
        }
        // Spans shorter than 20 units are widened to 20. A range of 0..100 at width 1200 gives
        // zoom 12.
        float targetZoom = getContentWidth() / Math.max(end - start, 20.0f);
        this.zoom.setValue(Float.valueOf(kotlin.ranges.RangesKt.coerceIn(
                targetZoom, getZoomStep(), getMinZoom())));
        // Centers the range: 50 - 1200 / 2 / 12 = 0, so 0..100 fills the view before clamping.
        setScrollOffset(((start + end) / 2) - (getContentWidth() / 2 / getZoom()));
        clampScroll();
        this.zoomed.setValue(Boolean.TRUE);
    }

    public final float toPixels(float worldX) {
        // Inverse of the worldX formula in zoomAroundPoint: with scroll 25 and zoom 4, world 50
        // gives 100 pixels.
        float local = worldX - getScrollOffset();
        float base = getZoom();
        return local * base;
    }
}
