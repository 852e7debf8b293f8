package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.model.TypedNote
import app.bible.model.VerseRef

/**
 * The per-verse list item: a column holding the verse field section followed by a tab row whose
 * selected tab follows [enabledState] and the view model's view mode.
 */
class VerseItemContent(
    private val verseRef: VerseRef,
    private val viewModel: BibleViewModel,
    private val key: String,
    private val index: Int,
    private val title: String,
    private val action: () -> Unit,
    private val checkedState: MutableState<Boolean>,
    private val enabledState: MutableState<Boolean>,
    private val flagState: MutableState<Any?>,
    private val entry: TypedNote,
    private val stateHolder: MutableState<Any?>,
) {
    @Composable
    fun LazyItemScope.Content() {
        Column {
            // The field sits above the tab row. Only the tabs receive stateHolder.
            VerseField(
                verseRef,
                viewModel,
                key,
                index,
                title,
                action,
                checkedState,
                enabledState,
                flagState,
                entry,
            )
            // The first tab is selected only in compare mode while the flag in enabledState is off.
            val enabled = !enabledState.value && viewModel.viewMode.value == ViewMode.COMPARE
            // Priority order: enabledState on gives 2, otherwise compare mode gives 0, anything
            // else gives 1. For example, enabledState off in compare mode selects 0.
            TabRow(
                selectedTabIndex = if (enabledState.value) 2 else if (enabled) 0 else 1,
                modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
            ) {
                // The same enabled value that picks the index is passed to the tabs.
                VerseModeTabs(enabled, enabledState, viewModel, stateHolder, checkedState)
            }
        }
    }
}
