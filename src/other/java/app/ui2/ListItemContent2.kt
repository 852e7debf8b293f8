/*
 * Renders one lazy-list row by casting the item at the given index to the type that kind calls for
 * and pairing it with a click action. Kind 0 shows a Topic result row, kind 1 a BibleMap header,
 * and every other kind a ChapterInfo sketch row; kinds 2 and up differ only in the flag given to
 * ChapterAction.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bible.model.ChapterInfo
import app.bible.ui.BibleComposables
import app.bible.BibleMap
import app.bible.Topic
import v4.bookSearchHeader

// Row content for a lazy list; [kind] picks the row type and its click action.
class ListItemContent2(
    private val items: List<Any?>,
    private val viewModel: BibleViewModel,
    private val kind: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Each branch casts without a check, so a list whose items don't match kind throws
        // ClassCastException at render time.
        when (kind) {
            0 -> {
                val result = items[index] as Topic
                // Keyed on viewModel and the item, so recomposition reuses the same action until
                // either key changes.
                val onClick = remember(viewModel, result) { TopicAction(1, result, viewModel) }
                BibleComposables.ResultRow(result, onClick)
            }
            1 -> {
                val chapter = items[index] as BibleMap
                val onClick = remember(viewModel, chapter) { MapAction(viewModel, chapter, 1) }
                bookSearchHeader(chapter, onClick)
            }
            2 -> {
                val chapter = items[index] as ChapterInfo
                val onClick = remember(viewModel, chapter) { ChapterAction(viewModel, chapter, 0) }
                showSketchRow(
                    viewModel,
                    chapter,
                    onClick
                )
            }
            else -> {
                val chapter = items[index] as ChapterInfo
                val onClick = remember(viewModel, chapter) { ChapterAction(viewModel, chapter, 1) }
                showSketchRow(
                    viewModel,
                    chapter,
                    onClick
                )
            }
        }
    }
}
