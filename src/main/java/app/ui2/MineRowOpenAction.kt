package app.ui2

import mine.openMineItem

/** Opens [item] at [index] from a Mine row. */
class MineRowOpenAction(
    private val index: Int,
    private val item: MineItem,
    private val viewModel: BibleViewModel,
) : () -> Unit {
    override fun invoke() {
        // The row's index is passed along with the item.
        openMineItem(index, item, viewModel)
    }
}
