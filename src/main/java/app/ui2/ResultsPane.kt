package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bible.SmartResult
import app.bible.model.SearchHit
import app.bible.ui.getLocalizedString

/**
 * The topical search's answer to a query: the topic or Nave's topic it found, the Hebrew and Greek
 * words behind the query's words, the verses that answer it best, the topic's sections and the New
 * Testament verses that those point to. [texts] holds the verses' texts by id.
 */
fun LazyListScope.ResultsPane(viewModel: BibleViewModel, result: SmartResult, texts: Map<Int, Any?>) {
    val title = result.listTopic?.name ?: result.topic?.title
    if (title != null) item {
        Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.testTag("searchTopic"))
            Text(
                getLocalizedString(if (result.listTopic != null) "Meaning" else "Nave's"),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
    // The AI chat takes the question on, with the verses found.
    if (viewModel.chatConfig().isEnabled()) item {
        TextButton(onClick = { viewModel.askAiAbout(result, texts) }, modifier = Modifier.padding(horizontal = 8.dp).testTag("askAiAbout")) {
            Text(getLocalizedString(if (result.verses.size >= 2) "Ask the AI chat for a fuller answer" else "Ask AI about this"))
        }
    }
    if (result.lemmas.isNotEmpty()) item {
        Text(
            result.lemmas.take(6).joinToString(" · ") { it.strong + " " + it.gloss },
            Modifier.padding(horizontal = 16.dp).testTag("searchSenses"),
            style = MaterialTheme.typography.bodySmall,
        )
    }
    if (result.forms.size > 1) item {
        Text(
            result.forms.joinToString(", "),
            Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    items(result.key, key = { "key" + it.id }) { verse ->
        SearchVerse(viewModel, verse.id, texts[verse.id]?.toString(), verse.reasons.joinToString(" · "))
    }
    for (group in result.groups) {
        item(key = "group" + group.label) {
            Text(group.label, Modifier.padding(start = 16.dp, end = 16.dp, top = 12.dp), fontWeight = FontWeight.SemiBold)
        }
        items(group.ids.take(3), key = { "group" + group.label + it }) { id -> SearchVerse(viewModel, id, texts[id]?.toString(), null) }
    }
    items(result.later, key = { "later$it" }) { id -> SearchVerse(viewModel, id, texts[id]?.toString(), null) }
}

/** The full-text index's [hits], or the notes' when [notes], each opening its verse. */
fun LazyListScope.SearchHits(viewModel: BibleViewModel, hits: List<SearchHit>, notes: Boolean) {
    items(hits, key = { (if (notes) "note" else "hit") + it.book + ":" + it.chapter + ":" + it.verse }) { hit ->
        SearchVerse(viewModel, hit.book * 1000000 + hit.chapter * 1000 + hit.verse, hit.text, null, if (notes) "noteHit" else "searchHit")
    }
}

/** A found verse: its reference, its [text] and why it was found; a tap opens it. */
@Composable
fun SearchVerse(viewModel: BibleViewModel, id: Int, text: String?, why: String?, tag: String = "searchVerse") {
    Column(
        Modifier.fillMaxWidth()
            .clickable { viewModel.openVerse(id / 1000000, id / 1000 % 1000, id % 1000) }
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .testTag("$tag:$id")
    ) {
        Text(viewModel.verseRangeLabel(id, id), style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary)
        if (text != null) Text(text, style = MaterialTheme.typography.bodyMedium)
        if (!why.isNullOrBlank()) Text(why, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
