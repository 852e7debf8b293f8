package app.callbacks

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.bible.BibleMap

/** The semantics of a map's canvas: its title, so that a screen reader (and `tap`) finds it. */
class MapSemantics(private val map: BibleMap, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = map.title
    }
}
