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

// Opens the help screen for the given topic key.
val LocalOpenHelp = staticCompositionLocalOf<(String) -> Unit> { {} }

@Composable
fun HelpButton(topic: String) {
    // Without a provider, the default handler does nothing, so the button has no effect.
    val openHelp = LocalOpenHelp.current
    IconButton(
        onClick = { openHelp(topic) },
        modifier = Modifier.testTag("help:" + topic)
    ) {
        Icon(Icons.Outlined.Info, contentDescription = topic)
    }
}

@Composable
fun HelpDialog(topic: String?, onDismiss: () -> Unit) {
    val context = LocalStorageLocations.current
    val guide = remember(currentLanguage()) {
        var parsed = parseGuide(context.assets.readText("help/guide.md"))
        val language = currentLanguage()
        if (language != "en") {
            // A missing or unreadable translation leaves the English guide in place.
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
                    // Translated sections are matched to the English ones by position, and each
                    // keeps the English title beside its own.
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
                // Topics and categories are matched by id, so the translated file's order does not
                // matter; for a repeated id the last entry wins.
                val translatedTopics = translated.allTopics().associateBy { it.id }
                val translatedCategories = translated.categories.associateBy { it.id }
                // Untranslated texts fall back to the English ones.
                val categories = base.categories.map { category ->
                    val title = translatedCategories[category.id]?.title ?: category.title
                    val categoryTopics = category.topics.map { helpTopic ->
                        val localized = translatedTopics[helpTopic.id]
                        if (localized != null) {
                            // Empty summary, body or steps fall back to English, but tips always
                            // come from the translation, even when empty.
                            val summary = localized.summary.ifEmpty { helpTopic.summary }
                            val body = localized.body.ifEmpty { helpTopic.body }
                            val steps = localized.steps.ifEmpty { helpTopic.steps }
                            // Id, icon, image, video, related topics and contexts always come from
                            // the English file.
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
                // The intro always stays English.
                result = HelpTopics(base.intro, categories)
            }
        }
        result
    }
    val searchQuery = remember { mutableStateOf("") }
    // The selection resets whenever the topic key changes; it starts at the first topic listing
    // that key in its contexts, or null if none does.
    val selectedTopic = remember(topic) {
        mutableStateOf(
            if (topic != null) {
                topics.allTopics().firstOrNull { candidate -> candidate.contexts.any { it.first == topic } }
            } else {
                null
            }
        )
    }
    // Details collapse again whenever another topic is selected.
    val detailsExpanded = remember(selectedTopic.value) { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Runs once when the dialog enters composition, so the initially selected topic is tracked
    // once.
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

@Composable
fun HelpLine(line: String) {
    // Image lines render only the image.
    val image = parseImageLine(line)
    if (image != null) {
        HelpImage(image.first, image.second)
        return
    }
    val isBullet = line.trim().startsWith("- ")
    // Each two whitespace characters removed by trim count as one level; "    - Item" gives level
    // 2 and 48dp of start padding.
    val indentation = (line.length - line.trim().length) / 2
    val text = line.trim().removePrefix("- ")
    if (isBullet) {
        Row(modifier = Modifier.padding(start = (indentation * 20 + 8).dp, top = 4.dp, bottom = 4.dp)) {
            Text("\u2022  ", style = MaterialTheme.typography.bodyLarge)
            Text(formatInline(text), style = MaterialTheme.typography.bodyLarge)
        }
    } else {
        Text(
            formatInline(text),
            modifier = Modifier.padding(vertical = 6.dp),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun HelpImage(imagePath: String, alt: String) {
    val storage = LocalStorageLocations.current
    val image = remember(imagePath) {
        runCatching {
            val buffer = Buffer()
            storage.assets.open("help/img/" + imagePath).use { buffer.writeAll(it) }
            val readBytes = buffer.readByteArray()
            val options = BitmapFactory.Options()
            // This pass reads only outWidth and outHeight, so the bytes are decoded twice: once
            // for size, once for pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(readBytes, 0, readBytes.size, options)
            // Downsample until the larger side is below 4096 pixels.
            var inSampleSize = 1
            // The sample size doubles while halving the larger side once more would still leave at
            // least 4096 pixels; e.g. 10000x6000 stops at 2.
            while (Math.max(options.outWidth, options.outHeight) / (inSampleSize * 2) >= 4096) {
                inSampleSize *= 2
            }
            val options2 = BitmapFactory.Options()
            options2.inSampleSize = inSampleSize
            val bitmap = BitmapFactory.decodeByteArray(readBytes, 0, readBytes.size, options2)
            bitmap?.asImageBitmap()
        }.getOrNull()
    }
    // A missing or undecodable image renders nothing, since every failure above becomes null.
    if (image == null) {
        return
    }
    val shape = RoundedCornerShape(10.dp)
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            bitmap = image,
            contentDescription = alt,
            modifier = Modifier
                .widthIn(max = 520.dp)
                .fillMaxWidth()
                .aspectRatio(image.width.toFloat() / image.height)
                .clip(shape)
                .border(1.dp, MaterialTheme.colorScheme.outlineVariant, shape)
                .testTag("helpPicture"),
            contentScale = ContentScale.Fit
        )
        // The caption is shown only when alt text has non-blank content.
        if (alt.isNotBlank()) {
            Text(
                alt,
                modifier = Modifier.padding(top = 6.dp),
                color = MaterialTheme.colorScheme.outline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

fun selectTopic(selection: MutableState<HelpTopic?>, topic: HelpTopic) {
    selection.value = topic
    // Every selection is tracked, including reselecting the current topic.
    UsageTracker.track("Help topic opened", mapOf("topic" to topic.id))
}
