/*
 * Dispatches a one-argument callback by kind, working against a shared state and the
 * BibleViewModel. Kinds 0 to 3 handle confirmation, export and choice results by clearing or
 * setting the state or by calling the view model. Any other kind fills a LazyListScope with one
 * item per verse held in the state. The secondary constructor only reorders its arguments.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.bible.model.Verse
import app.io.ExportRequest

class ActionHandler3(
    private val viewModel: BibleViewModel,
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    constructor(state: MutableState<Any?>, viewModel: BibleViewModel, kind: Int) : this(viewModel, state, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        val viewModel = this.viewModel
        val state = this.state
        when (kind) {
            0 -> {
                val confirmed = p1 as Boolean
                // The confirmation request is cleared whatever the answer, but the state is reset
                // only when the user confirmed.
                viewModel.confirmationRequest.value = null
                if (confirmed) {
                    state.value = null
                }
            }
            1 -> {
                val confirmed = p1 as Boolean
                // Exports the state's text only when it is non-null and the user confirmed; in
                // every other case nothing happens.
                val value = state.value as String?
                if (value != null) {
                    val text = if (confirmed) value else null
                    if (text != null) {
                        viewModel.requestExport(ExportRequest(text))
                    }
                }
            }
            2 -> {
                val request = p1 as ExportRequest?
                if (request != null) {
                    // Wraps the request together with the Long held in the state. The state is
                    // cleared afterwards whether or not a request arrived.
                    viewModel.pendingExport.value = PendingExport(request, true, state.value as Long?)
                }
                state.value = null
            }
            3 -> {
                val option = p1 as ChoiceOption
                // EXTRA opens the extra options instead of being stored as the chosen option.
                if (option == ChoiceOption.EXTRA) {
                    viewModel.showExtraOptions(true)
                } else {
                    state.value = option
                }
            }
            else -> {
                val scope = p1 as LazyListScope
                val size = (state.value as List<*>).size
                val content = ListItemContent4(viewModel, state as MutableState<List<Verse>>)
                // Items get no keys, so they are identified by position. Each item renders through
                // ListItemContent4's verse-list branch.
                scope.items(size, null) { index -> content.Content(this, index) }
            }
        }
    }
}
