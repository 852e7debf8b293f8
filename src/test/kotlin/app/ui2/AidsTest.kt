/*
 * Tests Bible reading aids. Some check the marks that VerseSearch.findMatches places in verse
 * text. Others tap marks, headings and parallel accounts in the running reader. The last ones
 * check how BibleViewModel.measureConversion turns ancient measures into today's units.
 */
package app.ui2

import app.bible.AidSwitches
import app.bible.BibleTopic
import app.io.DocumentStore
import app.bible.DictionaryDb
import app.bible.ItemKind
import app.bible.VerseSearch
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AidsTest {
    private val all = AidSwitches(true, true, true, true)

    /**
     * marks runs findMatches for the IWS text and turns each match into its kind paired with the
     * part of the verse its range covers, giving for example 2 to [SYMBOL to "star"]. Verses
     * without a mark are absent from the map.
     */
    private fun marks(book: Int, chapter: Int, verses: List<Pair<Int, String>>, switches: AidSwitches = all) =
        RuntimeEnvironment.getApplication().let { VerseSearch.findMatches(it, DictionaryDb(it), "IWS", book, chapter, verses, switches) }
            .mapValues { (verse, list) -> list.map { it.kind to verses.first { v -> v.first == verse }.second.substring(it.range) } }

    @Test
    fun aMarkInTheChapterShowsItsAid() = runOnScreen { screen ->
        screen.openReader()
        assertTrue(screen.shows("At a glance"))
        screen.command("tap aidMark:betrothal")
        assertTrue(screen.shows("Engaged to be married"))
        // The open aid is closed before the next mark is tapped.
        screen.command("tap closeAid")
        // Jesus in Matthew 1:1 is a name mark, from the Strong's number behind the word.
        screen.command("tap aidMark:7")
        assertTrue(screen.shows("The Son of God, born in Bethlehem"))
    }

    @Test
    fun anAidMarksItsPhraseOnceAChapterAndOnlyInItsVerses() {
        val m = marks(40, 2, listOf(2 to "We saw his star rise.", 3 to "The star stopped.", 12 to "Another star."))
        // The star in verses 3 and 12 is left unmarked.
        assertEquals(mapOf(2 to listOf(ItemKind.SYMBOL to "star")), m)
        // Listed for Matthew 2 only; the Messiah, marked wherever it stands, is marked in Genesis too.
        assertEquals(mapOf(1 to listOf(ItemKind.CUSTOM to "Messiah")), marks(1, 1, listOf(1 to "A star and the Messiah.")))
        // With the last two switches off, neither the star nor the Messiah is marked.
        assertEquals(emptyMap<Int, Any>(), marks(1, 1, listOf(1 to "A star and the Messiah."), AidSwitches(true, true, false, false)))
    }

    @Test
    fun aLongerAidClaimsItsWordsAndAHardWordIsMarkedAtItsFirstPlaceUnlessAnAidStandsThere() {
        val m = marks(40, 2, listOf(4 to "They gave him gold, incense and myrrh.", 5 to "Myrrh in the wilderness, the wilderness."))
        // The whole phrase forms one SYMBOL mark, so myrrh inside it is not marked as a hard word.
        assertEquals(listOf(ItemKind.SYMBOL to "gold, incense and myrrh"), m[4])
        // The first place of myrrh lies inside the verse 4 aid, so verse 5 gets no myrrh mark.
        // Wilderness is marked once, at its first place.
        assertEquals(listOf(ItemKind.HARD to "wilderness"), m[5])
    }

    @Test
    fun theChapterShowsItsHeadingsSpeakersAccountsAndWhatPointsToChrist() = runOnScreen { screen ->
        screen.openReader()
        assertTrue(screen.shows("The birth of Jesus"))
        assertTrue(screen.shows("THE ANGEL"))
        screen.command("tap parallel:1")
        assertTrue(screen.shows("Runs backward from Jesus past Abraham"))
        // Moves through the title tab to Genesis, chapter 1, verse 3.
        screen.command("tap tabTitle")
        screen.command("tap Genesis")
        screen.command("tap 1")
        screen.command("tap 3")
        assertTrue(screen.shows("God makes the world"))
        assertTrue(screen.shows("Points to Christ  Genesis 1:3"))
    }

    @Test
    fun aMeasureTappedInTheTextIsGivenInTodaysUnits() = runOnScreen { screen ->
        screen.openReader()
        // Moves to John 1:28 before the mile mark is tapped.
        screen.command("tap tabTitle")
        screen.command("tap John")
        screen.command("tap 1")
        screen.command("tap 28")
        screen.command("tap aidMark:m-mile")
        assertTrue(screen.shows("Today: 30 km (18 miles)"))
    }

    @Test
    fun aMeasureCountsTheNumberWordsBeforeItAndTakesTheAmountOfTheWordUsed() {
        // measureConversion is called on a view model built directly over a DocumentStore, with no
        // screen.
        val vm = BibleViewModel(DocumentStore(RuntimeEnvironment.getApplication()))
        fun today(id: String, text: String, word: String) =
            vm.measureConversion(BibleTopic.parse("measure\t$id\t$id"), text, text.indexOf(word).let { it until it + word.length })
        assertEquals("45 cm (18 inches)", today("m-cubit", "a cubit high", "cubit"))
        // The number word before the measure sets the count. Threescore is 60, and 60 times the 45
        // cm of one cubit gives 27 m.
        assertEquals("27 m (89 feet)", today("m-cubit", "threescore cubits long", "cubits"))
        // Twenty-five times 45 cm is 11.25 m, shown as 11 m.
        assertEquals("11 m (37 feet)", today("m-cubit", "twenty-five cubits long", "cubits"))
        // The word used picks the amount: a farthing is a sixty-fourth of a day's wage, not the mite's.
        assertEquals("1/32 of a day's wage", today("m-mite-and-farthing", "two farthings", "farthings"))
        assertEquals("34 kg (75 lb); 20 years' wages", today("m-talent", "a talent of gold", "talent"))
        // The id star gets no conversion, so the result is null.
        assertEquals(null, today("star", "a star", "star"))
    }
}
