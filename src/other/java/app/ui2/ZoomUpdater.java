/*
 * Applies one pinch-and-drag step to three view values. The third argument divides scale, which is
 * clamped to 0.08..3. The vertical drag shifts rotation within 10..48, and the horizontal drag
 * shifts tilt within -8..60. Drag pixels are converted with a factor computed from the scale
 * before this step changes it.
 */
package app.ui2;

import app.bible.BibleMap;

public final class ZoomUpdater implements kotlin.jvm.functions.Function4 {
    public final BibleMap bibleMap;
    public final androidx.compose.ui.input.pointer.PointerInputScope layout;
    public final androidx.compose.runtime.MutableFloatState scale;
    public final androidx.compose.runtime.MutableFloatState rotation;
    public final androidx.compose.runtime.MutableFloatState tilt;

    public ZoomUpdater(BibleMap bibleMap, androidx.compose.ui.input.pointer.PointerInputScope drawState, androidx.compose.runtime.MutableFloatState floatState, androidx.compose.runtime.MutableFloatState floatState2, androidx.compose.runtime.MutableFloatState floatState3) {
        this.bibleMap = bibleMap;
        this.layout = drawState;
        this.scale = floatState;
        this.rotation = floatState2;
        this.tilt = floatState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) obj;
        androidx.compose.ui.geometry.Offset offset2 = (androidx.compose.ui.geometry.Offset) obj2;
        float floatValue = (Float) obj3;
        BibleMap bibleMap = this.bibleMap;
        // The north-south span times the current scale, divided by the low 32 bits of layout's size,
        // turns drag pixels into map units. For example, 10 * 1 / 500 = 0.02 per pixel.
        float north = bibleMap.north - bibleMap.south;
        float intValue = this.scale.getFloatValue();
        int i = (int) (this.layout.getSize-YbymL2g() & 4294967295L);
        float f = (intValue * north) / i;
        // Because the scale is divided, a factor of 2 halves it, so 1 becomes 0.5. The conversion
        // factor f was already taken from the old scale.
        this.scale.setFloatValue(kotlin.ranges.RangesKt.coerceIn(this.scale.getFloatValue() / floatValue, 0.08f, 3.0f));
        androidx.compose.runtime.MutableFloatState floatState = this.rotation;
        floatState.setFloatValue(kotlin.ranges.RangesKt.coerceIn((androidx.compose.ui.geometry.Offset.getY-impl(offset2.getPackedValue()) * f) + floatState.getFloatValue(), 10.0f, 48.0f));
        androidx.compose.runtime.MutableFloatState floatState2 = this.tilt;
        // The horizontal step is divided by the cosine of rotation in degrees. Rotation is read
        // after it was updated and clamped to 10..48, so the divisor stays between about 0.67 and
        // 0.98. Example: drag x 10, f 0.02 and rotation 45 give 0.2 / 0.707 ≈ 0.28, which is
        // subtracted from tilt.
        floatState2.setFloatValue(kotlin.ranges.RangesKt.coerceIn(floatState2.getFloatValue() - ((androidx.compose.ui.geometry.Offset.getX-impl(offset2.getPackedValue()) * f) / ((float) Math.cos((this.rotation.getFloatValue() * 3.141592653589793d) / 180))), -8.0f, 60.0f));
        return kotlin.Unit.INSTANCE;
    }
}
