/*
 * Shows the reading plan as a full-screen sheet, opened and closed through the view model's
 * planOpen flag. The readings are loaded once and listed in their order, with a header at each
 * change of book; each row has a checkbox and a body that can be tapped. A reading counts as read
 * when its firstStart value is in viewModel.planDone. That same value keys its checkbox, its tags
 * and the read count, so readings that share a first start are checked and unchecked together.
 * Ticking a box goes through togglePlanDone; opening a reading goes to the caller's navigator.
 */
@file:JvmName("ReadingPlanScreensKt")

package app.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.Reading
import app.bible.ReadingDays
import app.bible.ui.getLocalizedString as tr

/**
 * The reading plan over the home page: how far it has gone ([readingPlanProgress]), then its
 * readings by book, each with its reference, what fulfils it and its note. A reading's box marks
 * it read; a tap on the reading hands it to [navigator], which opens it.
 */
@Composable
fun PlanSheet(viewModel: BibleViewModel, navigator: (Reading) -> Unit, readingPlanProgress: () -> Float) {
    // The back gesture and the close button both clear planOpen, so back closes the sheet instead
    // of leaving the screen.
    val close = { viewModel.planOpen.value = false }
    BackHandler(onBack = close)
    // Remembered without keys, so the list is read once while the sheet stays composed and is not
    // reloaded when ticks change.
    val readings = remember { ReadingDays.loadReadings(viewModel) }
    Surface(Modifier.fillMaxSize().testTag("plan")) {
        Column(Modifier.padding(horizontal = 24.dp, vertical = 12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(tr("Reading plan"), Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
                IconButton(close, Modifier.testTag("closePlan")) { Icon(Icons.Filled.Close, tr("Close")) }
            }
            // Recounted from planDone on each recomposition, so the text follows each tick at
            // once.
            val done = readings.count { it.firstStart() in viewModel.planDone }
            Text(tr("{0} of {1} read", done, readings.size), style = MaterialTheme.typography.labelLarge)
            // The bar takes its fraction from the caller's lambda, not from the count above.
            LinearProgressIndicator(progress = readingPlanProgress, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp))
            LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // A header starts each run of readings of one book, as ItemsListBuilder groups them.
                var lastBook = 0
                for (reading in readings) {
                    // The book is the millions part of the first start: 43003016 gives 43. Because
                    // lastBook starts at 0, the first reading always gets a header, and a book
                    // that comes back after another book gets a second header.
                    val book = reading.firstStart() / 1000000
                    if (book != lastBook) {
                        item { Text(viewModel.bookName(book, viewModel.currentTranslation()), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleMedium) }
                        lastBook = book
                    }
                    item { PlanReading(viewModel, reading, navigator) }
                }
            }
        }
    }
}

@Composable
private fun PlanReading(viewModel: BibleViewModel, reading: Reading, navigator: (Reading) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(
            reading.firstStart() in viewModel.planDone,
            { viewModel.togglePlanDone(reading) },
            Modifier.testTag("planDone:" + reading.firstStart()),
        )
        // The click comes before the padding, so the padded area also opens the reading; the
        // checkbox stays a separate target.
        Column(Modifier.weight(1f).clickable { navigator(reading) }.padding(vertical = 6.dp).testTag("planReading:" + reading.firstStart())) {
            Text(reading.title, style = MaterialTheme.typography.bodyLarge)
            Text(reading.ref, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
            // Blank fulfilment and note lines are left out rather than shown empty.
            if (reading.fulfilled.isNotBlank()) Text(tr("Fulfilled: {0}", reading.fulfilled), style = MaterialTheme.typography.bodySmall)
            if (reading.note.isNotBlank()) Text(reading.note, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
