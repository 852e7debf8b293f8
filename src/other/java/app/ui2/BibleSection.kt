/*
 * Renders one list row through viewModel.VersionCompare, always collapsed. Its click handler is a
 * BookActionHandler built from level, item and onClick and remembered, so it is rebuilt only when
 * those keys or viewModel change.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bible.model.VerseRef

class BibleSection(
    private val viewModel: BibleViewModel,
    private val index: Int,
    private val title: String,
    private val subtitle: String,
    private val level: Int,
    private val item: VerseRef,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val onItemClick = remember(true, viewModel, level, item, onClick) {
            BookActionHandler(
                level, item, viewModel, onClick
            )
        }
        viewModel.VersionCompare(
            index, title, subtitle,
            expanded = false,
            onClick = onItemClick
        )
    }
}
