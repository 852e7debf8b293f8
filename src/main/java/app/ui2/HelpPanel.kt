/*
 * Builds the help panel in Compose: a button that asks the host to open a topic, a panel title
 * bar, and LazyList item builders for the topic list and for one topic's page. The list builder
 * shows every topic or runs HelpIndex.search on the query. The topic builder walks a topic's
 * lines, folds "### " sections, then adds bold-named related topics and a link to the next topic.
 * Navigation happens only by writing selectedTopic and sectionState, which the caller owns. Each
 * line is drawn by HelpLine, which turns a picture line into HelpImage and any other line into a
 * bullet or a paragraph.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString as localized

// Opens the help screen for the given topic key.
val LocalOpenHelp = staticCompositionLocalOf<(String) -> Unit> { {} }

@Composable
fun HelpButton(topic: String) {
    // Without a provider, the default handler does nothing, so the button has no effect.
    val openHelp = LocalOpenHelp.current
    // The test tag carries the topic key so a test can find the button for one topic. The key also
    // serves as the icon's spoken description.
    IconButton(
        onClick = { openHelp(topic) },
        modifier = Modifier.testTag("help:" + topic)
    ) {
        Icon(Icons.Outlined.Info, contentDescription = topic)
    }
}

/** The title row of a panel: an optional navigation button such as Back, the title and Close. */
@Composable
fun PanelTopBar(title: String, onClose: () -> Unit, navigationIcon: (@Composable () -> Unit)? = null) {
    // The start padding is smaller when a navigation button comes first, since that button then
    // fills the start of the row.
    Row(
        Modifier.fillMaxWidth().heightIn(min = 56.dp).padding(start = if (navigationIcon == null) 16.dp else 4.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The button is drawn only when one is given, and the title's start padding below follows
        // the same condition.
        navigationIcon?.invoke()
        // Weight 1 makes the title take all the space between the buttons, cut with an ellipsis,
        // so Close always stays at the end.
        Text(
            title,
            Modifier.weight(1f).padding(start = if (navigationIcon == null) 0.dp else 4.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleLarge,
        )
        IconButton(onClose, Modifier.testTag("panelClose")) {
            Icon(Icons.Filled.Close, contentDescription = localized("Close"))
        }
    }
}

/**
 * The topic list of the help panel: with an empty [query], the guide's intro and all [topics];
 * otherwise the topics that match it, each with the line that matched.
 */
internal fun LazyListScope.helpSearchItems(
    query: String,
    helpIndex: HelpIndex,
    selectedTopic: MutableState<HelpTopic?>,
    topics: List<HelpTopic>,
) {
    // An empty query means browsing: the intro comes first if the guide has one, then every topic,
    // with no matched line.
    if (query.isEmpty()) {
        if (helpIndex.intro.isNotEmpty()) {
            item(key = "intro") {
                Text(
                    parseInlineMarkdown(helpIndex.intro),
                    Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        // The keys are topic keys, which must be unique within the list because a lazy list
        // rejects duplicate keys.
        items(topics, key = { it.key }) { topic ->
            HelpTopicRow(topic, null) { selectedTopic.value = topic }
        }
    } else {
        // The search runs again each time these items are built with the current query. Topics
        // with a searched word in the title come before those found only in their lines.
        val matches = helpIndex.search(query)
        if (matches.isEmpty()) {
            // When nothing matches, a single placeholder item is shown, and its content comes from
            // HelpItemContent.
            item(key = "noMatches", content = HelpItemContent.noMatchesItem(query))
        }
        // The matched line shows why a topic came up. It is null when every word was found in the
        // title.
        items(matches, key = { it.topic.key }) { match ->
            HelpTopicRow(match.topic, match.line) { selectedTopic.value = match.topic }
        }
    }
}

/**
 * One help topic: its lines, then the topics it names in bold and the next topic of the guide.
 * Lines under a "### " heading show only while that heading is the open one in [sectionState].
 */
internal fun LazyListScope.helpTopicItems(
    topic: HelpTopic,
    helpIndex: HelpIndex,
    topics: List<HelpTopic>,
    sectionState: MutableState<String?>,
    selectedTopic: MutableState<HelpTopic?>,
) {
    // The open section is read once, so every item built in this pass compares against the same
    // value.
    val openSection = sectionState.value
    // This is the heading the current line falls under. Lines before the first heading have null
    // and are always shown.
    var section: String? = null
    topic.lines.forEachIndexed { index, line ->
        val trimmed = line.trim()
        // Headings are always emitted, since they are the toggles for the lines beneath them.
        if (trimmed.startsWith("### ")) {
            val heading = trimmed.removePrefix("### ").trim()
            section = heading
            // Keys use the line index, so they stay unique even when two lines have the same text.
            item(key = "section$index") {
                // The open flag picks the arrow icon. Since sectionState holds a single heading,
                // at most one section is open at a time.
                HelpSectionHeading(heading, heading == openSection) {
                    // Opening a section closes the one open before.
                    sectionState.value = if (heading == openSection) null else heading
                }
            }
        } else if (section == null || section == openSection) {
            // For example, with "Export" open, lines under "Import" are skipped and lines under
            // "Export" are emitted.
            item(key = "line$index") {
                HelpLine(line)
            }
        }
    }
    // These are the topics named in bold in this topic's lines, resolved by key or title, without
    // this topic and without repeats.
    val related = helpIndex.related(topic)
    if (related.isNotEmpty()) {
        item(key = "seeAlso", content = HelpItemContent.sectionHeader(localized("See also")))
        // The "related:" prefix keeps these keys apart from the intro, line and section keys of
        // the same list.
        items(related, key = { "related:" + it.key }) { other ->
            TextButton(
                { selectedTopic.value = other },
                Modifier.testTag("helpTopic:" + other.key),
                content = HelpItemContent.goToButton(other.title),
            )
        }
    }
    // When topic is not in topics, indexOf gives -1, so the first topic becomes next. On the last
    // topic, getOrNull returns null and no link is shown.
    val next = topics.getOrNull(topics.indexOf(topic) + 1)
    if (next != null) {
        item(key = "next") {
            HorizontalDivider(Modifier.padding(top = 12.dp))
            // This only changes selectedTopic and leaves sectionState as it is.
            TextButton({ selectedTopic.value = next }, Modifier.testTag("helpNext")) {
                Text(localized("Next: {0}", next.title))
            }
        }
    }
}

@Composable
private fun HelpTopicRow(topic: HelpTopic, line: String?, onClick: () -> Unit) {
    // The whole row is the click target, and it shows the matched line in at most two lines, cut
    // with an ellipsis.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 10.dp)
            .testTag("helpTopic:" + topic.key)
    ) {
        Text(topic.title, style = MaterialTheme.typography.bodyLarge)
        if (line != null) {
            Text(
                parseInlineMarkdown(line),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    // The divider sits outside the Column, so it is a second node emitted in the same lazy item,
    // below the row.
    HorizontalDivider()
}

@Composable
private fun HelpSectionHeading(heading: String, open: Boolean, onClick: () -> Unit) {
    // The whole row toggles the section. The arrow points up (ExpandLess) while the section is
    // open and down while it is closed.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(top = 10.dp, bottom = 6.dp)
            .testTag("helpHeading:" + heading),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            heading,
            Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleSmall,
        )
        Icon(if (open) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, null, tint = MaterialTheme.colorScheme.primary)
    }
}

/** One line of a help topic: a picture, a bullet or a paragraph, with inline bold and italics. */
@Composable
fun HelpLine(line: String) {
    // Image lines render only the image.
    val image = parseImage(line)
    if (image != null) {
        HelpImage(image.first, image.second)
        // Returning here skips the bullet and paragraph handling, so a picture line never shows as
        // text.
        return
    }
    // The check runs on the trimmed line so that indented bullets count too.
    val isBullet = line.trim().startsWith("- ")
    // Each two leading spaces are one level of indentation.
    val indentation = (line.length - line.trimStart().length) / 2
    // removePrefix changes only bullets, since any other line cannot start with "- " after
    // trimming.
    val text = line.trim().removePrefix("- ")
    if (isBullet) {
        // For example, a bullet with four leading spaces has indentation 2 and a start padding of
        // 2 × 20 + 8 = 48 dp. Paragraphs ignore the indentation.
        Row(modifier = Modifier.padding(start = (indentation * 20 + 8).dp, top = 4.dp, bottom = 4.dp)) {
            Text("\u2022  ", style = MaterialTheme.typography.bodyLarge)
            Text(parseInlineMarkdown(text), style = MaterialTheme.typography.bodyLarge)
        }
    } else {
        Text(
            parseInlineMarkdown(text),
            modifier = Modifier.padding(vertical = 6.dp),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/** A picture from help/img/, with its caption; nothing while it loads or when it can't be read. */
@Composable
fun HelpImage(imagePath: String, alt: String) {
    val loader = LocalIllustrations.current
    // While value is null, the function returns before drawing anything, so the caption appears
    // only with its picture.
    val image = produceState<ImageBitmap?>(null, imagePath) { value = loader.load("help/img/$imagePath") }.value
        ?: return
    val shape = RoundedCornerShape(10.dp)
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The aspect ratio comes from the bitmap's width over its height, so an 800 × 400 picture
        // gives 2 and keeps its shape at any width up to 520 dp.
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
        // A blank caption is left out, and alt still serves as the content description.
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
