/*
 * Draws the panel for one selected verse: a header row with the verse label, a row of highlight
 * colour swatches and a close button, and below it a centred row of verse actions. A swatch tap
 * launches highlightActions.apply in the given scope, passing the current highlight, the tapped
 * colour and whether that colour was already chosen. The action row reads the chapter's notes and
 * the bookmark lookup from the view model to pick its labels and icons, and sends each tap to a
 * view model method. Every value comes from the parameters, so the panel keeps no state of its
 * own.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material.icons.outlined.Translate
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.bible.model.Highlight
import app.bible.model.VerseRef
import app.bible.ui.getLocalizedString
import com.tortabex.app.ui.panelBackground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * verseNumber is the start and the end of the header range and is also handed to copyVerse, while
 * position and text only reach the action row.
 */
@Composable
fun VerseBarContent(
	bible: BibleViewModel,
	verseNumber: Int,
	selected: Highlight?,
	highlightActions: HighlightActions,
	scope: CoroutineScope,
	position: VerseRef,
	text: String,
	clipboard: ClipboardManager,
) {
	Column(modifier = Modifier.panelBackground().padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)) {
		Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
			// Passing the same number twice asks for a one-verse label, e.g. verse 5 gives
			// verseRangeLabel(5, 5).
			val number: String = bible.verseRangeLabel(verseNumber, verseNumber)
			// The weight with fill set to true lets the label take all leftover width, which
			// pushes the swatches and the close button to the row's end.
			Text(text = number, modifier = Modifier.weight(1f, true), style = MaterialTheme.typography.titleMedium)
			Row(modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
				for (intValue in verseBarColors) {
					// A swatch counts as chosen only when a highlight exists and its stored colour
					// int equals this swatch's int; with no highlight no swatch is marked.
					val isSelected = selected != null && selected.color == intValue
					// The border width in dp: 3 for the chosen swatch, 1 for the others.
					val width = if (isSelected) 3f else 1f
					// The chosen colour gets a thicker, stronger border.
					val borderColor = if (isSelected) {
						MaterialTheme.colorScheme.onSurface
					} else {
						MaterialTheme.colorScheme.outlineVariant
					}
					// The click launches a coroutine so the handler does not suspend; selected and
					// isSelected are the values captured when this swatch was composed, and the
					// tag uses the colour's index in verseBarColors.
					Box(
						modifier = Modifier.size(30.dp)
							.clip(CircleShape)
							.background(Color(intValue))
							.border(width.dp, borderColor, CircleShape)
							.semantics { this.selected = isSelected }
							.testTag("highlight:" + verseBarColors.indexOf(intValue))
							.clickable(role = Role.Button, onClick = {
								scope.launch { highlightActions.apply(selected, bible, intValue, isSelected) }
							})
					)
				}
			}
			// The same localized string is the click label and the content description, and the
			// icon inside has a null description, so accessibility services read only this Box.
			Box(
				modifier = Modifier.padding(start = 6.dp)
					.size(32.dp)
					.clip(CircleShape)
					.clickable(
						onClickLabel = getLocalizedString("Close the verse bar"),
						role = Role.Button,
						onClick = { bible.closeVerseBar() }
					)
					.semantics { contentDescription = getLocalizedString("Close the verse bar") }
					.testTag("verseBarClose"),
				contentAlignment = Alignment.Center
			) {
				Icon(
					imageVector = Icons.Filled.Close,
					contentDescription = null,
					modifier = Modifier.size(20.dp),
					tint = MaterialTheme.colorScheme.onSurfaceVariant
				)
			}
		}
		// The action row fills the width and centres its buttons under the header.
		Row(
			modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.Top
		) {
			VerseBarActions(
				bible = bible,
				position = position,
				text = text,
				verseNumber = verseNumber,
				clipboard = clipboard
			)
		}
	}
}

@Composable
private fun VerseBarActions(
	bible: BibleViewModel,
	position: VerseRef,
	text: String,
	verseNumber: Int,
	clipboard: ClipboardManager,
) {
	// Notes come from the state of the verse's book and chapter, so only notes in this chapter are
	// checked.
	val chapter = position.chapter
	val notes = bible.chapterState(position.book, chapter).notes
	val verse = position.verse
	// A note belongs to this verse when the verse lies inside the note's range.
	val hasNote = notes.any { it.verse <= verse && verse <= it.endVerse }
	// This is the only action passed primary = true, so its icon alone takes the primary tint; the
	// label turns to "Edit note" once a note covers the verse.
	VerseBarAction(
		Icons.Outlined.EditNote,
		if (hasNote) getLocalizedString("Edit note") else getLocalizedString("Note"),
		"verseBarNote",
		true,
		onClick = { bible.openNote(position) }
	)
	VerseBarAction(
		Icons.Outlined.ContentCopy,
		getLocalizedString("Copy"),
		"verseBarCopy",
		onClick = { bible.copyVerse(text, verseNumber, clipboard) }
	)
	val book = position.book
	// The verse counts as bookmarked whenever findBookmark returns non-null, which picks both the
	// filled icon and the "Bookmarked" label.
	val bookmarked = bible.findBookmark(book, chapter, verse) != null
	VerseBarAction(
		if (bookmarked) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder,
		if (bookmarked) getLocalizedString("Bookmarked") else getLocalizedString("Bookmark"),
		"verseBarBookmark",
		onClick = { bible.toggleBookmark(position) }
	)
	VerseBarAction(
		Icons.AutoMirrored.Filled.VolumeUp,
		getLocalizedString("Listen"),
		"verseBarListen",
		onClick = { bible.listen(position) }
	)
	// Books numbered below 40 get the Hebrew label, the rest the Greek one.
	VerseBarAction(
		Icons.Outlined.Translate,
		if (book < 40) getLocalizedString("Hebrew") else getLocalizedString("Greek"),
		"verseBarOriginal",
		onClick = { bible.openOriginal(position) }
	)
}

/** One of the verse bar's actions: [icon] over [label]; [primary] marks the action the bar leads with. */
@Composable
private fun VerseBarAction(icon: ImageVector, label: String, tag: String, primary: Boolean = false, onClick: () -> Unit) {
	// Clipping before clickable keeps the ripple inside the rounded shape, and padding after
	// clickable keeps the padded area tappable.
	Column(
		modifier = Modifier.clip(RoundedCornerShape(12.dp)).clickable(role = Role.Button, onClick = onClick)
			.padding(horizontal = 12.dp, vertical = 6.dp).testTag(tag),
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// The icon has no description of its own; the label below it is the text that names the
		// action.
		Icon(icon, contentDescription = null, tint = if (primary) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
		Text(label, style = MaterialTheme.typography.labelMedium)
	}
}
