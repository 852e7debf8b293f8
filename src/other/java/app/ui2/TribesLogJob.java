package app.ui2;

import data.EventTracker;

public final class TribesLogJob extends p5.j_2 implements y5.p_2 {
    public TribesLogJob(int i, n5.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        // Always passes 2, whatever value the original job was built with.
        return new TribesLogJob(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        TribesLogJob job = (TribesLogJob) create((M5.v_2) obj, (n5.c_2) continuation);
        j5.B_2 unit = j5.B_2.a;
        // The body's result is discarded, and Unit is always returned.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 suspended = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(obj);
        // The event name is sent verbatim, so renaming it changes what gets recorded.
        EventTracker.INSTANCE.trackEvent("Tribes of Israel");
        return j5.B_2.a;
    }
}
