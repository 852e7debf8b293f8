package app.ui2

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/** A reading tab: the book and chapter it shows, and in which Bible. */
class ReaderTab(book: Int, chapter: Int, versionId: String) {
    val book = mutableIntStateOf(book)
    val chapter = mutableIntStateOf(chapter)
    val versionId = mutableStateOf(versionId)

    /** The name the reader gave this tab, or null. */
    val name = mutableStateOf<String?>(null)

    /** The size of this tab's text, in sp. */
    val textSize = mutableIntStateOf(20)

    /** The Bible this tab is compared with, or null. */
    val compareWith = mutableStateOf<String?>(null)

    fun translation(): String = versionId.value
}
