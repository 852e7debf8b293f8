package app.verse

// Loads a chapter range and publishes it into the produced state.
class StateLoaderCoroutine(
    @JvmField val resources: ReaderViewModel,
    @JvmField val translation: String,
    @JvmField val startIndex: Int?,
    @JvmField val endIndex: Int?,
    completion: n5.c_2?
) : p5.j_2(2, completion), y5.p_2 {

    /**
     * 0 means not started and 1 means waiting for the loader. Any other value on resume throws.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var stateScope: Any? = null

    /**
     * Each run gets a new instance that holds the state scope passed in.
     */
    override fun create(value: Any?, completion: n5.c_2): n5.c_2 {
        val startIndex = this.startIndex
        val endIndex = this.endIndex
        val coroutine = StateLoaderCoroutine(resources, translation, startIndex, endIndex, completion)
        coroutine.stateScope = value
        return coroutine
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o as M.p0_2, o1 as n5.c_2) as StateLoaderCoroutine).invokeSuspend(j5.B_2.a)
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
            val endIndex = this.endIndex
            val startIndex = this.startIndex
            val loader = ChapterRangeLoader(resources, translation, startIndex, endIndex, null)
            // The state is stored before suspending so the resume path for label 1 can read it
            // back.
            this.stateScope = state
            this.label = 1
            val loaded = r6.d_2.l(loader, this)
            if (loaded === suspended) {
                return suspended
            }
            outcome = loaded
        }
        // Both an immediate result and a resumed result end up here and are written into the
        // state.
        state.setValue(outcome)
        return j5.B_2.a
    }
}
