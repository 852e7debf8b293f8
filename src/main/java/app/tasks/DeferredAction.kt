package app.tasks

/** Something to do later, such as going on after the crash screen. */
fun interface DeferredAction {
    fun invoke()
}
