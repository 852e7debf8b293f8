package app.ui2

import androidx.compose.runtime.ProduceStateScope

/*
 * Load state sized.
 */
internal class LoadSizedStateCoroutine(
    private val owner: BibleViewModel,
    private val chapter: Int,
    private val book: Int
) {
    /**
     * The task gets chapter before book. Its outcome through r6.d_2.e becomes the value.
     */
    suspend operator fun invoke(scope: ProduceStateScope<Any?>) {
        scope.value = r6.d_2.e(
            LoadSizedStateTask(
                owner = owner,
                chapter,
                book
            )
        )
    }
}
