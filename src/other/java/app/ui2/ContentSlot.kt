/*
 * Renders the view model's strongsPanel inside a lazy list item, passing the page listener, the
 * actions callback and the enabled flag straight through.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.tortabex.wordstudy.strongsPanel

class ContentSlot(
    private val viewModel: BibleViewModel,
    private val pageListener: PageListListener,
    private val actions: () -> Unit,
    private val enabled: Boolean
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        viewModel.strongsPanel(pageListener,
            actions, enabled)
    }
}
