/*
 * A composable header for a topic: one row with aid in semibold, subtitle in italic and an action
 * button, then an optional picture and the title text. showAidState switches between two views.
 * The expanded view may show the picture and lets the title run to any number of lines. The
 * compact view hides the picture and caps the title at two lines. The button's click handler is a
 * ChapterAction built from the source, view model, target and onClick.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.bible.BibleTopic
import app.bible.BookSource
import app.bible.Topic
import app.ui2.BibleViewModel
import app.ui.util.SidePicture

@Composable
fun PassageHeaderScreen(
	target: Any,
	viewModel: BibleViewModel,
	title: String,
	source: Topic,
	onClick: () -> Unit,
	aid: String,
	subtitle: String,
	showAidState: MutableState<Boolean>,
) {
	Column(modifier = Modifier.padding(start = 12.dp, top = 2.dp, end = 4.dp, bottom = 8.dp)) {
		Row(verticalAlignment = Alignment.CenterVertically) {
			// Two spaces separate aid from subtitle inside one string, so the whole line
			// ellipsizes as a single unit.
			val header = buildAnnotatedString {
				withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
					append(aid)
				}
				withStyle(
					SpanStyle(
						color = MaterialTheme.colorScheme.onSurfaceVariant,
						fontStyle = FontStyle.Italic,
					)
				) {
					append("  " + subtitle)
				}
			}
			Text(
				header,
				modifier = Modifier.weight(1f, true),
				overflow = TextOverflow.Ellipsis,
				maxLines = 1,
				style = MaterialTheme.typography.bodyLarge,
			)
			// Remembered on all four inputs, so the handler object is rebuilt only when one of
			// them changes.
			val styleA = remember(source, viewModel, target, onClick) { ChapterAction(source, viewModel, target, onClick) }
			TextButton(onClick = styleA, content = HeaderStyles.button)
		}
		// Loaded only when target is a BibleTopic and re-run only when target changes; otherwise
		// it is null and no picture shows.
		val customImage = remember(target) {
			(target as? BibleTopic)?.let { bt ->
				BookSource.CUSTOMS.load(viewModel.folder, bt.id)
			}
		}
		if (showAidState.value && customImage != null) {
			val padding = Modifier.padding(end = 8.dp, bottom = 6.dp).widthIn(max = 420.dp)
			SidePicture(viewModel, customImage, padding)
		}
		val display = title
		// Int.MAX_VALUE lets the expanded title wrap freely, and the test tag tells tests which
		// mode rendered.
		val ellipsis = if (showAidState.value) Int.MAX_VALUE else 2
		val modifier = Modifier.padding(end = 8.dp).testTag(if (showAidState.value) "aidWhole" else "aidShort")
		Text(
			display,
			modifier = modifier,
			overflow = TextOverflow.Ellipsis,
			maxLines = ellipsis,
			style = MaterialTheme.typography.bodyMedium,
		)
	}
}
