package app.ui2

/**
 * State machine for one suspend call: label 0 starts the load, label 1 resumes with its result.
 * Any other label throws.
 */
class SuspendStateLoader(val vm: BibleViewModel, completion: n5.c_2?) :
    p5.j_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0
    var state: Any? = null

    /**
     * Each call gets a new instance whose state holds the produced-state scope, so concurrent runs
     * do not share label or state.
     */
    override fun create(value: Any?, completion: n5.c_2): n5.c_2 {
        val loader = SuspendStateLoader(vm, completion)
        loader.state = value
        return loader
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as M.p0_2, p2 as n5.c_2) as SuspendStateLoader).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = o5.a_2.COROUTINE_SUSPENDED
        val scope: M.p0_2
        when {
            label == 0 -> {
                r6.l_2.Q(outcome)
                scope = this.state as M.p0_2
                val loader = StateValueLoader(vm, null)
                // The scope is stored and label set to 1 before the suspending call. This lets a
                // resume land in the label 1 branch with the scope still at hand.
                this.state = scope
                this.label = 1
                val any = r6.d_2.e(loader, this)
                if (any === suspended) {
                    return suspended
                }
                outcome = any
            }

            // On resume, outcome is the value the loader produced. The scope is read back from
            // state.
            label == 1 -> {
                scope = this.state as M.p0_2
                r6.l_2.Q(outcome)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // Publish the loaded value to the produced state
        scope.value = outcome
        return Unit
    }
}
