package app.ui2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.bible.model.BookInfo
import app.bible.model.Layer
import app.bible.model.Verse

// Grid cell of one verse: its layer marks, its reference label and its click action.
fun itemListContent(
    items: List<Verse>,
    groupedItems: Map<Int, List<Layer>>,
    bookId: Int?,
    chapterId: Int?,
    titleInfo: BookInfo,
    viewModel: BibleViewModel,
    mode: Int,
    onItemClick: () -> Unit,
    highlightState: MutableState<VerseSelection?>,
    colorCache: LinkedHashMap<Int, Int>
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val verse = items[index]
    val verseNum = verse.verse
    val itemsList = groupedItems[verseNum] ?: emptyList()
    val selLayer: VerseSelection? = highlightState.value
    val isSelected: Boolean = (selLayer != null && selLayer.matches(bookId, chapterId, verseNum))
    val matchedFlags = collectMatchedIndices(colorCache, itemsList, isSelected)

    val verseStr: String = verseNum.toString()
    val refStr: String = "${titleInfo.name} $chapterId:$verseNum"
    val onClick = remember(viewModel, mode, bookId, chapterId, verse, onItemClick) {
        { viewModel.saveMode(mode, bookId, chapterId, verse, onItemClick) }
    }
    showVerseRow(verseStr, matchedFlags, refStr, onClick = onClick)
}
