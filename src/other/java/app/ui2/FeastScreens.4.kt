package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.bible.ItemState
import app.bible.King
import app.bible.Reference
import app.bible.TextSplitter
import app.bible.ui.getLocalizedString
import app.bible.ui.getPluralString

// Opens a reference sheet on the kings page; set while the page is composed.
lateinit var openReference: (Reference) -> Unit

val KingsAccentColor = Color(0xFF7FB069)

@Composable
fun showKingDetail(vm: BibleViewModel, number: Int, king: King, expanded: Boolean, onToggle: () -> Unit, onRef: (Reference) -> Unit) {
    val colors = MaterialTheme.colorScheme
    val textColor = colorFor(king.kingdom)
    val picture = if (king.picture.isNotEmpty()) strongsLabel(vm, king.picture) else null
    // The intrinsic minimum height lets the side bar's fillMaxHeight match the card's content.
    Row(
        Modifier.padding(top = 10.dp).fillMaxWidth().height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(12.dp)).background(colors.surfaceContainerHighest)
    ) {
        // coloured bar of the kingdom
        Box(Modifier.width(4.dp).fillMaxHeight().background(textColor))
        Column(Modifier.weight(1f).padding(start = 10.dp, end = 12.dp, bottom = 10.dp)) {
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(top = 8.dp).testTag("king:" + king.name),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // the king number (1, 2, ...)
                Box(
                    Modifier.size(26.dp).clip(CircleShape).background(textColor.copy(alpha = 0.22f)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(number.toString(), color = textColor, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
                }
                Column(Modifier.weight(1f).padding(start = 10.dp)) {
                    // king name
                    Text(king.name, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleMedium)
                    // years reigned, e.g. "920–860 BC · 60 years"
                    Text(
                        if (king.from - king.to > 0) {
                            getLocalizedString(
                                "{0}–{1} BC · {2}", king.from, king.to,
                                getPluralString(king.from - king.to, "{0} year", "{0} years", king.from - king.to)
                            )
                        } else {
                            getLocalizedString("{0} BC", king.from)
                        }, color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
                // small picture while collapsed
                if (picture != null && !expanded) {
                    Image(
                        picture,
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp).size(40.dp).clip(RoundedCornerShape(9.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
                // kingdom label
                Text(labelFor(king.kingdom).uppercase(), color = textColor, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelSmall)
            }
            // large picture with its caption while expanded
            if (expanded && picture != null) {
                Image(
                    picture,
                    contentDescription = king.caption,
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(170.dp).clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
                Text(
                    king.caption,
                    Modifier.padding(top = 4.dp),
                    color = colors.onSurfaceVariant,
                    fontStyle = FontStyle.Italic,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // collapsed cards show only the first sentence
            var text = king.summary
            if (!expanded) {
                // Cuts after the first '.', ';' or its full-width form that is followed by
                // whitespace or the end. The +1 keeps the mark, so "Ruled long. Built walls."
                // becomes "Ruled long.". With no such mark the whole summary stays.
                val found = Regex("[.;。；](\\s|$)").find(text)
                if (found != null) text = text.substring(0, found.range.first + 1)
            }
            Text(text, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium)
            // the "how it ended" is for expanded version only
            if (expanded) {
                Text(
                    getLocalizedString("How it ended"),
                    Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.labelLarge
                )
                Text(king.ending, color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                // the table of feasts for a specific king
                offeringsTable(vm, king.offerings, onRef, king.offeringsTitle)
                FeedbackPrompt(vm, ItemState("kings", king.name, getLocalizedString("Kings of Israel and Judah · {0}", king.name)))
            } else {
                Text(
                    king.ending,
                    Modifier.padding(top = 4.dp),
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

@Composable
fun kingsPage(vm: BibleViewModel, modifier: Modifier) {
    // Keyed on the language, so the list reloads when it changes. It stays empty until loading
    // finishes.
    val kings = produceState(emptyList<King>(), currentLanguage()) { value = vm.loadKings() }
    LaunchedEffect(Unit) { }
    val kingdom = rememberSaveable { mutableStateOf("") }
    val expandedKing = rememberSaveable { mutableStateOf<String?>(null) }
    val lastOpened = rememberSaveable { mutableStateOf<String?>(null) }
    // Plain remember, unlike the saveable states, so an open sheet is not restored after
    // recreation.
    val reference = remember { mutableStateOf<Reference?>(null) }
    ReferenceSheet(vm, reference.value, vm.translation.name, { reference.value = null }, { vm.back() })
    // This is reassigned on every composition. showAnnotatedText calls it, so that text must not
    // be clicked before this page has composed, because reading the lateinit would throw.
    openReference = { reference.value = it }

    // Only kings whose group equals the saved selection are listed.
    val records = kings.value.filter { it.group == kingdom.value }
    val colors = MaterialTheme.colorScheme
    LazyColumn(modifier.testTag("kingsPage")) {
        itemsIndexed(records) { _, king ->
            showKingDetail(
                vm,
                kings.value.indexOf(king) + 1,
                king,
                expandedKing.value == king.name,
                {
                    // Tapping the open card closes it, and tapping another card moves the
                    // expansion there, so at most one name is expanded. Two kings sharing a name
                    // would open together.
                    expandedKing.value = if (expandedKing.value == king.name) null else king.name
                    lastOpened.value = king.name
                },
                { reference.value = it }
            )
        }
    }
}

// Renders text where [[chapter-verse|label]] marks become clickable links.
@Composable
fun showAnnotatedText(text: String, modifier: Modifier) {
    val linkColor = MaterialTheme.colorScheme.primary
    val annotated = buildAnnotatedString {
        var pos = 0
        val r = Regex("\\[\\[(\\d+)-(\\d+)\\|([^\\]]+)\\]\\]")
        for (m in r.findAll(text)) {
            // Copies the text between the previous mark and this one unchanged.
            append(text.substring(pos, m.range.first))
            // The link text and its target both come from the first word TextSplitter finds in the
            // whole mark. When none is found, the label is kept as plain text.
            val linkWord = TextSplitter.splitWords(m.value).firstOrNull()
            if (linkWord == null) {
                append(m.groupValues[3])
            } else {
                pushLink(
                    LinkAnnotation.Clickable(
                        linkWord.text,
                        TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))
                    ) { openReference(linkWord) }
                )
                append(linkWord.text)
                pop()
            }
            // Resumes just past the closing brackets, so marks are never copied raw.
            pos = m.range.last + 1
        }
        // Appends the tail after the last mark, or the whole text when there are no marks.
        append(text.substring(pos))
    }
    Text(annotated, modifier, style = MaterialTheme.typography.bodyMedium)
}
