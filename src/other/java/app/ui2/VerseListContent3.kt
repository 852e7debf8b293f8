/*
 * Draws one row of a verse-linked list and reports clicks through an untyped `callback`, whose
 * type depends on which constructor built the object. The cross-reference constructor fixes `kind`
 * to 2 and stores a MutableState. The other constructor stores a click lambda and takes `kind`
 * from the caller. invoke casts `callback` back to the type each kind expects, so a kind paired
 * with the wrong callback fails at runtime. `index` is the pane the list belongs to, and
 * `itemIndex` picks the row.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bible.model.CrossRef
import app.bible.model.HighlightEntry
import app.bible.ui.getLocalizedString
import com.fasterxml.jackson.databind.deser.std.h0_2

// Body of one list item. `kind` selects the list:
//   0: highlights (HighlightEntry), `callback` is the click action.
//   1: notes (TextNote), `callback` is the click action.
//   else: cross references (CrossRef), `callback` holds the selected entry.
class VerseListContent3 {
    val kind: Int
    val items: List<Any?>
    /**
     * Holds either a `() -> Unit` or a `MutableState<CrossRef?>`; the constructor decides which,
     * and it must agree with `kind`.
     */
    val callback: Any
    val viewModel: BibleViewModel
    /**
     * A pane index, not a row position: it is passed to jumpTo, to the pane lookup for a note's
     * translation and to VerseTarget.
     */
    val index: Int

    /**
     * Builds the cross-reference row: `kind` is fixed to 2, so invoke takes the else branch and
     * treats `callback` as the selection state.
     */
    constructor(index: Int, viewModel: BibleViewModel, selected: MutableState<CrossRef?>, items: List<Any?>) {
        this.kind = 2
        this.items = items
        this.callback = selected
        this.viewModel = viewModel
        this.index = index
    }

    /**
     * Builds highlight and note rows; any `kind` other than 0 or 1 reaches the branch that casts
     * `callback` to MutableState, and a lambda fails that cast.
     */
    constructor(items: List<Any?>, viewModel: BibleViewModel, index: Int, onClick: () -> Unit, kind: Int) {
        this.kind = kind
        this.items = items
        this.viewModel = viewModel
        this.index = index
        this.callback = onClick
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope, itemIndex: Int) {
        // Each branch casts the row entry and `callback` to its own types, so a mismatched list or
        // callback throws ClassCastException during composition.
        when (kind) {
            0 -> {
                val highlightEntry = items[itemIndex] as HighlightEntry
                val highlight = highlightEntry.highlight
                val onClick = callback as () -> Unit
                // A highlight whose layer is missing from viewModel.layers shows an empty layer
                // name instead of failing.
                val layerName = viewModel.layers
                    .firstOrNull { it.id == highlight.layerId }
                    ?.name ?: ""
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(
                        Modifier
                            .weight(1f)
                            .clickable {
                                // jumpTo is called with this pane's index before the caller's
                                // onClick runs.
                                viewModel.jumpTo(index, highlight, highlightEntry)
                                onClick()
                            }
                            .padding(vertical = 8.dp)
                    ) {
                        // verse ids are book * 1000000 + chapter * 1000 + verse
                        val chapterStart = highlight.chapter * 1000 + highlight.book * 1000000
                        // Book 43, chapter 3, verses 16 to 17 give a chapterStart of 43003000 and
                        // the range 43003016 to 43003017; the label and layer name follow, between
                        // separator dots.
                        val reference = viewModel.formatReference(
                            highlightEntry.verse + chapterStart,
                            chapterStart + highlightEntry.endVerse
                        ) + getLocalizedString("  \u00b7  {0}  \u00b7  {1}", highlight.label, layerName)
                        Text(
                            reference,
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        // The mark uses the highlight's own colour with its alpha replaced by
                        // 0.38.
                        val markStyle = SpanStyle(background = Color(highlight.color).copy(alpha = 0.38f))
                        val text = highlightEntry.text
                        val styled = buildAnnotatedString {
                            append(text)
                            val match = highlightEntry.match
                            // An explicit match range wins, and its last index is inclusive, so
                            // one is added for addStyle's exclusive end; for example, 4..9 marks
                            // characters 4 through 9. Without a match, the whole text is marked
                            // only when it equals the query; otherwise nothing is marked.
                            if (match != null) {
                                addStyle(markStyle, match.first, match.last + 1)
                            } else if (text == highlightEntry.query) {
                                addStyle(markStyle, 0, text.length)
                            }
                        }
                        Text(styled, modifier = Modifier.testTag("highlightText"))
                    }
                    // Highlight tags are keyed by "h:" plus the highlight id, while note tags
                    // further down use the bare note id.
                    TagEditor(viewModel, "h:" + highlight.id)
                    // Delete sits outside the clickable column, so removing a highlight does not
                    // also jump to it or run onClick.
                    IconButton(onClick = { viewModel.removeHighlight(highlight) }) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
                }
                HorizontalDivider()
            }
            1 -> {
                val noteEntry = items[itemIndex] as TextNote
                val onClick = callback as () -> Unit
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(
                        Modifier
                            .weight(1f)
                            .clickable {
                                viewModel.jumpTo(index, noteEntry)
                                onClick()
                            }
                            .padding(vertical = 8.dp)
                    ) {
                        // A note with a margin anchor is labelled as a margin note; any other note
                        // is labelled as a plain note.
                        val kindLabel = if (noteEntry.marginAnchor != null) getLocalizedString("margin")
                        else getLocalizedString("note")
                        val book = noteEntry.book
                        val chapter = noteEntry.chapter
                        // Uses the same verse id scheme as highlights: book 1, chapter 2, verses 3
                        // to 5 give ids 1002003 to 1002005.
                        val chapterStart = chapter * 1000 + 1000000 * book
                        val startVerse = noteEntry.startVerse
                        val endVerse = noteEntry.endVerse
                        val reference = viewModel.formatReference(
                            chapterStart + startVerse,
                            chapterStart + endVerse
                        ) + getLocalizedString(
                            "  \u00b7  {0}  \u00b7  {1}",
                            kindLabel,
                            h0_2.u(noteEntry.createdAt)
                        )
                        Text(
                            reference,
                            color = MaterialTheme.colorScheme.primary,
                            style = MaterialTheme.typography.labelLarge,
                        )
                        // translation of this pane, else the default one
                        val translation = viewModel.paneState().panes.getOrNull(index)?.translationId()
                            ?: viewModel.defaultTranslation.id
                        // The state starts as an empty string, and its producer reruns whenever
                        // the book, chapter, verse range or translation changes; the blank check
                        // below hides the verse line until text arrives, or for as long as the
                        // result stays blank.
                        val verseText by produceState("", book, chapter, startVerse, endVerse, translation) {
                            value = viewModel.verseText(noteEntry, translation)
                        }
                        if (!verseText.isBlank()) {
                            Text(
                                verseText,
                                modifier = Modifier.padding(vertical = 2.dp).testTag("noteVerse"),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodyMedium.copy(fontStyle = FontStyle.Italic),
                            )
                        }
                        // Note text is capped at three lines and the verse quote at two, each
                        // ending in an ellipsis when cut.
                        Text(noteEntry.text, overflow = TextOverflow.Ellipsis, maxLines = 3)
                        // Tags show only when tagsByKey has an entry for the note id; each tag
                        // gets a # prefix, and tags are separated by two spaces, as in "#grace
                        // #faith".
                        val tags = viewModel.tagsByKey[noteEntry.id]
                        if (tags != null) {
                            Text(
                                tags.joinToString("  ") { "#$it" },
                                color = MaterialTheme.colorScheme.outline,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    }
                    TagEditor(viewModel, noteEntry.id)
                }
                HorizontalDivider()
            }
            else -> {
                val favEntry = items[itemIndex] as CrossRef
                // Clicking a cross reference only sets this state to the entry; unlike the other
                // kinds, there is no jump and no lambda.
                val selected = callback as MutableState<CrossRef?>
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { selected.value = favEntry }
                        .padding(vertical = 8.dp)
                ) {
                    Text(
                        viewModel.formatReference(favEntry.startId, favEntry.endId),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    val target = VerseTarget(-5, favEntry.startId, index)
                    // A 300-character text becomes its first 240 characters, trimmed, plus an
                    // ellipsis; a text of exactly 240 characters is shown whole.
                    val text = favEntry.text
                    // long passages are cut to 240 characters
                    val preview = if (text.length > 240) text.take(240).trim() + "\u2026" else text
                    ReferenceText(
                        viewModel,
                        target,
                        AnnotatedString(preview),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                HorizontalDivider()
            }
        }
    }
}
