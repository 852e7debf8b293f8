package mine

import app.ui2.BibleViewModel
import app.ui2.MineItem

/** Opens the verse of My notes' row [index], [item], in the reader. */
fun openMineItem(index: Int, item: MineItem, viewModel: BibleViewModel) {
    viewModel.openVerse(item.book, item.chapter, item.verse)
}
