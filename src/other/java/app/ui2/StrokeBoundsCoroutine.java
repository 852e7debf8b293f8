/*
 * Fits a map view to all stroke points: it scans every point of the parsed result for its
 * longitude and latitude extremes, then writes the box center and a zoom span into three float
 * states. It runs to the end without suspending. When the strokes state holds null, it returns at
 * once and leaves all three states untouched.
 */
package app.ui2;

import app.bible.ParsedResult;
import app.ui.panel.ComposeUtilsKt;
import java.util.ArrayList;
import java.util.Iterator;

public final class StrokeBoundsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.runtime.MutableFloatState centerLat;
    public final androidx.compose.runtime.MutableFloatState centerLon;
    public final androidx.compose.runtime.MutableFloatState span;
    public final androidx.compose.runtime.MutableState strokes;

    public StrokeBoundsCoroutine(final androidx.compose.runtime.MutableState strokes, final androidx.compose.runtime.MutableFloatState centerLat, final androidx.compose.runtime.MutableFloatState centerLon, final androidx.compose.runtime.MutableFloatState span, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.strokes = strokes;
        this.centerLat = centerLat;
        this.centerLon = centerLon;
        this.span = span;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new StrokeBoundsCoroutine(this.strokes, this.centerLat, this.centerLon, this.span, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((StrokeBoundsCoroutine)this.create((kotlinx.coroutines.CoroutineScope)o, (kotlin.coroutines.Continuation)o2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        final int zero = MapScreenKt.zero;
        final ParsedResult parsedResult = (ParsedResult)this.strokes.getValue();
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (parsedResult == null) {
            return unit;
        }
        // Each element is one stroke as a flat float array.
        final ArrayList<float[]> items = (ArrayList<float[]>)parsedResult.items;
        // Extremes start inverted (min longitude 180, max -180, min latitude 90, max -90) so the
        // first point replaces all four. With no points they stay inverted, and the result is
        // center 0, 0 with span 0.4.
        float n2 = 180.0f;
        float min = 90.0f;
        float n = -180.0f;
        float min2 = -90.0f;
        // The outer loop runs only once and returns at its end.
        while (true) {
            final Iterator<float[]> iterator = items.iterator();
            while (iterator.hasNext()) {
                final float[] array = iterator.next();
                // Points are stored as interleaved (longitude, latitude) pairs.
                final int last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(0, array.length - 1, 2);
                if (0 > last) {
                    continue;
                }
                int n3 = 0;
                while (true) {
                    // array[n3] is longitude and array[n3 + 1] is latitude; n2 and n track
                    // longitude min and max, min and min2 latitude min and max.
                    final float min3 = Math.min(n2, array[n3]);
                    final float max = Math.max(n, array[n3]);
                    final float min4 = Math.min(min, array[n3 + 1]);
                    final float max2 = Math.max(min2, array[n3 + 1]);
                    // The running extremes are saved before leaving the inner loop at the last
                    // pair.
                    if (n3 == last) {
                        n = max;
                        n2 = min3;
                        min = min4;
                        min2 = max2;
                        break;
                    }
                    n3 += 2;
                    n2 = min3;
                    n = max;
                    min = min4;
                    min2 = max2;
                }
            }
            final float n4 = 2;
            // Centers are the midpoints of the latitude and longitude ranges.
            this.centerLat.setFloatValue((min + min2) / n4);
            this.centerLon.setFloatValue((n2 + n) / n4);
            // Span is the larger of the latitude range and the cos-scaled longitude range, each
            // padded by 1.3, with the longitude term also divided by 1.6, then clamped to [0.4,
            // 40]. For example, latitudes 30 to 34 and longitudes 35 to 37 give a center of 32 and
            // terms 5.2 and about 1.38, so the span is 5.2. The cosine reads back the latitude set
            // just above.
            this.span.setFloatValue(ComposeUtilsKt.minFloat(Math.max((min2 - min) * 1.3f, Math.max((float)Math.cos(this.centerLat.getFloatValue() * 3.141592653589793 / 180) * (n - n2) * 1.3f / 1.6f, 0.4f)), 40.0f));
            return unit;
        }
    }
}
