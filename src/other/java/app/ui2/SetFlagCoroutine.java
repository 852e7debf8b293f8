package app.ui2;

public final class SetFlagCoroutine extends p5.j_2 implements y5.p_2 {
    public final Database database;
    public final boolean enabled;

    public SetFlagCoroutine(boolean enabled, Database database, n5.c_2 continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.database = database;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        return new SetFlagCoroutine(this.enabled, this.database, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SetFlagCoroutine) create((M5.v_2) scope, (n5.c_2) continuation)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(obj);
        // This can only clear the flag. With enabled true, flagState is left unchanged, so this
        // coroutine never sets it to TRUE.
        if (!this.enabled) {
            Boolean bool = Boolean.FALSE;
            this.database.flagState.setValue(bool);
        }
        return j5.B_2.a;
    }
}
