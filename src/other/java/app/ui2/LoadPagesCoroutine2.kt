/*
 * Queries passages through the IO helper and publishes them as produced state, using an empty list
 * when there is no repository or the query yields null.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.Passage
import app.ui.runOnIo

internal suspend fun LoadPagesCoroutine2(
    viewModel: BibleViewModel,
    mode: String,
    repository: Passage?,
    loadingMore: ProduceStateScope<List<Any>>,
) {

    if (repository == null) {
        loadingMore.value = emptyList()
        return
    }
    val result = runOnIo(
        QueryCoroutine2(repository, viewModel, mode),
    ) as List<Any>?
    loadingMore.value = result ?: emptyList()

}
