/*
 * Holds a reader's display and navigation settings as Compose snapshot state, so composables that
 * read them recompose when the values change. Font size and line spacing come from the
 * constructor, and the other fields start at fixed defaults, such as the "KJV" translation.
 */
package app.ui2

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.data.ChapterSelection

class ReaderState(
    fontSize: Int,
    lineSpacing: Int,
) {
    /**
     * Private, and read from outside only through getSelection.
     */
    private val selection = mutableStateOf<ChapterSelection?>(null)

    val fontSize = mutableIntStateOf(fontSize)

    val lineSpacing = mutableIntStateOf(lineSpacing)

    val translation = mutableStateOf("KJV")

    val pageScale = mutableFloatStateOf(1f)

    val pageOffset = mutableFloatStateOf(0f)

    val zoom = mutableFloatStateOf(0f)

    val selectedIndex = mutableStateOf<Int?>(null)

    val nightAlpha = mutableFloatStateOf(0f)

    val wordSpacing = mutableFloatStateOf(0f)

    val marginSize = mutableIntStateOf(1)

    val columns = mutableIntStateOf(0)

    val paragraphGap = mutableIntStateOf(0)

    val pendingActions = SnapshotStateList<Any>()

    val history = SnapshotStateList<Any>()

    /**
     * Plain maps and vars are not snapshot state, so changing them triggers no recomposition.
     */
    val orientationScales = linkedMapOf("land" to 1f, "port" to 1f)

    var maxZoom = 2f

    var initialized: Boolean = false

    var drawerState: ScrollPos? = null

    fun getSelection(): ChapterSelection? = selection.value

    /**
     * Snapshots the current font size, line spacing and margin size into one value.
     */
    fun getSettings(): LayoutSettings = LayoutSettings(fontSize.intValue, lineSpacing.intValue, marginSize.intValue)

    fun currentTranslation(): String = translation.value

    fun setSelectedIndex(value: Int?) {
        selectedIndex.value = value
    }

    fun setTranslation(value: String) {
        translation.value = value
    }

    fun setZoom(value: Float) {
        zoom.floatValue = value
    }
}
