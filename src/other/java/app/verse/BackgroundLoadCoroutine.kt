package app.verse

// Runs the background load task and publishes its result into the produced state.
class BackgroundLoadCoroutine(
    @JvmField val resources: ReaderViewModel,
    @JvmField val key: Int,
    completion: n5.c_2?
) : p5.j_2(2, completion), y5.p_2 {

    /**
     * 0 means not started and 1 means waiting for the task. Any other value on resume throws.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var stateScope: Any? = null

    /**
     * Each run gets a new instance that carries the state scope.
     */
    override fun create(value: Any?, completion: n5.c_2): n5.c_2 {
        val coroutine = BackgroundLoadCoroutine(resources, key, completion)
        coroutine.stateScope = value
        return coroutine
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as M.p0_2, o1 as n5.c_2) as BackgroundLoadCoroutine).invokeSuspend(j5.B_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = o5.a_2.COROUTINE_SUSPENDED
        val label = this.label
        var outcome = result
        val state: M.p0_2
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            state = this.stateScope as M.p0_2
            v4.b_2.I(outcome)
        } else {
            v4.b_2.I(outcome)
            state = this.stateScope as M.p0_2
            val task = BackgroundLoadTask(resources, key, null)
            // The state is kept in the field so the label 1 resume path can publish into it.
            this.stateScope = state
            this.label = 1
            val loaded = r6.d_2.l(task, this)
            if (loaded === suspended) {
                return suspended
            }
            outcome = loaded
        }
        // Immediate and resumed results both get here and replace the state's value.
        state.setValue(outcome)
        return j5.B_2.a
    }
}
