/*
 * Runs the page-load worker through the IO helper and publishes its result as the produced state
 * value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.ui.runOnIo

internal suspend fun LoadPageCoroutine(
    viewModel: BibleViewModel,
    loadRef: Int,
    page: ChapterSelection,
    loadPages: ProduceStateScope<Any?>,
) {
    loadPages.value = runOnIo(
        LoadPageWorker(viewModel, loadRef, page)
    )
}
