/*
 * Clears the searching flag only after the view model reports idle.
 */
package app.ui2

suspend fun resetSearchingJob(viewModel: BibleViewModel) {
    viewModel.waitForIdle()
    viewModel.searching = false
}
