/*
 * Fills a LazyListScope with study items for the view model and listener. Kind 0 passes the click
 * handler wrapped in a WrappedAction, and any other kind passes it unwrapped; both calls pass true
 * as the final flag.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import app.bible.WrappedAction
import app.study.studyItems

internal class LazyListContent(
    private val viewModel: BibleViewModel,
    private val listener: PageListListener,
    private val onClick: () -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        when (kind) {
            0 -> {
                val action = WrappedAction(6, onClick)
                studyItems(p1, viewModel, listener, action, true)
            }
            else -> {
                studyItems(p1, viewModel, listener, onClick, true)
            }
        }
    }
}
