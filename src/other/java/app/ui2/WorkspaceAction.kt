/*
 * Kind 0 drops the workspace by name from the in-memory list and schedules kind 1 in the
 * background, which deletes matching rows from the database.
 */
package app.ui2

class WorkspaceAction(
    private val viewModel: BibleViewModel,
    private val workspace: Workspace,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            viewModel.workspaces.removeAll { it.name == workspace.name }
            viewModel.runInBackground(WorkspaceAction(viewModel, workspace, 1))
        } else {
            viewModel.db.writableDb().delete("workspaces", "name = ?", arrayOf(workspace.name))
        }
    }
}
