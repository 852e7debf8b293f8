/*
 * Runs a GestureEventCollector over the repository, with ViewModelActions for the view model,
 * inside a block handed to the scope.
 */
package app.ui2

class DriveLaunchJob(
    private val repository: ChapterList,
    private val viewModel: BibleViewModel
) {
    suspend fun run(scope: p0.F) {
        val actions = ViewModelActions(viewModel, 0)
        scope.N0 { GestureEventCollector(repository, actions).run(this) }
    }
}
