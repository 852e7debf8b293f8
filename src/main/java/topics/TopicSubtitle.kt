package topics

import app.bible.ui.getPluralString
import app.ui2.BibleViewModel

/** A feed card's line under its title: the topic's first sections, else how many verses it has. */
fun topicSubtitle(viewModel: BibleViewModel, id: String): String? {
    val topic = viewModel.topicCatalog().findTopic(id) ?: return null
    val sections = topic.sections.filter { it.isNotBlank() }.take(2)
    return if (sections.isNotEmpty()) sections.joinToString(" \u00b7 ")
    else getPluralString(topic.verseCount(), "{0} verse", "{0} verses", topic.verseCount())
}
