package app.ui2

import androidx.compose.runtime.ProduceStateScope

/*
 * Load default state.
 */
internal class LoadDefaultStateCoroutine(
    private val owner: BibleViewModel,
) {
    /**
     * The value is whatever runOnIo yields for the default task.
     */
    suspend operator fun invoke(scope: ProduceStateScope<Any?>) {
        scope.value = app.ui.runOnIo(
            LoadDefaultStateTask(
                owner = owner
            )
        )
    }
}
