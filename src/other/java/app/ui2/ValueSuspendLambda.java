package app.ui2;

public final class ValueSuspendLambda extends p5.j_2 implements y5.p_2 {
    public final Object obj;

    public ValueSuspendLambda(Object obj, n5.c_2 continuation) {
        super(2, continuation);
        this.obj = obj;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        // Each continuation gets a new instance that carries the same obj reference.
        return new ValueSuspendLambda(this.obj, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ValueSuspendLambda) create((M5.v_2) scope, (n5.c_2) continuation)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(obj);
        return this.obj;
    }
}
