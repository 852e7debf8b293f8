/*
 * Passes the chosen passage to the view model along with the stored book id, then reports true
 * through onSelected.
 */
package app.ui2

import app.bible.Passage

class BookIntroDialog(
    private val viewModel: BibleViewModel,
    private val bookId: Int,
    private val onSelected: (Boolean) -> Unit
) : Function1<Passage, Unit> {
    override fun invoke(passage: Passage) {
        viewModel.openPassage(
            bookId, passage.book,
            passage.chapter, passage.verse)
        onSelected(true)
    }
}
