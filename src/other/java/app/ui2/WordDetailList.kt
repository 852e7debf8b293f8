/*
 * Fills a lazy list for a study sheet and picks its items by whether a word entry is present.
 * Without one, it adds the verse note, the original words and a credit, then any commentary items.
 * With one, it adds a word header, the word's hero card and its use in the verse, then either
 * commentary items or, when there is no annotation, a word credit. The mutable states are passed
 * unchanged to the item composables, so those items share the same expanded, scroll and selected
 * values.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.bible.model.WordEntry
import app.tortabex.wordstudy.WordStudyUi

class WordDetailList(
    private val wordEntry: WordEntry?,
    private val annotation: CommentaryData?,
    private val viewModel: BibleViewModel,
    private val onDismiss: () -> Unit,
    private val verseId: Int,
    private val bookName: String,
    private val verseText: String,
    private val words: List<Any?>,
    private val expandedState: MutableState<Boolean>,
    private val scrollState: MutableIntState,
    private val selectedState: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Only the commentary pane is laid out by this list.
        when (StudyPane.COMMENTARY) {
            StudyPane.COMMENTARY -> {
                // The null branch lays out verse-level items. The other branch relies on wordEntry
                // being non-null for WordHeroCard and WordInVerseCard.
                if (this.wordEntry == null) {
                    val lazyListScope = scope
                    // Fixed string keys let the lazy list keep each item's state across
                    // recompositions, and each key is added once per invocation.
                    lazyListScope.item(key = "verse") {
                        VerseNoteSection(this@WordDetailList.viewModel, this@WordDetailList.verseId, this@WordDetailList.bookName, this@WordDetailList.verseText, this@WordDetailList.words, this@WordDetailList.expandedState, this@WordDetailList.scrollState, this@WordDetailList.selectedState)
                    }
                    lazyListScope.item(key = "original") {
                        OriginalWordsSection(this@WordDetailList.words, this@WordDetailList.snackbarHostState, this@WordDetailList.viewModel, this@WordDetailList.expandedState, this@WordDetailList.scrollState)
                    }
                    // In this branch the credit is always added before any commentary, unlike the
                    // word branch, where it stands in for missing commentary.
                    lazyListScope.item(key = "credit", content = ComposableSingletons1.creditItem)
                    this.annotation?.let {
                        WordStudyUi.commentaryItems(lazyListScope, viewModel, it, onDismiss, true)
                    }
                } else {
                    val lazyListScope2 = scope
                    lazyListScope2.item(key = "wordHead") {
                        WordHeadCard(this@WordDetailList.words, this@WordDetailList.scrollState, this@WordDetailList.selectedState, this@WordDetailList.expandedState)
                    }
                    lazyListScope2.item(key = "wordHero") {
                        WordHeroCard(this@WordDetailList.wordEntry)
                    }
                    lazyListScope2.item(key = "wordInVerse") {
                        WordInVerseCard(this@WordDetailList.viewModel, this@WordDetailList.verseId, this@WordDetailList.bookName, this@WordDetailList.verseText, this@WordDetailList.wordEntry)
                    }
                    // The elvis adds the word credit when annotation is null. Because ?: tests the
                    // result of let, it would also add the credit if commentaryItems returned
                    // null.
                    this.annotation?.let {
                        WordStudyUi.commentaryItems(lazyListScope2, viewModel, it, onDismiss, false)
                    } ?: lazyListScope2.item(key = "wordCredit", content = ComposableSingletons1.wordCreditItem)
                }
            }
            else -> {}
        }
    }
}
