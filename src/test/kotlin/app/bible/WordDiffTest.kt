package app.bible

import org.junit.Assert.assertEquals
import org.junit.Test

class WordDiffTest {
    @Test
    fun changedNeighboursJoinAndCaseAndApostrophesDoNotCount() {
        // "set apart" differs as one run; "God's" against "God’s" and "The" against "the" do not.
        val text = "The light was set apart by God's word"
        assertEquals(listOf(14..22), WordDiff.changedWords(text, "the light was kept by God’s word"))
        // With nothing to compare, the whole text is one change.
        assertEquals(listOf(0..text.length - 1), WordDiff.changedWords(text, "  "))
    }
}
