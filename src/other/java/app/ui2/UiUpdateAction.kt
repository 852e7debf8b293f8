/*
 * Packages a click or selection handler for the Bible UI as a function object. kind picks a branch
 * in invoke, and owner, subject and argument are untyped inputs that each branch casts to what it
 * needs. The branches update Compose MutableState values or call into BibleViewModel, and several
 * finish by running a callback passed in argument. The two constructors store the same fields in
 * different parameter orders, and the first one requires subject to be a MutableState.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.bible.BibleVersions
import app.bible.CachedEntry
import app.bible.Offering
import app.bible.UsageTracker
import app.bible.model.BookInfo
import app.bible.model.Layer
import app.bible.model.SearchHit
import app.bible.ui.BibleComposables

class UiUpdateAction : () -> Unit {
    val kind: Int
    val owner: Any?
    val argument: Any?
    val subject: Any?

    constructor(owner: Any?, argument: Any?, subject: MutableState<*>, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.argument = argument
        this.subject = subject
    }

    constructor(owner: Any?, subject: Any?, argument: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.subject = subject
        this.argument = argument
    }

    override fun invoke() = when (kind) {
        0 -> {
            val bookDetailState = subject as MutableState<Int?>
            val bookInfo = owner as BookInfo
            val bookId = bookInfo.id
            SelectionDefaults.keys
            bookDetailState.value = bookId
            // For a book with exactly one chapter, the chapter state is also set to 1; for other
            // books it is left as it was.
            if (bookInfo.chapters == 1) {
                (argument as MutableState<Int?>).value = 1
            }
            Unit
        }
        1 -> {
            val categoriesExpanded = subject as MutableState<Boolean>
            // Collapses the category list before handing the chosen layer's id to the callback in
            // owner, whose return value invoke then returns.
            categoriesExpanded.value = false
            val layer = argument as Layer
            val layerId = layer.id
            (owner as (Long?) -> Unit).invoke(layerId)
        }
        2 -> {
            val layer = owner as Layer
            val layerId = layer.id
            SelectionDefaults.keys
            (subject as MutableState<Long?>).value = layerId
            (argument as MutableState<Boolean>).value = false
            Unit
        }
        3 -> {
            val bibleViewModel = owner as BibleViewModel
            val bookChapterVerse = subject as SearchHit
            // Opens the hit's book, chapter and verse, then runs the callback in argument.
            bibleViewModel.openPassage(
                bookChapterVerse.book,
                bookChapterVerse.chapter,
                bookChapterVerse.verse
            )
            (argument as () -> Unit).invoke()
        }
        4 -> {
            OfferingCallbacks.onSelect
            val openFeast = subject as MutableState<String?>
            val value = openFeast.value
            val feastState = owner as String
            // Toggles the open section: the same key closes it, and any other key opens this one.
            // Example: open value "A" with key "A" gives null, and open value null with key "A"
            // gives "A".
            val newValue = if (value != feastState) feastState else null
            openFeast.value = newValue
            // The usage event is logged only when this call opened the section, with the
            // offering's section as its parameter.
            if (openFeast.value == feastState) {
                val section = (argument as Offering).section
                UsageTracker.logEvent("Offering opened", mapOf("section" to section))
            }
            Unit
        }
        5 -> {
            val bibleViewModel = owner as BibleViewModel
            val anchor = subject as Anchor
            bibleViewModel.panelModeState.value = anchor
            // Switching to any mode other than HIGHLIGHTS clears the highlight selection;
            // switching to HIGHLIGHTS keeps it.
            if (anchor != Anchor.HIGHLIGHTS) {
                bibleViewModel.highlightSelection.value = null
            }
            (argument as () -> Unit).invoke()
        }
        else -> {
            val bibleViewModel = owner as BibleViewModel
            val verse = subject as CachedEntry
            // Only the first chapter listed for the entry id is used; null means none is known,
            // and the first-mentioned line is skipped.
            val firstChapter = bibleViewModel.chapterIndex().chaptersFor(verse.id).firstOrNull()
            val description = StringBuilder(BibleVersions.formatReference(verse, bibleViewModel.settings))
            val text = verse.note
            // A blank note adds nothing; otherwise the note goes on its own line after the
            // formatted reference.
            if (!text.isBlank()) {
                description.append("\n").append(text)
            }
            if (firstChapter != null) {
                val intChapter: Int = firstChapter
                // The first chapter is passed as both ends, so the range covers that single
                // chapter.
                description.append(BibleComposables.getLocalizedString("\nFirst mentioned: "))
                    .append(bibleViewModel.formatChapterRange(intChapter, intChapter))
            }
            // Shows the assembled text under a fixed details id, then runs the callback in
            // argument.
            bibleViewModel.showDetails(1083230969, description.toString())
            (argument as () -> Unit).invoke()
        }
    }
}
