package app.ui2

import androidx.compose.ui.test.assertTextEquals
import androidx.lifecycle.ViewModelProvider
import app.bible.model.VerseRef
import device.runOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordStudyTest {
    @Test
    fun theGreekButtonListsTheVersesWordsAndAWordOpensItsStudy() = runOnScreen { screen ->
        screen.openReader()
        screen.command("tap verse:1")
        screen.command("tap verseBarOriginal")
        screen.command("tap originalWord:G2424")
        screen.find("wordGloss").assertTextEquals("Jesus")
        screen.find("useCount").assertTextEquals("Used in 3 verses of the IWS, in 1 book")
        assertTrue(screen.shows("Greek · Strong's G2424"))
        screen.command("tap relatedWord:H3091")
        screen.find("useCount").assertTextEquals("Not found in the IWS.")
        screen.command("tap wordStudyBack")
        screen.find("wordGloss").assertTextEquals("Jesus")
    }

    @Test
    fun theVersesOwnWordsGlossTheOriginalAndRelatedWordsTakeAMeaningOrTheDefinitionsHead() = runOnScreen { screen ->
        val vm = ViewModelProvider.create(screen.activity)[BibleViewModel::class]
        // A word whose Strong's number no word of the verse carries shows a dash.
        assertEquals(listOf("start", "made", "God", "—", "sky", "land"), runBlocking { WordStudyLoader(vm, 1001001).load() }.map { it.gloss })
        // Sorted by lemma: the Greek before the Hebrew; H216 has an English meaning, G5316 only a definition.
        assertEquals(listOf("G5316" to "to give light", "H216" to "light"), runBlocking { loadRelatedWords(vm, "G5457") }.map { it.first.id to it.second })
    }

    @Test
    fun aNamesStudyShowsThePersonBehindItWhoseAzEntryItOpens() = runOnScreen { screen ->
        screen.openReader()
        screen.command("tap verse:1")
        screen.command("tap verseBarOriginal")
        screen.command("tap originalWord:G11")
        screen.find("wordPerson").assertTextEquals("Abraham \u2014 Father of Isaac; the first of Israel's fathers")
        screen.command("tap wordPerson")
        assertTrue(screen.shows("Mentioned in 2 verses"))
    }

    @Test
    fun aStrongsNumberNamesWhomTheVerseNamesElseTheMostMentioned() = runOnScreen { screen ->
        val vm = ViewModelProvider.create(screen.activity)[BibleViewModel::class]
        // G2424 names Joshua in Hebrews 4:8, and Jesus, more mentioned, in a related word's study (no verse).
        assertEquals("Joshua", StrongNameLookup(vm, "G2424", VerseRef(58, 4, 8)).run()?.name)
        assertEquals("Jesus", StrongNameLookup(vm, "G2424", VerseRef(0, 0, 0)).run()?.name)
        assertNull(StrongNameLookup(vm, "Jesus", VerseRef(58, 4, 8)).run())
    }
}
