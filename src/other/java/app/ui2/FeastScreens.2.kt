package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bible.Feast
import app.bible.ItemState
import app.bible.Tribe
import app.bible.ui.getLocalizedString

var callback: ((Any?) -> Any?)? = null

val DeclineColor = Color(0xFFD9644F)

@Composable
fun TribesCensus(tribes: List<Tribe>) {
    val info = MaterialTheme.colorScheme
    // Only tribes with a Sinai count above zero and a kind other than "C" are drawn, and the
    // totals below sum this same list.
    val counted = tribes.filter { it.sinai > 0 && it.kind != "C" }
    // Bars are scaled against the largest count of any listed tribe
    val largest = counted.maxOfOrNull { maxOf(it.sinai, it.later) } ?: return
    // For example, with a largest count of 200, a tribe with 50 gets a bar a quarter of the row's
    // width.
    val scale = largest.toFloat()
    val decline = Color(0xFFD9644F)
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(info.surfaceContainerHigh)
            .padding(10.dp).testTag("tribesCensus")
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(14.dp, 6.dp).clip(RoundedCornerShape(3.dp)).background(info.outline))
            Text(
                getLocalizedString("At Sinai (Numbers 1)"),
                Modifier.padding(start = 4.dp, end = 10.dp),
                color = info.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            Box(Modifier.size(14.dp, 6.dp).clip(RoundedCornerShape(3.dp)).background(info.primary))
            Text(
                getLocalizedString("Forty years later (Numbers 26)"),
                Modifier.padding(start = 4.dp),
                color = info.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }
        for (r in counted) {
            // A positive change gets a leading "+" in the neutral colour. A negative change takes
            // the decline colour. Zero shows with no added sign.
            val change = r.later - r.sinai
            Row(Modifier.padding(top = 5.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(r.name, Modifier.width(80.dp), maxLines = 1, style = MaterialTheme.typography.bodySmall)
                Column(Modifier.weight(1f)) {
                    Box(
                        Modifier.fillMaxWidth(r.sinai / scale).height(6.dp).clip(RoundedCornerShape(3.dp))
                            .background(info.outline)
                    )
                    Spacer(Modifier.height(2.dp))
                    Box(
                        Modifier.fillMaxWidth(r.later / scale).height(6.dp).clip(RoundedCornerShape(3.dp))
                            .background(info.primary)
                    )
                }
                Text(
                    (if (change > 0) "+" else "") + formatCount(change),
                    Modifier.width(56.dp).padding(start = 6.dp),
                    color = if (change < 0) decline else info.onSurfaceVariant,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        // These totals cover only the filtered tribes, so they can differ from a sum over all
        // tribes passed in.
        Text(
            getLocalizedString(
                "{0} men at Sinai; {1} forty years later.",
                formatCount(counted.sumOf { it.sinai }),
                formatCount(counted.sumOf { it.later })
            ),
            Modifier.padding(top = 8.dp),
            color = info.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun renderFeastCard(database: BibleViewModel, item: Feast, sel: Boolean, onDismiss: () -> Unit, onSelect: (String) -> Unit) {
    val info = MaterialTheme.colorScheme
    val pic = rememberAssetImage(database, name = item.picture)
    // The second picture is loaded only while the card is expanded and a name is set.
    val pic2 = if (sel && item.picture2.isNotEmpty()) rememberAssetImage(database, name = item.picture2) else null
    Column(
        Modifier.padding(top = 10.dp).fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .background(info.surfaceContainerHigh).padding(start = 12.dp, end = 12.dp, bottom = 10.dp)
    ) {
        // The header toggles the card through onDismiss in both states, so tapping it collapses an
        // open card.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onDismiss).padding(top = 8.dp).testTag("feast:" + item.name),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The thumbnail appears only while collapsed. Expanded, the first picture is shown
            // full width below instead.
            if (!sel) {
                Box(
                    Modifier.size(44.dp).clip(RoundedCornerShape(10.dp)).background(info.primary.copy(alpha = 0.14f)),
                    contentAlignment = Alignment.Center
                ) {
                    if (pic != null) {
                        Image(pic, null, Modifier.size(44.dp), contentScale = ContentScale.Crop)
                    } else {
                        Icon(Icons.Default.Book, null, tint = info.primary)
                    }
                }
            }
            // With no thumbnail before it when expanded, the start padding drops to zero so the
            // title lines up with the card edge.
            Column(Modifier.weight(1f).padding(start = if (sel) 0.dp else 10.dp)) {
                Text(item.name, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Text(
                    if (item.poetic.isNotEmpty()) getLocalizedString("{0} \u00b7 {1}", item.poetic, item.date) else item.date,
                    color = info.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Icon(if (sel) Icons.Default.ExpandLess else Icons.Default.ExpandMore, null, tint = info.outline)
        }
        // Collapsed cards show only the summary. The detail rows, offerings and feedback prompt
        // appear only when expanded.
        if (!sel) {
            Text(item.remembers, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium)
        } else {
            if (pic != null) {
                Image(
                    pic, null,
                    Modifier.padding(top = 8.dp).fillMaxWidth().height(170.dp).clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
            }
            // The caption serves as both the image description and the visible text, and it
            // appears only alongside the second picture.
            if (pic2 != null) {
                Image(
                    pic2, item.caption,
                    Modifier.padding(top = 8.dp).fillMaxWidth().height(170.dp).clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
                Text(
                    item.caption,
                    Modifier.padding(top = 4.dp),
                    color = info.onSurfaceVariant,
                    fontStyle = FontStyle.Italic,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            infoRow(getLocalizedString("What it remembers"), item.remembers, info.onSurfaceVariant)
            infoRow(getLocalizedString("How it was kept"), item.kept, info.onSurfaceVariant)
            infoRow(getLocalizedString("Points to Christ"), item.christ, info.primary)
            OfferingsTable(database, item.read, onSelect, item.az)
            FeedbackPrompt(database, ItemState("feasts", item.name, getLocalizedString("Feasts of Israel \u00B7 {0}", item.name)))
        }
    }
}
