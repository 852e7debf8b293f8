package app.ui2;

import app.bible.ContentLoader;

/**
 * Runs ContentLoader's load once per invocation and wraps whatever comes back.
 */
public final class SafeFetch extends p5.j_2 implements y5.p_2 {
    public Object scope;

    public SafeFetch(int i, n5.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final n5.c_2 create(Object coroutineScope, n5.c_2 completion) {
        SafeFetch fetch = new SafeFetch(2, completion);
        fetch.scope = coroutineScope;
        return fetch;
    }

    @Override
    public final Object invoke(Object scope, Object arg2) {
        return ((SafeFetch) create((M5.v_2) scope, (n5.c_2) arg2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(result);
        M5.v_2 coroutineScope = (M5.v_2) this.scope;
        Object obj;
        try {
            // Any Throwable, errors included, is caught and handed to r6.l_2.u. Both outcomes are
            // wrapped in j5.n_2, so nothing from load escapes.
            obj = ContentLoader.instance.load();
        } catch (Throwable e) {
            obj = r6.l_2.u(e);
        }
        return new j5.n_2(obj);
    }
}
