package app.ui2

import app.bible.model.Bookmark
import app.bible.model.Highlight

/** How My notes is ordered: newest first, in Bible order, or in groups ("Notes by subject"). */
enum class NoteSort { DATE, BIBLE, SUBJECT }

/**
 * One row of My notes: a bookmark, a highlight or a note on [book] [chapter]:[verse] to [endVerse].
 * [key] is "b:", "h:" or "n:" and the row's id; [group] is the group it is filed under.
 */
class MineItem(
    val key: String,
    val book: Int,
    val chapter: Int,
    val verse: Int,
    val endVerse: Int,
    val text: String,
    val created: Long,
    val group: String,
    val bookmark: Bookmark? = null,
    val highlight: Highlight? = null,
    val note: String? = null,
)

/** [items] in [sort]'s order: newest first; by book, chapter and verse; or by group, newest first within each. */
fun sortMine(items: List<MineItem>, sort: NoteSort): List<MineItem> = when (sort) {
    NoteSort.DATE -> items.sortedByDescending { it.created }
    NoteSort.BIBLE -> items.sortedWith(compareBy({ it.book }, { it.chapter }, { it.verse }, { it.endVerse }))
    NoteSort.SUBJECT -> items.sortedWith(compareBy<MineItem> { it.group.lowercase() }.thenByDescending { it.created })
}
