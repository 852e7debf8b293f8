/*
 * Renders one lazy-list item as a clickable reference card: itemIndex picks an id, kind 0 picks
 * the dictionary card and any other kind the topic card, and the body comes from the shared state
 * map.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.bible.ui.BibleComposables

class ReferenceSectionContent(private val kind: Int, private val commentary: BibleViewModel, private val state: State<Map<String, String>>, private val ids: ArrayList<Long>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, itemIndex: Int) {
        val id = ids[itemIndex]
        when (kind) {
            0 -> {
                val title = BibleComposables.getLocalizedString("Easton's Bible Dictionary")
                // Key is "d" plus the id, so id 42 reads "d42"; a missing key yields an empty
                // body.
                val body = state.value["d$id"] ?: ""
                // Keyed on commentary and id so the click lambda is rebuilt only when either
                // changes.
                val onClick = remember(commentary, id) { referenceCallback(commentary, id, 0) }
                BibleComposables.ClickableCard(title, body, "azDictionary", onClick)
            }
            else -> {
                val title = BibleComposables.getLocalizedString("Nave's Topical Bible: the verses on it")
                val body = state.value["t$id"] ?: ""
                val onClick = remember(commentary, id) { referenceCallback(commentary, id, 1) }
                BibleComposables.ClickableCard(title, body, "azTopic", onClick)
            }
        }
    }
}
