/*
 * Renders one row of an index list by using `kind` to cast the entry at `index` to a name, a topic
 * or a map. Names and topics become clickable cards with a label and body text. Maps are drawn by
 * CanvasRenderer. Each click goes to BibleTopicActions along with the view model. An entry whose
 * type does not match `kind` fails at the cast.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.bible.AzName
import app.bible.BibleMap
import app.bible.BibleTopic
import app.bible.TopicCategory
import app.bible.ui.CanvasRenderer

class IndexItemContent(
    val items: ArrayList<*>,
    val viewModel: BibleViewModel,
    val kind: Int,            // 0 = A-Z names, 1 = topics, else = maps
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                val nameEntry = items[index] as AzName
                val roleLabel = if (nameEntry.isPlace) getLocalizedString("Place")
                else getLocalizedString("Person")
                val description = nameEntry.description
                // A blank description falls back to the localized "{0} verses" text, filled in
                // with the name's verse count.
                val body = if (description.isBlank())
                    getLocalizedString("{0} verses", nameEntry.verseCount)
                else description
                val db = viewModel
                ClickableCard(roleLabel, body, "azName") { BibleTopicActions.openAzName(db, nameEntry) }
            }
            1 -> {
                val topicEntry = items[index] as BibleTopic
                // Only the CUSTOM category gets the customs heading; every other category is
                // labelled as symbols and numbers.
                val headingLabel =
                    if (topicEntry.category() == TopicCategory.CUSTOM)
                        getLocalizedString("Customs & feasts")
                    else getLocalizedString("Symbols & numbers")
                val body = stripWikiMarkup(topicEntry.summary)
                val db = viewModel
                ClickableCard(headingLabel, body, "azAid") { BibleTopicActions.openTopic(db, topicEntry) }
            }
            else -> {
                val mapEntry = items[index] as BibleMap
                val db = viewModel
                CanvasRenderer.draw(mapEntry) { BibleTopicActions.openMap(db, mapEntry) }
            }
        }
    }
}
