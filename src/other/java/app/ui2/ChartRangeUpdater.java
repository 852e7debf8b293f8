/*
 * Coroutine body that fits a timeline view to its entries once the timeline has a positive content
 * width, a positive zoom and at least one entry. Unless autoRange is set, it zooms to the span
 * from the earliest entry start to the latest entry end, padded on both sides. Unless autoScroll
 * is set, it then writes a scroll offset worked out from the layout and scale and clamped to a
 * range. The state, entries, layout and scale are fixed at construction and copied into each new
 * instance by create.
 */
package app.ui2;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class ChartRangeUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TimelineState chartState;
    /**
     * Elements are read as TimelineEntry values, and the list is checked to be non-empty before
     * the min and max scans run.
     */
    public final List points;
    public final LayoutState item;
    public final float scale;

    public ChartRangeUpdater(
            TimelineState timelineState,
            List list,
            LayoutState layoutState,
            float f,
            kotlin.coroutines.Continuation continuation
    ) {
        super(2, continuation);
        this.chartState = timelineState;
        this.points = list;
        this.item = layoutState;
        this.scale = f;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is ignored; the new instance shares the captured values and takes
        // only the given continuation.
        return new ChartRangeUpdater(
                this.chartState, this.points, this.item, this.scale, continuation
        );
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChartRangeUpdater chartRangeUpdater = (ChartRangeUpdater) create(
                (kotlinx.coroutines.CoroutineScope) obj,
                (kotlin.coroutines.Continuation) obj2
        );
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body never suspends, so its return value is dropped and invoke answers Unit
        // directly.
        chartRangeUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TimelineState timelineState = this.chartState;
        float contentWidth = timelineState.getContentWidth();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Each guard is a negated comparison; when a guard fails, no state changes and Unit is
        // returned.
        if (!(contentWidth <= 0.0f)) {
            androidx.compose.runtime.MutableFloatState mutableFloatState = timelineState.zoom;
            if (!(((Number) mutableFloatState.getValue()).floatValue() <= 0.0f)) {
                List list = this.points;
                if (!list.isEmpty()) {
                    if (!(Boolean) timelineState.autoRange.getValue()) {
                        Iterator it = list.iterator();
                        if (!it.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        // Earliest start across all entries; the empty-iterator throw above cannot
                        // fire because the list was checked for emptiness.
                        int start = ((app.bible.TimelineEntry) it.next()).start;
                        while (it.hasNext()) {
                            int min = ((app.bible.TimelineEntry) it.next()).start;
                            if (start > min) {
                                start = min;
                            }
                        }
                        float f = start;
                        Iterator it2 = list.iterator();
                        if (!it2.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        int end = ((app.bible.TimelineEntry) it2.next()).end;
                        while (it2.hasNext()) {
                            int max2 = ((app.bible.TimelineEntry) it2.next()).end;
                            if (end < max2) {
                                end = max2;
                            }
                        }
                        float f2 = end;
                        // Pads the range by 12% of its span, at least 20.
                        float max = Math.max((f2 - f) * 0.12f, 20.0f);
                        // For starts as low as 100 and ends as high as 600, the span is 500 and
                        // the padding is 60, giving 40 to 660; a span of 100 pads by 20 rather
                        // than 12.
                        timelineState.zoomToRange(f - max, f2 + max);
                    }
                    if (!(Boolean) timelineState.autoScroll.getValue()) {
                        LayoutState item = this.item;
                        float f3 = item.width - TimelineContent.SECTION_GAP;
                        float f4 = this.scale;
                        float f5 = 0.0f;
                        // The offset stays 0 when columns times scale fits within the current
                        // zoom. Otherwise it is the overflow baseWidth*scale minus zoom, floored
                        // at 0 and capped at (width minus gap)*scale. With scale 2, zoom 4, 3
                        // columns, baseWidth 10 and width minus gap 5: 6 > 4, so min(10, max(0,
                        // 16)) = 10.
                        if (!(item.columns * f4 <= ((Number) mutableFloatState.getValue()).floatValue())) {
                            f5 = Math.min(f3 * f4, Math.max(0.0f, item.baseWidth * f4 - ((Number) mutableFloatState.getValue()).floatValue()));
                        }
                        timelineState.scrollOffset.setValue(Float.valueOf(f5));
                    }
                }
            }
        }
        return unit;
    }
}
