/*
 * Tests search both on the search screen, driven by text commands, and by calling the topical
 * engine and the verse search on a BibleViewModel. The find helper runs a VerseSearch over the IWS
 * sample with book 43, John, passed as the book. It returns each hit packed into one number, so a
 * whole result list compares in one assertion.
 */
package app.ui2

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertTextContains
import app.bible.model.SearchCategory
import androidx.lifecycle.ViewModelProvider
import com.tortabex.app.MainActivity
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /** The view model as the app makes it. */
    private val viewModel by lazy {
        ViewModelProvider.create(Robolectric.buildActivity(MainActivity::class.java).setup().get())[BibleViewModel::class]
    }

    private fun find(query: String, scope: SearchCategory = SearchCategory.All, notes: Boolean = false) =
        VerseSearch(viewModel, "IWS", query, 43, mutableStateOf(scope), mutableStateOf(emptyMap()), notes).load()
            .map { it.book * 1000000 + it.chapter * 1000 + it.verse }

    @Test
    fun wordsFindTheTopicItsVersesAndTheVersesThatHoldThem() = runOnScreen { screen ->
        screen.command("tap Get started")
        screen.command("tap Not now")
        screen.command("tap Search")
        screen.command("type searchField light")
        screen.command("tap goTo")
        screen.find("searchTopic").assertTextContains("Light")
        // The senses list pairs the Strong's number with its word; the substring match allows
        // other text around it.
        screen.find("searchSenses").assertTextContains("G5457 light", substring = true)
        // Verse results are tagged with that packed number, so this is John 1:4.
        screen.command("tap searchVerse:43001004")
        screen.find("tabTitle").assertTextContains("John 1")
        // Words that nothing holds get the panel's answer.
        screen.command("type searchField xyzzyq")
        screen.command("tap goTo")
        screen.find("searchAnswer").assertTextContains("No verses found.")
    }

    @Test
    fun topicalSearchDropsQuestionWordsAndLetsATopicPhraseClaimItsWords() {
        val engine = viewModel.searchEngine.value!!
        // A query of only question and filler words leaves nothing to search, so the result is
        // null.
        assertNull(engine.search("What does the Bible say about the", arrayListOf()))
        val result = engine.search("What does the Bible say about the light of the world?", arrayListOf(viewModel.bibleText("IWS")))!!
        assertEquals("Light", result.listTopic?.name)
        // The groups come back in this order with their own labels.
        assertEquals(listOf("God makes the light", "The light of all people"), result.groups.map { it.label })
        // Without a topic, a word's Nave's topic answers, and an unlabelled section gets a label.
        val nave = engine.search("lights", arrayListOf())!!
        assertEquals("Light", nave.topic?.title)
        // Even with no Bible texts given, the word reaches its topic, and the last group gets the
        // label Passages.
        assertEquals("Passages", nave.groups.last().label)
    }

    @Test
    fun verseSearchKeepsToItsScopeLeavesOutMinusWordsAndReadsStrongsNumbersAndNotes() {
        // Genesis 1:3 to 5 and John 1:4 and 5.
        assertEquals(listOf(1001003, 1001004, 1001005, 43001004, 43001005), find("light"))
        // A minus word drops every verse that holds it, here three of the five.
        assertEquals(listOf(1001003, 43001004), find("light -dark"))
        // The Book scope keeps to the book passed to VerseSearch, John.
        assertEquals(listOf(43001004, 43001005), find("light", SearchCategory.Book))
        // A quoted phrase must match as a whole.
        assertEquals(listOf(43001001), find("\"the word was god\""))
        // A Strong's number typed with a letter and zero-padded digits finds the verses tagged
        // with it.
        assertEquals(listOf(43001004, 43001005), find("g05457"))
        viewModel.syncDatabase.saveNote(40, 1, 3, "Engaged, not yet married")
        // Note text is searched only when notes is true. The hit is the note's verse, Matthew 1:3.
        assertEquals(listOf(40001003), find("married", notes = true))
        assertTrue(find("married").isEmpty())
    }
}
