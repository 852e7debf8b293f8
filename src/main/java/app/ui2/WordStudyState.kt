/*
 * Holds one word-study page: the studied word, a trail of entries that is also handed to
 * EntryListState, and one mutable state per panel.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.bible.ui.getLocalizedString

class WordStudyState(
    val reference: WordStudy,
    val trail: SnapshotStateList<*>,
    val entry: MutableState<*>,
    val uses: MutableState<*>,
    val renderings: MutableState<*>,
    val family: MutableState<*>,
    val person: MutableState<*>,
    val article: MutableState<*>,
    val onlyBook: MutableState<*>,
    val showUses: MutableState<*>,
) : EntryListState(trail) {
    /**
     * trailPage is non-null only while the trail holds more than one entry.
     */
    val trailPage: ListRemoveAction? get() = if (trail.size > 1) ListRemoveAction(this, 0) else null
    /**
     * The quoted word is appended only for a single-entry trail and a non-null word. For example,
     * logos gives the localized prefix followed by : “logos”.
     */
    val title: String
        get() =
            getLocalizedString("Word study") +
                (if (trail.size == 1) reference.word.let { if (it == null) "" else ": \u201c$it\u201d" } else "")
}
