package app.ui2;

import app.bible.BibleMap;

public final class ZoomUpdater implements y5.r_2 {
    public final BibleMap bibleMap;
    public final p0.F layout;
    public final M.f0_2 scale;
    public final M.f0_2 rotation;
    public final M.f0_2 tilt;

    public ZoomUpdater(BibleMap bibleMap, p0.F drawState, M.f0_2 floatState, M.f0_2 floatState2, M.f0_2 floatState3) {
        this.bibleMap = bibleMap;
        this.layout = drawState;
        this.scale = floatState;
        this.rotation = floatState2;
        this.tilt = floatState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        e0.c_2 offset = (e0.c_2) obj;
        e0.c_2 offset2 = (e0.c_2) obj2;
        float floatValue = (Float) obj3;
        BibleMap bibleMap = this.bibleMap;
        // The north-south span times the current scale, divided by the low 32 bits of layout.D,
        // turns drag pixels into map units. For example, 10 * 1 / 500 = 0.02 per pixel.
        float north = bibleMap.north - bibleMap.south;
        float intValue = this.scale.h();
        int i = (int) (this.layout.D & 4294967295L);
        // Computed from the scale before it is updated below.
        float f = (intValue * north) / i;
        this.scale.i(P4.a_2.t(this.scale.h() / floatValue, 0.08f, 3.0f));
        M.f0_2 floatState = this.rotation;
        floatState.i(P4.a_2.t((e0.c_2.f(offset2.a) * f) + floatState.h(), 10.0f, 48.0f));
        M.f0_2 floatState2 = this.tilt;
        // Reads the rotation after its update and converts degrees to radians for the cosine.
        floatState2.i(P4.a_2.t(floatState2.h() - ((e0.c_2.e(offset2.a) * f) / ((float) Math.cos((this.rotation.h() * 3.141592653589793d) / 180))), -8.0f, 60.0f));
        return j5.B_2.a;
    }
}
