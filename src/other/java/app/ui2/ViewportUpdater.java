package app.ui2;

import app.ui.panel.ComposeUtilsKt;

/**
 * Gesture callback taking centroid, pan, zoom and rotation. Only pan and zoom move the view, and
 * the centre is kept inside fixed latitude and longitude limits.
 */
public final class ViewportUpdater implements y5.Function4 {
    public final p0.F layout;
    public final M.f0_2 span;
    public final M.f0_2 centerLat;
    public final M.f0_2 centerLon;

    public ViewportUpdater(
            final p0.F layout,
            final M.f0_2 span,
            final M.f0_2 centerLat,
            final M.f0_2 centerLon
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
        final e0.c_2 centroid = (e0.c_2)o;
        final e0.c_2 pan = (e0.c_2)o2;
        final float floatValue = (Float)o3;
        final Float rotation = (Float)o4;
        final int zero = MapScreenKt.zero;
        // Degrees per pixel, based on the current span and the layout height.
        final float n = this.span.h() / (int)(this.layout.D & 0xFFFFFFFFL);
        // Zoom divides the span, so a zoom of 2 turns a span of 10 into 5. The result is clamped
        // to [0.4, 40].
        this.span
                .i(
                        ComposeUtilsKt.coerceInRangeFloat(
                                this.span.h() / floatValue,
                                0.4f,
                                40.0f
                        )
                );
        final M.f0_2 lat = this.centerLat;
        // Latitude must be updated first, because the longitude step below divides by the cosine
        // of the new value.
        lat.i(
                ComposeUtilsKt.coerceInRangeFloat(
                        e0.c_2.f(pan.a) * n + lat.h(),
                        10.0f,
                        48.0f
                )
        );
        final M.f0_2 lon = this.centerLon;
        // Because latitude is held to at most 48, cos stays at or above about 0.669. The longitude
        // step is therefore at most about 1.49 times the latitude step.
        lon.i(
                ComposeUtilsKt.coerceInRangeFloat(
                        lon.h()
                                - e0.c_2.e(pan.a) * n
                                        / (float) Math.cos(
                                                lat.h()
                                                        * 3.141592653589793
                                                        / 180
                                        ),
                        -8.0f,
                        60.0f
                )
        );
        return j5.Unit.INSTANCE;
    }
}
