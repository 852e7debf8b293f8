package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.bible.model.VerseRef

/**
 * Holds the editable name and color of a bookmark as Compose state and
 * writes them back through [pushChanges] when they differ from the saved values.
 */
class BookmarkEditor(
    val book: Int,
    val chapter: Int,
    val verse: Int,
    savedColor: Int,
    savedName: String
) {
    val nameState: MutableState<String> = mutableStateOf(savedName)
    val colorState: MutableState<Int> = mutableStateOf(savedColor)

    /** The name last written to the model, used to detect changes */
    var savedName: String = savedName
    /** The color last written to the model, used to detect changes */
    var savedColor: Int = savedColor

    fun currentColor(): Int = colorState.value

    fun currentName(): String = nameState.value

    /**
     * Persists the current name and color via [BibleViewModel.updateBookmark]
     * unless both still equal the saved values.
     */
    fun pushChanges(viewModel: BibleViewModel) {
        // Compares against the last pushed values, so an unchanged editor never triggers a model
        // update.
        if (currentName() == savedName && currentColor() == savedColor) {
            return
        }
        viewModel.updateBookmark(
            VerseRef(book, chapter, verse, -1),
            currentName(),
            currentColor()
        )
        // The saved values are updated only after updateBookmark returns, so if it throws, the
        // next call tries again.
        savedName = currentName()
        savedColor = currentColor()
    }
}
