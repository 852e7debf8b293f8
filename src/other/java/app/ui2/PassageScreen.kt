/*
 * A composable panel that previews a passage: a heading with a back button, a height-capped
 * scrolling body, and a row of previous, next and share buttons. The body reads passageState and
 * picks one of four cases. A null list shows a loading text. An empty list with a problem shows
 * the problem plus any notes from the book. An empty list without a problem shows a not-found
 * message. Otherwise the verses themselves are shown. The caller supplies the states and
 * callbacks, and this function only renders them.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.Passage
import app.bible.ui.BibleComposables
import app.ui2.BibleViewModel
import app.bible.ui.passagePanel

@Composable
fun PassageScreen(
	viewModel: BibleViewModel,
	passage: Passage,
	title: String,
	onBack: () -> Unit,
	passageState: MutableState<List<*>?>,
	problem: String?,
	notesState: MutableState<List<*>?>,
	book: String,
	onPrevious: () -> Unit,
	onNext: () -> Unit,
	onShare: () -> Unit,
) {
	Column(modifier = Modifier.passagePanel().padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 12.dp)) {
		Row(verticalAlignment = Alignment.CenterVertically) {
			val heading = viewModel.bookName(passage) + " (" + title + ")"
			Text(heading, modifier = Modifier.weight(1f, true), style = MaterialTheme.typography.titleMedium)
			IconButton(onClick = onBack, content = ButtonStyles.styleA)
		}
		// A null list is shown as loading, while an empty list is a finished result.
		val list = passageState.value
		Column(
			modifier = Modifier.heightIn(max = 280.dp).verticalScroll(rememberScrollState()).padding(end = 8.dp)
		) {
			if (list == null) {
				Text(BibleComposables.getLocalizedString("Loading…"), style = MaterialTheme.typography.bodyMedium)
			} else if (list.isEmpty() && problem != null) {
				val display = BibleComposables.getLocalizedString("Couldn't load it in the {0}. {1}", title, problem)
				val modifier = Modifier.testTag("passageProblem")
				Text(display, modifier = modifier, style = MaterialTheme.typography.bodyMedium)
				// An empty notes list is treated like null, so the "In the {0}:" heading never
				// appears above nothing.
				val notes = notesState.value?.takeIf { it.isNotEmpty() }
				if (notes != null) {
					val l = BibleComposables.getLocalizedString("In the {0}:", book)
					Text(l, modifier = Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
					VerseList(notes as List<app.bible.PassageSource>?)
				}
			} else if (list.isEmpty()) {
				val l2 = BibleComposables.getLocalizedString("This passage isn't in the {0}.", title)
				Text(l2, style = MaterialTheme.typography.bodyMedium)
			} else {
				VerseList(list as List<app.bible.PassageSource>?)
				// A list of 80 or more entries gets a note pointing to the full passage, while 79
				// entries show none.
				if (list.size >= 80) {
					val l3 = BibleComposables.getLocalizedString("… Go to the passage to read the rest.")
					Text(l3, style = MaterialTheme.typography.bodySmall)
				}
			}
		}
		// Spacing of 8dp with End alignment packs the three buttons against the right edge.
		Row(
			modifier = Modifier.fillMaxWidth().padding(top = 8.dp, end = 8.dp),
			horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
		) {
			TextButton(onClick = onPrevious, content = ButtonStyles.styleB)
			OutlinedButton(onClick = onNext, content = ButtonStyles.styleC)
			Button(onClick = onShare, content = ButtonStyles.styleD)
		}
	}
}
