/*
 * Routes single-argument UI callbacks into a BibleViewModel, using kind to choose the branch. Most
 * branches cast value to the type they expect, write view-model state, and fall through to return
 * Unit. Some branches return a result instead: the topic lookup, the row-id text lookups, the
 * verse label, the reference list and the code label. Source changes store the trimmed value,
 * record the setting, update the matching global source and reload. Because value is cast without
 * checks, a value of the wrong type for a given kind throws ClassCastException.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.bible.Account2
import app.bible.BibleInfo
import app.bible.ContentSource
import app.bible.MediaSource
import app.bible.PassageParser
import app.bible.RefLink
import app.bible.SearchIndexBuilder
import app.bible.SearchSource
import app.bible.SyncSource
import app.bible.Topic
import app.config.Defaults
import app.i18n.tr
import app.io.PickedFile
import kotlinx.coroutines.launch

/** Single-argument callbacks into [BibleViewModel]; [kind] selects which one this instance is. */
class ViewModelCallbacks(val viewModel: BibleViewModel, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> viewModel.draftText.value = value as String
            1 -> {
                val name = value as String
                // Returns null, not Unit, when no topic index is loaded yet.
                val index = viewModel.topicIndex() ?: return null
                val key = SearchIndexBuilder.normalize(name)
                // A name that normalizes to nothing matches no topic.
                val topic: Topic? = if (key.isEmpty()) {
                    null
                } else {
                    index.byName[key] ?: index.byAlias[key] ?: run {
                        // A name with a comma is also tried with its two parts swapped, then by its first part
                        if (',' in name) {
                            // With limit 2, only the first comma splits the name. For example,
                            // "Smith, John" gives last "Smith" and first "John", so the lookup
                            // tries "John Smith" by name, then by alias, then "Smith" by name.
                            val (last, first) = name.split(',', limit = 2).map { it.trim() }
                            val found = index.byName[SearchIndexBuilder.normalize("$first $last")]
                                ?: index.byAlias[SearchIndexBuilder.normalize("$first $last")]
                                ?: index.byName[SearchIndexBuilder.normalize(last)]
                            if (found != null) return@run found
                        }
                        // Takes the top search hit only if its key begins with the normalized name
                        // or lists it as an alias. Otherwise there is no match.
                        index.search(name, null, emptySet())
                            .firstOrNull()
                            ?.takeIf { it.key.startsWith(key) || key in it.aliases }
                    }
                }
                // The match is wrapped as a TopicAction of kind 1 bound to this view model.
                if (topic != null) return TopicAction(1, topic, viewModel)
                return null
            }
            // Branches 2 and 3 look up the text for a Long row id in the dictionary term column or
            // the topic name column.
            2 -> return viewModel.database().textById(value as Long, "dictionary", "term")
            3 -> return viewModel.database().textById(value as Long, "topics", "name")
            4 -> viewModel.filterText.value = value as String
            5 -> {
                viewModel.autoBackup.value = value as Boolean
                viewModel.saveSettings()
            }
            6 -> {
                viewModel.backupOnWifiOnly.value = value as Boolean
                viewModel.saveSettings()
            }
            7 -> {
                viewModel.backupOnExit.value = value as Boolean
                viewModel.saveSettings()
            }
            8 -> {
                val file = (value as List<PickedFile>).firstOrNull()
                // The isImporting flag is set before the job launches, so a second pick made while
                // an import is running is ignored.
                if (file != null && !viewModel.isImporting.value) {
                    viewModel.isImporting.value = true
                    viewModel.viewModelScope.launch(block = ImportFileJob(viewModel, file, null))
                }
            }
            9 -> {
                // Packed as book * 1000000 + chapter * 1000 + verse
                val packed = (value as Account2).lo
                val book = packed / 1000000
                // Only book and chapter are shown, and the verse is dropped. For example, packed
                // 43003016 gives book 43 and chapter 43003016 / 1000 % 1000 = 3.
                return viewModel.bookName(book) + " " + packed / 1000 % 1000
            }
            10 -> viewModel.showAdvanced.value = value as Boolean
            11 -> (value as PickedFile?)?.let { viewModel.importFile(it) }
            12 -> (value as List<PickedFile>).firstOrNull()?.let { viewModel.importFile(it) }
            13 -> (value as PickedFile?)?.let {
                viewModel.viewModelScope.launch(block = OpenFileJob(viewModel, it, null))
            }
            14 -> (value as PickedFile?)?.let {
                viewModel.fileDialog.value = FileDialogState(it, false, null)
            }
            15 -> (value as List<PickedFile>).firstOrNull()?.let {
                viewModel.viewModelScope.launch(block = ReadFileJob(viewModel, it, null))
            }
            16 -> {
                // Finds the passage references in a ';' or ',' separated list, with their text ranges
                val text = value as String
                // The state below carries over from part to part. A part without a book name
                // reuses the last book and chapter.
                val books = viewModel.bible.books
                val links = ArrayList<RefLink>()
                var continued = false
                var offset = 0
                var book: Int? = null
                var chapter: Int? = null
                // Every separator is one character, so offset advances by part.length + 1. For
                // example, in "Gen 1:1; 2:3" the second part " 2:3" begins at offset 8.
                for (part in text.split(';', ',')) {
                    val match = PassageParser.pattern.find(part)
                    // A match counts only if nothing but non-alphanumeric characters comes before
                    // it in its part.
                    if (match != null && part.substring(0, match.range.first).none { it.isLetterOrDigit() }) {
                        val bookName = match.groupValues[1].trim()
                        // A new book name resets the chapter and continuation, so an earlier
                        // chapter does not leak into a different book.
                        if (bookName.isNotEmpty()) {
                            book = BibleInfo.bookNumber(bookName, books)
                            continued = false
                            chapter = null
                        }
                        val passage = book?.let { PassageParser.parse(it, match, books, chapter, continued) }
                        if (passage != null) {
                            // Skips leading whitespace inside the match so that the link starts at
                            // its first visible character. The end index is exclusive, which is
                            // why 1 is added.
                            val leading = match.value.indexOfFirst { !it.isWhitespace() }.coerceAtLeast(0)
                            links.add(RefLink(match.range.first + leading + offset, match.range.last + offset + 1, passage))
                            chapter = passage.chapter
                            // A part with its own book is continued only if group 3 matched. A
                            // part without a book stays continued if the part before it was.
                            continued = match.groupValues[3].isNotEmpty() || bookName.isEmpty() && continued
                        }
                    }
                    offset += part.length + 1
                }
                return links
            }
            17 -> (value as PickedFile?)?.let {
                viewModel.backupFolder.value = it.path
                viewModel.saveSettings()
            }
            18 -> {
                // Any exception thrown by authorize is turned into null, and the user then sees
                // the not-connected message.
                val account = runCatching { viewModel.services.authorizationClient.authorize(value) }.getOrNull()
                if (account == null) {
                    viewModel.showMessage(tr("Google Drive wasn't connected."))
                } else {
                    viewModel.connectDrive(account)
                }
            }
            19 -> {
                val code = value as String
                // first throws NoSuchElementException if the code has no label.
                return BibleViewModel.codeLabels().first { it.first == code }.second
            }
            20 -> viewModel.choose(value as String)
            21 -> {
                // Branches 21 to 24 share one pattern. If the trimmed value is blank, the global
                // current source falls back to its default, while the stored setting stays empty.
                // The reload then runs with the new source.
                viewModel.syncSource.value = (value as String).trim()
                viewModel.settings.edit(SettingsEdit(viewModel, 9), false)
                SyncSource.current = viewModel.syncSource.value.ifEmpty { Defaults.SYNC_SOURCE }
                viewModel.reload(null)
            }
            22 -> {
                viewModel.searchSource.value = (value as String).trim()
                viewModel.settings.edit(SettingsEdit(viewModel, 16), false)
                SearchSource.current = viewModel.searchSource.value.ifEmpty { Defaults.SEARCH_SOURCE }
                viewModel.reload(null)
            }
            23 -> {
                viewModel.mediaSource.value = (value as String).trim()
                viewModel.settings.edit(SettingsEdit(viewModel, 17), false)
                MediaSource.current = viewModel.mediaSource.value.ifEmpty { Defaults.MEDIA_SOURCE }
                viewModel.reload(null)
            }
            24 -> {
                viewModel.contentSource.value = (value as String).trim()
                viewModel.settings.edit(SettingsEdit(viewModel, 13), false)
                ContentSource.current = viewModel.contentSource.value.ifEmpty { Defaults.CONTENT_SOURCE }
                viewModel.reload(null)
            }
            25 -> viewModel.readerMode.value = value as ReaderMode
            26 -> viewModel.showVerseNumbers.value = value as Boolean
            27 -> viewModel.showHeadings.value = value as Boolean
            28 -> viewModel.showFootnotes.value = value as Boolean
            else -> viewModel.showTableOfContents.value = value as Boolean
        }
        // Branches that only set state return Unit. The results of the let calls are discarded.
        return Unit
    }
}
