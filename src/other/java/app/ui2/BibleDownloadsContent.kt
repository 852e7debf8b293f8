/*
 * Renders the body of the Downloads sheet, where kind picks either a tappable list of cached
 * versions, topics, Hebrew topics or study entries, or the online catalog. For kinds 0–3 the
 * untyped books list is cast to the matching element type and mapped to label-and-action pairs for
 * SummaryList, each action calling the matching BibleViewModel handler. In the catalog, the view
 * model's message is checked first, then whether books is null, and only then is the loaded
 * BibleInfo list shown, with an add button or a check on each row.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.BibleInfo
import app.bible.BibleTopic
import app.bible.BibleVersions
import app.bible.CachedEntry
import app.bible.StudyEntry
import app.bible.ui.getLocalizedString

/**
 * Body of the Downloads sheet.
 * - Kinds 0–3: a [SummaryList] of the given items, each row opening its item.
 * - Any other kind: the online YouVersion catalog, with an error + retry,
 *   a spinner while [books] is null, or one row per online Bible.
 */
@Composable
fun BibleDownloadsContent(
  books: List<*>?,
  viewModel: BibleViewModel,
  kind: Int = 4,
) {
  // The casts are unchecked, so the caller must pass a non-null list whose elements fit the kind;
  // a null list in kinds 0–3 fails at the cast.
  when (kind) {
    0 -> SummaryList(
      (books as List<CachedEntry>).map { m ->
        BibleVersions.formatReference(m, viewModel.referenceStyle) to {
          viewModel.onVersionSelected(m)
        }
      }
    )
    // Kinds 1 and 2 take the same BibleTopic rows and labels and differ only in the handler each
    // row calls.
    1 -> SummaryList(
      (books as List<BibleTopic>).map { s -> s.title to { viewModel.onTopicSelected(s) } }
    )
    2 -> SummaryList(
      (books as List<BibleTopic>).map { s -> s.title to { viewModel.onHebrewTopicSelected(s) } },
    )
    3 -> SummaryList(
      (books as List<StudyEntry>).map { p ->
        p.body to { viewModel.onStudySelected(p) }
      }
    )
    else -> Column(
      modifier = Modifier
        .heightIn(max = 520.dp)
        .verticalScroll(rememberScrollState()),
    ) {
      // This note always heads the catalog, above the error, the spinner or the list.
      Text(
        getLocalizedString("Read online from YouVersion. Chapters download as you read them and stay on this tablet. Show its copyright with any text you share."),
        color = MaterialTheme.colorScheme.outline,
        style = MaterialTheme.typography.bodySmall,
      )
      // The error check comes first, so a message replaces the list even after books has loaded,
      // until retryOnline clears it.
      if (viewModel.message.value != null) {
        Text(
          viewModel.message.value!!,
          modifier = Modifier.padding(vertical = 8.dp),
          color = MaterialTheme.colorScheme.error,
        )
        TextButton(onClick = { viewModel.retryOnline() }, content = DownloadsLabels.retry)
      } else if (books == null) {
        Row(
          modifier = Modifier.padding(vertical = 12.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            strokeWidth = 2.dp,
          )
          Text(
            getLocalizedString("Looking up the Bibles\u2026"),
            modifier = Modifier.padding(start = 12.dp),
          )
        }
      } else {
        // installedVersions is read again for every row on each composition, so the check follows
        // the current installs.
        for (info in books as List<BibleInfo>) {
          // Already added when an installed version points at this online id
          val added = BibleVersions.installedVersions().any { it.onlineId == info.id }
          Row(
            modifier = Modifier
              .fillMaxWidth()
              .padding(vertical = 4.dp)
              .testTag("online-" + info.shortName),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            Column(modifier = Modifier.weight(1f)) {
              Text(info.name)
              // The count is added only for partial Bibles; a 27-book entry reads "shortName · 27
              // books", and a full 66-book entry shows just shortName.
              Text(
                info.shortName +
                  if (info.books.size < 66) getLocalizedString(" \u00b7 {0} books", info.books.size)
                  else "",
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall,
              )
            }
            // An added version shows a check with no button, so it cannot be added a second time
            // from here.
            if (added) {
              Icon(Icons.Filled.Check, contentDescription = getLocalizedString("Added"))
            } else {
              TextButton(onClick = { viewModel.addOnlineVersion(info) }, content = DownloadsLabels.add)
            }
          }
        }
      }
    }
  }
}
