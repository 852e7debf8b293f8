package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bible.ItemState
import app.bible.ReadLink
import app.bible.Tribe
import app.bible.ui.getLocalizedString as tr
import kotlin.math.abs

@Composable
fun TribeCard(
    viewModel: BibleViewModel, tribe: Tribe, expanded: Boolean, onClick: () -> Unit,
    onRead: Transform,
) {
    val c = MaterialTheme.colorScheme
    val picture = strongsLabel(viewModel, tag = tribe.picture)
    val ordinal = tribe.order
    Column(
        modifier = Modifier
            .padding(start = if (ordinal == 0) 12.dp else 0.dp, top = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp)).background(c.surfaceContainerHigh)
            .padding(start = 12.dp, end = 12.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier.fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(top = 8.dp)
            .testTag("tribe:" + tribe.key),
            verticalAlignment = Alignment.CenterVertically) {
            // The small avatar appears only when collapsed. When expanded, the wide picture below
            // replaces it, and the text column drops its start inset.
            if (!expanded) {
                Box(modifier = Modifier.size(44.dp).clip(RoundedCornerShape(10.dp))
                    .background(c.primary.copy(alpha = 0.14f)),
                    contentAlignment = Alignment.Center) {
                    // Without a picture, the first letter of the name is shown. An empty name
                    // shows nothing.
                    if (picture != null) Image(picture, null,
                        modifier = Modifier.size(44.dp), contentScale = ContentScale.Crop)
                    else Text(tribe.name.take(1), color = c.primary,
                        style = MaterialTheme.typography.titleMedium)
                }
            }
            Column(modifier = Modifier.weight(1f)
                .padding(start = if (expanded) 0.dp else 10.dp)) {
                Text(tribe.name, fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleMedium)
                Text(
                    if (ordinal > 0) tr("Son {0} · {1} · “{2}”", ordinal,
                        tribe.mother, tribe.meaning)
                    else tr("{0} · “{1}”", tribe.mother, tribe.meaning),
                    color = c.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Icon(if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = null, tint = c.outline)
        }
        val people = tribe.people
        val known = tribe.known
        if (!expanded) {
            // First sentence of the summary, ending in a single full stop.
            val summary = (if (known.isEmpty())
                people.substringBefore(". ").trimEnd('.') else known).trimEnd('.')
            // For example, with no known text and people "Led the camp. Later fell.", this shows
            // "Led the camp." Without ". ", the whole text is used. Stray trailing dots are
            // trimmed first, so only one full stop ends it.
            Text(summary + ".",
                modifier = Modifier.padding(top = 6.dp),
                style = MaterialTheme.typography.bodyMedium)
        } else {
        if (picture != null) Image(picture, null, modifier = Modifier
            .padding(top = 8.dp).fillMaxWidth().height(130.dp)
            .clip(RoundedCornerShape(10.dp)), contentScale = ContentScale.Crop)
        val about = tribe.about
        if (about.isNotEmpty()) showAnnotatedText(about,
            Modifier.padding(top = 10.dp).testTag("tribeAbout"))
        val side = tribe.side
        // Any other side yields an empty camp, which hides the camp box. If atSinai is not
        // positive as well, the whole stat row is skipped.
        val camp = when (side) {
            "N" -> tr("North"); "S" -> tr("South"); "E" -> tr("East"); "W" -> tr("West")
            "C" -> tr("Round the tabernacle"); else -> ""
        }
        val atSinai = tribe.atSinai
        // The IntrinsicSize.Min height lets both stat boxes fill the same height, so a box with a
        // delta line does not leave its neighbour shorter.
        if (atSinai > 0 || camp.isNotEmpty()) Row(
            Modifier.padding(top = 10.dp).fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top) {
            // The delta is later minus atSinai. For example, 46500 → 45650 gives −850, and an
            // equal count shows no delta line.
            if (atSinai > 0) StatRow(c,
                if (side == "C") tr("Counted")
                else tr("Men of war"),
                tr("{0} → {1}", formatNumber(atSinai),
                    formatNumber(tribe.later)),
                delta = tribe.later - atSinai,
                modifier = Modifier.weight(1f).fillMaxHeight().testTag("tribeNumbers"))
            if (camp.isNotEmpty()) StatRow(c, tr("Camp"), camp,
                delta = null,
                modifier = Modifier.weight(1f).fillMaxHeight())
        }
        val title = if (tribe.key == "joseph") tr("Two tribes")
            else tr("Land")
        val land = tribe.landShort
        // Short forms are preferred. The full text is used only when the short one is empty.
        infoRow(title, land.ifEmpty { tribe.land }, c.onSurfaceVariant)
        infoRow(tr("Known for"), known.ifEmpty { people }, c.onSurfaceVariant)
        val shortNote = tribe.noteShort
        val note = shortNote.ifEmpty { tribe.note }
        val noteKind = tribe.noteKind
        // A noteKind of "christ" changes both the title and the colour.
        if (note.isNotEmpty()) infoRow(
            if (noteKind == "christ") tr("Points to Christ") else tr("In the New Testament"),
            note,
            if (noteKind == "christ") c.primary else c.onSurfaceVariant)
        // Only one verse row of the tribe is open at a time.
        val read = remember(tribe.key) { mutableStateOf<String?>(null) }
        Column(Modifier.padding(top = 10.dp),
            verticalArrangement = Arrangement.Top) {
            // Each tag must be distinct, since read holds a single tag. With a null missing note,
            // a row with no link is not drawn.
            VerseRow(c, viewModel, read, "name", tr("His name"), tribe.nameVerse, null)
            VerseRow(c, viewModel, read, "jacob",
                if (ordinal == 0) tr("Jacob’s words") else tr("Jacob’s blessing"),
                tribe.jacob, null)
            if (ordinal > 0) {
                val label = tr("Moses’ blessing")
                val moses = tribe.moses
                // When moses is null, the row still shows "Not named". It cannot be tapped.
                VerseRow(c, viewModel, read, "moses",
                    label, moses,
                    if (moses == null) tr("Not named") else null)
            }
            // Each VerseRow draws a divider above itself. This one closes the last row.
            HorizontalDivider(color = c.outlineVariant.copy(alpha = 0.6f))
        }
        OfferingsTable(viewModel, tribe.read, onRead, tribe.azimuth)
        FeedbackPrompt(viewModel,
            ItemState("tribes", tribe.key,
                tr("Tribes of Israel · {0}", tribe.name)))
        }
    }
}


@Composable
fun StatRow(c: ColorScheme, label: String, value: String,
                    delta: Int?,
                    modifier: Modifier) {
    Column(modifier = modifier
        .clip(RoundedCornerShape(10.dp)).background(c.primary.copy(alpha = 0.10f))
        .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top) {
        Text(label.uppercase(), color = c.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall)
        Text(value, fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleSmall)
        // Shown only for a non-zero delta. The sign is added here and the number is formatted from
        // abs, so the sign is not printed twice.
        if (delta != null && delta != 0) Text(
            text = (if (delta > 0) "+" else "−") + formatNumber(
                abs(delta)),
            color = if (delta < 0) Color(0xFFC0563F) else Color(0xFF3F8F5A),
            style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun VerseRow(
    c: ColorScheme, viewModel: BibleViewModel, read: MutableState<String?>, tag: String,
    label: String, link: ReadLink?, missing: String?,
) {
    // Nothing to show without a verse or a note on its absence.
    if (link == null && missing == null) return
    HorizontalDivider(color = c.outlineVariant.copy(alpha = 0.6f))
    val open = read.value == tag
    Row(Modifier.fillMaxWidth()
        .let { base ->
            if (link != null)
                // A tap on the open row closes it. A tap on any other row replaces the tag, which
                // closes the one that was open.
                base.clickable { read.value = if (open) null else tag }
            else base
        }
        .padding(vertical = 10.dp).testTag("tribeVerse:$tag"),
        verticalAlignment = Alignment.CenterVertically) {
        Text(label, fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.width(8.dp))
        // When link is null, missing is non-null here, because of the early return.
        Text(link?.label ?: missing.orEmpty(),
            modifier = Modifier.weight(1f), color = c.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall)
        if (link != null) Icon(
            if (open) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = null, tint = c.outline)
    }
    // Only a row with a link can be opened, but the link check is still needed to pass a non-null
    // link.
    if (open && link != null)
        QuoteText(viewModel, link,
            Modifier.padding(bottom = 8.dp))
}
