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
     * The task gets chapter before book. Its outcome through runOnIo becomes the value.
     */
    suspend operator fun invoke(scope: ProduceStateScope<Any?>) {
        scope.value = app.ui.runOnIo(
            LoadSizedStateTask(
                owner = owner,
                chapter,
                book
            )
        )
    }
}
