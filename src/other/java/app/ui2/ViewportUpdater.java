/*
 * Gesture callback that applies one pan and pinch-zoom step to a map view held in three float
 * states. It uses the pan offset and zoom factor, the second and third arguments. The pan is
 * turned from pixels into degrees using the span before the zoom is applied. The span, center
 * latitude and center longitude are then updated and clamped to fixed ranges. The layout height is
 * read through sizeOf, which calls the PointerInputScope size getter by reflection.
 */
package app.ui2;


public final class ViewportUpdater implements kotlin.jvm.functions.Function4 {
    public final androidx.compose.ui.input.pointer.PointerInputScope layout;
    public final androidx.compose.runtime.MutableFloatState span;
    public final androidx.compose.runtime.MutableFloatState centerLat;
    public final androidx.compose.runtime.MutableFloatState centerLon;

    public ViewportUpdater(
            final androidx.compose.ui.input.pointer.PointerInputScope layout,
            final androidx.compose.runtime.MutableFloatState span,
            final androidx.compose.runtime.MutableFloatState centerLat,
            final androidx.compose.runtime.MutableFloatState centerLon
    ) {
        this.layout = layout;
        this.span = span;
        this.centerLat = centerLat;
        this.centerLon = centerLon;
    }

    @Override
    public final Object invoke(
            final Object o,
            final Object o2,
            final Object o3,
            final Object o4
    ) {
        final androidx.compose.ui.geometry.Offset centroid = (androidx.compose.ui.geometry.Offset)o;
        final androidx.compose.ui.geometry.Offset pan = (androidx.compose.ui.geometry.Offset)o2;
        final float floatValue = (Float)o3;
        final Float rotation = (Float)o4;
        final int zero = MapScreenKt.zero;
        // Degrees per pixel, based on the current span and the layout height.
        final float n = this.span.getFloatValue() / (int)(sizeOf(this.layout) & 0xFFFFFFFFL);
        // Zooming in (factor above 1) shrinks the span: span 4 with factor 2 becomes 2. The result
        // is kept in [0.4, 40], matching the range the fit coroutine uses.
        this.span
                .setFloatValue(
                        kotlin.ranges.RangesKt.coerceIn(
                                this.span.getFloatValue() / floatValue,
                                0.4f,
                                40.0f
                        )
                );
        final androidx.compose.runtime.MutableFloatState lat = this.centerLat;
        // The vertical pan (low 32 bits of the packed Offset) moves latitude directly: 100 pixels
        // at 0.005 adds 0.5. The result stays within [10, 48].
        lat.setFloatValue(
                kotlin.ranges.RangesKt.coerceIn(
                        Float.intBitsToFloat((int)(pan.getPackedValue() & 0xFFFFFFFFL)) * n + lat.getFloatValue(),
                        10.0f,
                        48.0f
                )
        );
        final androidx.compose.runtime.MutableFloatState lon = this.centerLon;
        // The horizontal pan (high 32 bits) is subtracted and divided by cos(latitude), so a pixel
        // covers more longitude farther from the equator. The latitude used is the one just
        // updated above. The result stays within [-8, 60].
        lon.setFloatValue(
                kotlin.ranges.RangesKt.coerceIn(
                        lon.getFloatValue()
                                - Float.intBitsToFloat((int)(pan.getPackedValue() >> 32)) * n
                                        / (float) Math.cos(
                                                lat.getFloatValue()
                                                        * 3.141592653589793
                                                        / 180
                                        ),
                        -8.0f,
                        60.0f
                )
        );
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Calls the size getter by its JVM method name and unboxes the packed Long. Any reflective
     * failure is rethrown as IllegalStateException.
     */
    private static long sizeOf(final androidx.compose.ui.input.pointer.PointerInputScope scope) {
        try {
            return (Long) androidx.compose.ui.input.pointer.PointerInputScope.class
                    .getMethod("getSize-YbymL2g")
                    .invoke(scope);
        } catch (final ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
