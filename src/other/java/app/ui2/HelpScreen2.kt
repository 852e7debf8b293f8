/*
 * Builds the help dialog. It loads the English guide and topic files from assets and overlays a
 * translation for the current language when one can be read. It then passes both to the dialog
 * content, together with search, selection, expansion and scroll state. A topic key passed in
 * preselects the first topic whose contexts list that key. A launched effect then routes that
 * preselection through selectTopic, so it is tracked like a user choice.
 */
package app.ui2

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bible.UsageTracker
import app.core.openLanguageSource
import app.util.readText
import okio.Buffer
import okio.use

@Composable
fun HelpDialog(topic: String?, onDismiss: () -> Unit) {
    val context = LocalStorageLocations.current
    // The guide is rebuilt only when the current language changes, and the dialog uses only the
    // second item of parseGuide's pair, the section list.
    val guide = remember(currentLanguage()) {
        var parsed = parseGuide(context.assets.readText("help/guide.md"))
        val language = currentLanguage()
        if (language != "en") {
            // A missing or unreadable translation becomes null through runCatching, which leaves
            // the English guide in place.
            val translatedText = runCatching {
                openLanguageSource(context, "lang/$language/help.md").use { source ->
                    Buffer().apply { writeAll(source) }.readUtf8()
                }
            }.getOrNull()
            if (translatedText != null) {
                val translated = parseGuide(translatedText)
                // A translation is only used when it has the same sections as the English guide.
                if (translated.second.size == parsed.second.size) {
                    val english = parsed.second
                    // Sections are matched by position, not by name. For example, translated
                    // section 2 keeps its own title and lines and carries the title of English
                    // section 2 as its second field.
                    parsed = Pair(translated.first, translated.second.mapIndexed { index, section ->
                        GuideSection(section.title, english[index].title, section.lines)
                    })
                }
            }
        }
        parsed.second
    }
    val topics = remember(currentLanguage()) {
        val base = parseTopics(
            context.assets.open("help/topics.md").use { source ->
                Buffer().apply { writeAll(source) }.readUtf8()
            }
        )
        var result = base
        val language = currentLanguage()
        if (language != "en") {
            val translatedText = runCatching {
                openLanguageSource(context, "lang/$language/topics.md").use { source ->
                    Buffer().apply { writeAll(source) }.readUtf8()
                }
            }.getOrNull()
            if (translatedText != null) {
                val translated = parseTopics(translatedText)
                // Translated topics and categories are looked up by id. Their order in the
                // translated file does not matter, and ids that are not in the English file are
                // never used.
                val translatedTopics = translated.allTopics().associateBy { it.id }
                val translatedCategories = translated.categories.associateBy { it.id }
                // Untranslated texts fall back to the English ones.
                val categories = base.categories.map { category ->
                    val title = translatedCategories[category.id]?.title ?: category.title
                    val categoryTopics = category.topics.map { helpTopic ->
                        val localized = translatedTopics[helpTopic.id]
                        if (localized != null) {
                            val summary = localized.summary.ifEmpty { helpTopic.summary }
                            val body = localized.body.ifEmpty { helpTopic.body }
                            val steps = localized.steps.ifEmpty { helpTopic.steps }
                            // Icon, image, video, related and contexts come from the English
                            // topic. The title and tips come from the translation even when they
                            // are empty, while summary, body and steps fall back to English when
                            // empty.
                            HelpTopic(
                                helpTopic.id, helpTopic.icon, localized.title, helpTopic.image, helpTopic.video,
                                summary, body, steps, localized.tips, helpTopic.related, helpTopic.contexts
                            )
                        } else {
                            helpTopic
                        }
                    }
                    HelpCategory(category.id, categoryTopics, title)
                }
                // The intro always stays the English one, since only the categories are localized.
                result = HelpTopics(base.intro, categories)
            }
        }
        result
    }
    val searchQuery = remember { mutableStateOf("") }
    // Keyed on topic, so a new topic argument resets the selection. With a null topic, or no topic
    // whose contexts match it, nothing is selected.
    val selectedTopic = remember(topic) {
        mutableStateOf(
            if (topic != null) {
                topics.allTopics().firstOrNull { candidate -> candidate.contexts.any { it.first == topic } }
            } else {
                null
            }
        )
    }
    // Keyed on the selection, so choosing a different topic collapses the details again.
    val detailsExpanded = remember(selectedTopic.value) { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Keyed on Unit, so it runs once when the dialog enters composition and the preselection is
    // tracked once, not on every recomposition.
    LaunchedEffect(Unit) {
        val initial = selectedTopic.value
        if (initial != null) {
            selectTopic(selectedTopic, initial)
        }
    }
    AppDialog(onDismiss) {
        HelpDialogContent(onDismiss, topics, guide, detailsExpanded, selectedTopic, listState, searchQuery)
    }
}

fun selectTopic(selection: MutableState<HelpTopic?>, topic: HelpTopic) {
    selection.value = topic
    // Every selection made through this function records one usage event carrying the topic id.
    UsageTracker.track("Help topic opened", mapOf("topic" to topic.id))
}
