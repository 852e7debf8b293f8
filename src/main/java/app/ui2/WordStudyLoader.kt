/*
 * Fetches the chapter's original-language words, pairs the current translation's words with its
 * Strong numbers by position, and rebuilds each word with the translation text found under its
 * base Strong code in place of its third field.
 */
package app.ui2

import app.bible.OriginalWord
import app.bible.base
import app.bible.splitWords

internal class WordStudyLoader(private val database: BibleViewModel, private val chapter: Int) {
    suspend fun load(): List<OriginalWord> {
        val words = database.dictionary().getWordsInChapter(chapter)
        // Without readable text or Strong numbers in the current version, the words return unchanged.
        val currentVersion = database.currentTranslation()
        val verseText = runCatching { database.bibleText(currentVersion).verseText(chapter) }.getOrNull() ?: return words
        val verseStrongs = runCatching { database.dictionary().getStrongNumbers(chapter, currentVersion) }.getOrDefault(emptyList())
        if (verseStrongs.isEmpty()) return words

        // Build index: strong number (base code) -> word slices of the chapter text
        val wordIndex = mutableMapOf<String, MutableList<String>>()
        // The i-th word slice pairs with the i-th Strong number; slices beyond the end of that
        // list are skipped.
        verseText.splitWords().forEachIndexed { i, range ->
            val strong = verseStrongs.getOrNull(i)?.base() ?: return@forEachIndexed
            val html = verseText.slice(range)
            wordIndex.getOrPut(strong) { mutableListOf() }.let { if (html !in it) it += html }
        }

        return words.map { word ->
            val base = word.strong.base()
            // Distinct slices join with spaces, e.g. "love" and "loved" give "love loved"; a code
            // with no slice gets "—".
            val htmlForms = wordIndex[base]?.joinToString(" ") ?: "—"
            OriginalWord(word.word, word.xlit, htmlForms, word.strong, word.grammar, word.edition)
        }
    }
}
