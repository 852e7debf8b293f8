/*
 * Renders the verse details page as a LazyColumn tagged "verseDetails" for UI tests. The column's
 * item content comes from a PageListContent built from every constructor value. That content
 * builder is remembered, so recomposing with equal inputs reuses it, and it is rebuilt only when
 * one of the inputs changes.
 */
package app.ui2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.bible.model.VerseRef
import app.bible.model.TypedNote

class VerseDetailsLayout(
    private val chapter: Int,
    private val columns: Int,
    private val layout: TypedNote,
    private val selector: VerseRef,
    private val viewModel: BibleViewModel,
    private val theme: PageListListener,
    private val verseState: MutableState<Any?>,
    private val versesState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>,
    private val scrollState: MutableState<Any?>,
    private val versionId: String,
    private val bookName: String,
    private val onDismiss: () -> Unit,
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // All thirteen constructor values serve as remember keys; a value left out of this list
        // would let the cached content keep an old copy of it.
        val list = listOf(
            viewModel,
            selector,
            versionId,
            onDismiss,
            chapter,
            bookName,
            verseState,
            versesState,
            selectionState,
            layout,
            scrollState,
            theme,
            columns,
        )
        val tag = Modifier.testTag("verseDetails")

        // The keys are spread into remember's vararg and compared by equality, so passing a
        // different onDismiss instance is enough to rebuild the content.
        val content = remember(*list.toTypedArray()) {
            app.ui2.PageListContent(chapter, columns, layout, selector, viewModel, theme, verseState, versesState, selectionState, scrollState, versionId, bookName, onDismiss)
        }
        LazyColumn(modifier = tag, content = content)
    }
}
