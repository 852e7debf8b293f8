/*
 * Click handler. Kind 0 copies the text into the search query and switches to search; other kinds
 * open the entry whose id is the text.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchAction(
    private val kind: Int,
    private val viewModel: BibleViewModel,
    private val valueState: MutableState<String>,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit = when (kind) {
        0 -> {
            val value = valueState.value
            viewModel.searchQuery.value = value
            viewModel.openScreen(CommentaryKind.SEARCH)
            onDone()
        }
        else -> {
            val uid = valueState.value
            // launch returns at once, so onDone runs before openEntry finishes.
            viewModel.viewModelScope.launch { viewModel.openEntry(uid.toLong()) }
            onDone()
        }
    }
}
