/*
 * Renders a scrollable description card for a commentary source from a CommentaryInfo, passing
 * each English field through BibleComposables.getLocalizedString before display. SourceCardTitle
 * shows only the localized name, while SourceCard stacks a muted author, years and coverage line,
 * the heading/body sections and a closing source line.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.CommentaryInfo
import app.bible.ui.BibleComposables

@Composable
fun SourceCardTitle(info: CommentaryInfo) {
    Text(BibleComposables.getLocalizedString(info.nameEn))
}

@Composable
fun SourceCard(info: CommentaryInfo) {
    // The column scrolls on its own, so long about sections stay reachable even inside a
    // fixed-height container.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        Text(
            "${info.author} \u00b7 ${BibleComposables.getLocalizedString(info.yearsEn)} \u00b7 ${BibleComposables.getLocalizedString(info.coversEn)}",
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall
        )
        // aboutEn is read as a list of heading/body string pairs, and both halves of each pair are
        // localized before rendering.
        @Suppress("UNCHECKED_CAST")
        val about = (info.aboutEn as List<Pair<String, String>>).map { (head, body) -> Pair(BibleComposables.getLocalizedString(head), BibleComposables.getLocalizedString(body)) }
        for ((head, body) in about) {
            Text(head, Modifier.padding(top = 10.dp), style = MaterialTheme.typography.titleSmall)
            Text(body, style = MaterialTheme.typography.bodyMedium)
        }
        // Only the ids "ai" and "tyndale" get their own line, and every other id, including
        // unknown ones, falls through to the public-domain text.
        val source = when (info.id) {
            "ai" -> BibleComposables.getLocalizedString("Written for this app. Each note names its sources.")
            "tyndale" -> BibleComposables.getLocalizedString("CC BY-SA 4.0, Tyndale House Publishers.")
            else -> BibleComposables.getLocalizedString("Public domain.")
        }
        Text(
            source,
            Modifier.padding(top = 10.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
