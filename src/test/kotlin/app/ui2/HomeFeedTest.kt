/*
 * Covers the home feed. The screen tests check its cards, the explore screen, and the weekly plan
 * whose ticks move the count and the week card on. The other tests call FeedSectionLoader and
 * ReadingDays directly to check the order in which topic cards are drawn from the chapters read
 * and which reading days a chapter's verses fall in. These use a view model taken from a fully
 * set-up activity, built lazily, so the screen tests never create it.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.bible.ReadingDays
import com.tortabex.app.MainActivity
import device.runOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private val viewModel by lazy {
        ViewModelProvider.create(Robolectric.buildActivity(MainActivity::class.java).setup().get())[BibleViewModel::class]
    }

    @Test
    fun theHomeFeedShowsItsCardsAndMoreOpensAnExploreScreen() = runOnScreen { screen ->
        screen.command("tap Get started")
        screen.command("tap Not now")
        assertTrue(screen.shows("Continue reading"))
        assertTrue(screen.shows("Today's discovery"))
        assertTrue(screen.shows("Bless the Lord, my soul"))
        assertTrue(screen.shows("From Matthew 1"))
        assertTrue(screen.shows("Son of David"))
        screen.command("tap exploreMore")
        assertTrue(screen.shows("Bible timeline"))
        assertTrue(screen.shows("Ink & Word Commentary"))
        screen.command("tap option:timeline")
        assertTrue(screen.shows("Family trees"))
        // John 1's Nave's topic card opens that topic, though the search leaves out the "of" of its title.
        screen.command("back")
        screen.command("tap Search")
        // Going to John 1:1 and opening a new tab leaves John 1 among the tabs, so its topic card
        // is there to tap after going back home.
        screen.command("type searchField John 1:1")
        screen.command("tap goTo")
        screen.command("tap tabMenu")
        screen.command("tap newTab")
        screen.command("back")
        screen.command("tap Word of God")
        assertTrue(screen.shows("Christ as the Word, and what God has spoken."))
    }

    @Test
    fun thisWeekOpensThePlanWhoseTicksMoveTheWeekOn() = runOnScreen { screen ->
        screen.command("tap Get started")
        screen.command("tap Not now")
        assertTrue(screen.shows("In the beginning"))
        screen.command("tap weekCard")
        assertTrue(screen.shows("0 of 4 read"))
        assertTrue(screen.shows("Fulfilled: Galatians 4:4"))
        // The plan's reading ids pack book, chapter and verse as the study-table links do, so
        // 1001001 is book 1, chapter 1, verse 1.
        screen.command("tap planDone:1001001")
        assertTrue(screen.shows("1 of 4 read"))
        screen.command("back")
        // After one tick the week card shows the next reading.
        assertTrue(screen.shows("The seed of the woman"))
        screen.command("tap weekCard")
        screen.command("tap planReading:1001001")
        assertTrue(screen.shows("At the start of all things God"))
    }

    @Test
    fun theFeedTakesTheChaptersTopicsInTurnBeforeNavesAndFeaturesAnotherBigTopic() = runBlocking {
        // Chapters are given as book to chapter pairs, Genesis 1 then John 1; load() returns the
        // cards and a featured card, both non-null here.
        val (cards, featured) = FeedSectionLoader(viewModel, listOf(1 to 1, 43 to 1), "IWS").load()!!
        // Each chapter's most cited topic in turn, then the Nave's topics; a card keeps the first chapter that gave it.
        assertEquals(listOf("1", "2", "nave:10", "nave:11"), cards.map { it.item.id })
        // from names the chapter that first gave each card, so the Nave's cards alternate in the
        // same way.
        assertEquals(listOf("From Genesis 1", "From John 1", "From Genesis 1", "From John 1"), cards.map { it.from })
        // The featured topic is not one of the cards above.
        assertEquals("4", featured!!.item.id)
    }

    @Test
    fun readingDaysGivesTheVersesReadingsCoverInAnOldTestamentChapterOnly() {
        // daysInRange(vm, book, chapter) returns the day numbers whose readings fall in that
        // chapter: Genesis 1 gives days 1 to 5, book 19 chapter 2 gives days 6 and 7, and Matthew
        // 1, in the New Testament, gives none.
        assertEquals((1..5).toSet(), ReadingDays.daysInRange(viewModel, 1, 1))
        assertEquals(setOf(6, 7), ReadingDays.daysInRange(viewModel, 19, 2))
        assertEquals(emptySet<Int>(), ReadingDays.daysInRange(viewModel, 40, 1))
    }
}
