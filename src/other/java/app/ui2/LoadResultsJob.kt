/*
 * Fetches one results page on the view model's IO dispatcher, stores it under its page key, and
 * ends loading even when fetching fails.
 */
package app.ui2

import kotlinx.coroutines.withContext

suspend fun loadResultsJob(viewModel: BibleViewModel, pageIndex: Int, pageSize: Int) {
    try {
        val results = withContext(viewModel.ioDispatcher) {
            loadPageCoroutine2(viewModel, pageIndex, pageSize)
        }.first
        viewModel.applyPage(viewModel.pageKey(pageIndex, pageSize), results)
    } finally {
        viewModel.endLoading()
    }
}
