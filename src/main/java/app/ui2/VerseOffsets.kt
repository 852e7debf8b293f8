package app.ui2

import app.bible.model.Verse

/** Start offsets of [verses] in the body text built by [buildPageLayout]:
 *  number, separator, text and one joining character per verse. */
fun verseStartOffsets(verses: List<Verse>): IntArray =
    IntArray(verses.size).also { starts ->
        var offset = 0
        verses.forEachIndexed { index, verse ->
            starts[index] = offset
            // Each verse takes its digits, one separator, its text and one joining character.
            // Verse 12 with 10 characters of text takes 2 + 1 + 10 + 1 = 14.
            offset += verse.verse.toString().length + 1 + verse.text.length + 1
        }
    }
