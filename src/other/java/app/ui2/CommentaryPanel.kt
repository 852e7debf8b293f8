/*
 * Adds one lazy-list item that renders the commentary for a single verse. It can show an optional
 * passage header, then either a download or coverage notice, a loaded or loading note, or the
 * built-in note with its sources line and a feedback prompt. The caller supplies all the state:
 * loadedNote pairs a verse number with its fetched section, and builtInNotes is non-null once the
 * built-in notes are present. Link taps in any note are written into openedLink for the caller to
 * handle.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.support.CommentaryCatalog
import app.bible.CommentaryInfo
import app.bible.CommentarySection
import app.bible.ItemState
import app.bible.ui.getLocalizedString as tr

/**
 * The commentary item. It starts with a passage header when [index] is set, falling back to
 * [PassageHeaderFallback] when [passageHeader] returns false. Outside [builtIn] mode it shows the
 * selected [source]'s note for [verse], or why it can't be shown. In [builtIn] mode it shows the
 * built-in note split into its body and sources line, followed by a feedback prompt.
 */
internal fun LazyListScope.commentaryContent(
    index: Int,
    screen: BibleViewModel,
    passageKey: String,
    verse: Int,
    passageLabel: String,
    builtIn: Boolean,
    sourceInstalled: Boolean,
    source: CommentaryInfo,
    book: Int,
    colors: ColorScheme,
    builtInNote: CommentarySection?,
    loadedNote: MutableState<Pair<Int, CommentarySection?>?>,
    openedLink: MutableState<String?>,
    builtInNotes: MutableState<List<CommentarySection>?>,
) {
    item {
        Column(modifier = Modifier.padding(top = 8.dp)) {
            // A negative index skips the header. Otherwise passageHeader runs first, and the
            // fallback is drawn only when it returns false, so both are never drawn together.
            if (index >= 0 && !passageHeader(screen, passageKey, verse, passageLabel, index, {})) {
                PassageHeaderFallback(screen, passageKey, passageLabel, index, {})
            }
            // The checks run in order: pack not installed, then book not covered, then the state
            // of the loaded note.
            if (!builtIn) {
                if (!sourceInstalled) {
                    // Counts the catalog entries that are not built in. The message subtracts one
                    // for the selected source itself, so 7 such entries read "with 6 more".
                    val others = CommentaryCatalog.all.count { it.id !in CommentaryCatalog.builtInIds }
                    PackDownloadRow(
                        screen,
                        "commentaries",
                        tr(
                            "{0} is in the Classic commentaries download, with {1} more. The Ink & Word Commentary and Matthew Henry (Concise) are built in.",
                            source.displayName(),
                            others - 1,
                        ),
                        null,
                    )
                } else if (!source.covers(book)) {
                    // Reached when the source is installed but does not cover this book. The
                    // coverage text is localized before it is inserted.
                    Text(
                        tr(
                            "{0} covers the {1}. Choose another commentary for {2}.",
                            source.displayName(),
                            tr(source.coverage),
                            screen.bookName(book),
                        ),
                        color = colors.outline,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    // The note is shown only when the stored verse equals this verse. A result
                    // left over from another verse therefore shows as loading.
                    val loaded = loadedNote.value
                    if (loaded != null && loaded.first == verse) {
                        // A matching pair with a null section means the source has no note for
                        // this verse.
                        if (loadedNote.value?.second == null) {
                            Text(
                                tr("{0} has no note on this verse.", source.displayName()),
                                color = colors.outline,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        } else {
                            // Both non-null assertions rely on the checks just above, which read
                            // the same state.
                            val noteText = loadedNote.value!!.second!!.body.trim()
                            LinkedText(
                                noteText,
                                { openedLink.value = it },
                                Modifier.testTag("studyNote"),
                                MaterialTheme.typography.bodyLarge,
                            )
                            // The source's localized attribution appears in small text under the
                            // note.
                            Text(
                                tr(source.attribution),
                                Modifier.padding(top = 6.dp),
                                color = colors.outline,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    } else {
                        // Covers both a null loadedNote and a pair stored for a different verse.
                        Text(
                            tr("Loading…"),
                            color = colors.outline,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
            // While builtInNotes is still null, nothing is shown here. A note that was found is
            // handled by the next block.
            if (builtIn && builtInNotes.value != null && builtInNote == null) {
                Text(
                    tr("No commentary note on this verse."),
                    color = colors.outline,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            if (builtIn && builtInNote != null) {
                val attrText = builtInNote.body.trim()
                // The sources line starts on a new line with "(Sources:" or one of its translations.
                val srcStart = Regex("""\n\((Sources|Fuentes|资料来源|資料來源)[:：]""").find(attrText)?.range?.first
                // "Body\n(Sources: A, B)" splits into body "Body" and src "(Sources: A, B)". With
                // no match, the whole text is the body and src stays empty.
                val body = if (srcStart != null) attrText.substring(0, srcStart).trim() else attrText
                val src = if (srcStart != null) attrText.substring(srcStart).trim() else ""
                LinkedText(
                    body,
                    { openedLink.value = it },
                    Modifier.testTag("studyNote"),
                    MaterialTheme.typography.bodyLarge,
                )
                // Turns "(Sources: A, B)" into "Sources: A, B".
                if (src.isNotEmpty()) {
                    // Drop the opening "(" and the first ")".
                    var clean = src.removePrefix("(")
                    val i = clean.indexOf(")")
                    if (i >= 0) clean = clean.replaceRange(i, i + 1, "")
                    LinkedText(
                        clean,
                        { openedLink.value = it },
                        Modifier.padding(top = 8.dp),
                        MaterialTheme.typography.bodySmall,
                    )
                }
                // The feedback item uses kind "commentary", the verse number as its key, and a
                // label with a one-verse range.
                FeedbackPrompt1(
                    screen,
                    ItemState(
                        "commentary",
                        verse.toString(),
                        tr("Ink & Word Commentary · {0}", screen.verseRangeLabel(verse, verse)),
                    ),
                )
            }
        }
    }
}
