package app.ui2

/**
 * Scrolls to [pos] while the page at [index] is the current one,
 * then clears the view model's pending position if it is still [pos].
 * */
internal class ClearPositionJob(
    private val pos: PagePosition?,
    private val viewModel: BibleViewModel,
    private val index: Int,
    private val helper: PositionScroller
) {
    suspend operator fun invoke() {
        // The current page is clamped to the page list, so an out-of-range page still counts as
        // the first or last index.
        if (pos == null ||
            viewModel.currentPage().coerceIn(0, viewModel.pageList().items.lastIndex) != index
        ) return
        helper.scrollTo(pos)
        // Identity check, so a position set during the scroll is not cleared.
        if (viewModel.pendingPosition.value === pos) viewModel.pendingPosition.value = null
    }
}
