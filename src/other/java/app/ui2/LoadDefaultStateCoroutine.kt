package app.ui2

import androidx.compose.runtime.ProduceStateScope

/*
 * Load default state.
 */
internal class LoadDefaultStateCoroutine(
    private val owner: BibleViewModel,
) {
    /**
     * The value is whatever r6.d_2.e yields for the default task.
     */
    suspend operator fun invoke(scope: ProduceStateScope<Any?>) {
        scope.value = r6.d_2.e(
            LoadDefaultStateTask(
                owner = owner
            )
        )
    }
}
