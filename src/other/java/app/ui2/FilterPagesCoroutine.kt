/*
 * Runs a range query on the view model's dispatcher, restyles the closed drawn paths it returns
 * with the given style key, and hands them with a fresh filtered query to the view model.
 */
package app.ui2

import app.bible.model.DrawnPath
import app.bible.model.TextStyleKey
import kotlinx.coroutines.withContext

internal suspend fun FilterPagesCoroutine(
    loadRefresh: String,
    viewModel: BibleViewModel,
    passageOffset: Int,
    persistence: Int,
    key: TextStyleKey,
) {
    try {
        // Only the first element of the returned pair is used.
        val (drawings, _) = withContext(
            viewModel.dispatcher,
            RangeQueryCoroutine(
                passageOffset,
                persistence,
                viewModel,
                loadRefresh
            ),
        ) as Pair<List<DrawnPath>, Any?>

        // Only closed paths are restyled; the rest are dropped
        val restyled = drawings.mapNotNull {
            if (it.isClosed) viewModel.restyleDrawnPath(it, key) else null }

        viewModel.updateFilteredItems(
            viewModel.queryFiltered(
                passageOffset,
                persistence,
                loadRefresh,
                key.toKey,
            ),
            restyled,
        )

    } finally {
        // Runs on every exit, including failure or cancellation, so loading state is cleared.
        viewModel.finishLoading()
    }


}
