/*
 * Loads a book's primary, secondary and recent lists on the view model's dispatcher, then stores
 * each one under its own key in the view model.
 */
package app.ui2

import app.bible.model.ChapterInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class DriveListLoader(
    private val viewModel: BibleViewModel,
    private val book: ChapterInfo
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            // LoadBookJob returns a pair: first is the primary list and second is the secondary
            // list.
            val lists = withContext(viewModel.dispatcher) { LoadBookJob(viewModel, book).run() }
            val primary = lists.first
            val secondary = lists.second
            val recent = withContext(viewModel.dispatcher) { LoadRecentJob(viewModel, book).run() }
            BibleViewModel.setList(viewModel, viewModel.primaryListKey(book.key(), 1), primary)
            BibleViewModel.setList(viewModel, viewModel.secondaryListKey(book.key(), 1), secondary)
            BibleViewModel.setList(viewModel, viewModel.recentListKey(book.key(), 1), recent)
        } finally {
            // This runs even when a load or store throws, so endLoading is always called.
            BibleViewModel.endLoading(viewModel)
        }
    }
}
