package app.ui2;

import app.bible.UsageTracker;

/**
 * Records one feature use per run.
 */
public final class TopicLogger extends p5.j_2 implements y5.p_2 {
    public TopicLogger(int i, n5.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final n5.c_2 create(Object coroutineScope, n5.c_2 completion) {
        return new TopicLogger(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object arg2) {
        // Whatever invokeSuspend returns is discarded, so callers always receive the unit value.
        TopicLogger logger = (TopicLogger) create((M5.v_2) scope, (n5.c_2) arg2);
        j5.B_2 unit = j5.B_2.a;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(result);
        // The feature name is fixed, whichever scope launched the run.
        UsageTracker.instance.trackFeature("Kings of Israel and Judah");
        return j5.B_2.a;
    }
}
