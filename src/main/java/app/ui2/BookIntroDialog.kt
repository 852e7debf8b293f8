package app.ui2

import app.bible.Passage2

class BookIntroDialog(
    private val viewModel: BibleViewModel,
    private val bookId: Int,
    private val onSelected: (Boolean) -> Unit
) : Function1<Passage2, Unit> {
    override fun invoke(passage: Passage2) {
        viewModel.openPassage(
            bookId, passage.book,
            passage.chapter, passage.verse)
        onSelected(true)
    }
}
