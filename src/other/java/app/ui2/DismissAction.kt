/*
 * Callback chosen by caseIndex: case 0 sets the item's running flag when one exists, and every
 * other case dismisses the item with false.
 */
package app.ui2

import model.TaskItem

class DismissAction(
    val viewModel: BibleViewModel,
    val item: TaskItem,
    val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> viewModel.runningFlags[item.id]?.running = true
            1 -> viewModel.dismiss(item.id, false)
            else -> viewModel.dismiss(item.id, false)
        }
        return Unit
    }

}
