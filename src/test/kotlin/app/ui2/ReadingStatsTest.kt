/*
 * Checks the reading statistics both on screen and by calling the view model directly. The direct
 * tests take the BibleViewModel of a freshly set-up MainActivity and write reading time for chosen
 * days with ReadingTimeWriter. They read the totals back with loadStats for a fixed day, so
 * streaks and window totals do not depend on the clock.
 */
package app.ui2

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.lifecycle.ViewModelProvider
import com.tortabex.app.MainActivity
import device.runOnScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ReadingStatsTest {
    /**
     * The fixed day that every read offset and loadStats call counts from.
     */
    private val today = LocalDate.of(2026, 3, 10)

    private fun viewModel() = ViewModelProvider.create(Robolectric.buildActivity(MainActivity::class.java).setup().get())[BibleViewModel::class]

    /** [minutes] of reading in John 3 on the day [back] days before today. */
    private fun read(vm: BibleViewModel, back: Long, minutes: Int) =
        ReadingTimeWriter(43, 3, minutes * 60, vm, today.minusDays(back).toString(), false).invoke()

    @Test
    fun readingOnToTheNextChapterShowsInReadingStatsWithTheLastReadPlace() {
        runOnScreen { screen ->
            screen.openReader()
            screen.command("tap nextChapter")
            screen.command("tap tabMenu")
            screen.command("tap readingStats")
            // Matthew 1 was read through; both chapters were opened.
            assertTrue(screen.shows("1 / 28"))
            assertTrue(screen.shows("Matthew 2"))
            val vm = ViewModelProvider.create(screen.activity)[BibleViewModel::class]
            // last_read keeps one row, with id 1. Turning to the next chapter leaves it at book
            // 40, chapter 2, verse 1.
            vm.syncDatabase.database().rawQuery("SELECT book, chapter, verse FROM last_read WHERE id = 1", null).use {
                assertTrue(it.cursor.moveToFirst())
                assertEquals(listOf(40, 2, 1), listOf(it.cursor.getInt(0), it.cursor.getInt(1), it.cursor.getInt(2)))
            }
        }
    }

    @Test
    fun aStreakCountsDaysInARowUpToTodayOrYesterday() {
        val vm = viewModel()
        // Days 1 to 3 and 6 to 9 back are read, which leaves today and days 4 and 5 back as gaps.
        for (back in listOf(1L, 2L, 3L, 6L, 7L, 8L, 9L)) read(vm, back, 10)
        var stats = runBlocking { vm.loadStats(today) }
        // Today isn't read yet: the streak up to yesterday still stands.
        assertEquals(listOf(3, 4, 7), listOf(stats.currentStreak, stats.longestStreak, stats.daysRead))
        assertEquals(listOf(0, 40 * 60, 70 * 60), listOf(stats.todaySeconds, stats.weekSeconds, stats.monthSeconds))
        read(vm, 0, 5)
        stats = runBlocking { vm.loadStats(today) }
        // Reading today joins days 0 to 3 into a run of 4, which ties the longest.
        assertEquals(listOf(4, 4, 5 * 60), listOf(stats.currentStreak, stats.longestStreak, stats.todaySeconds))
        // A day missed breaks it.
        stats = runBlocking { vm.loadStats(today.plusDays(2)) }
        assertEquals(0, stats.currentStreak)
    }

    @Test
    fun clearingForgetsTimeAndChaptersAndTimeIsKeptOnlyWhileCounted() {
        val vm = viewModel()
        read(vm, 0, 20)
        // Marks John 3 as read, so chaptersRead is 1 before the clear.
        ReadingProgressTask(vm, 43, 3, 2).invoke()
        assertEquals(1, runBlocking { vm.loadStats(today) }.chaptersRead)
        vm.clearReadingStats()
        var stats = runBlocking { vm.loadStats(today) }
        assertEquals(listOf(0, 0, 0), listOf(stats.totalSeconds, stats.chaptersRead, stats.daysRead))
        // With reading time not counted, moving from John 3 to John 4 after 120000 ms still
        // records the chapter but not its two minutes.
        vm.setCountsReadingTime(false)
        vm.readingMoved(43 to 3, 0)
        vm.readingMoved(43 to 4, 120_000)
        // Gives the background write time to finish: about a second of short sleeps, with the main
        // looper idled after each.
        repeat(100) { Thread.sleep(10); org.robolectric.shadows.ShadowLooper.idleMainLooper() }
        stats = runBlocking { vm.loadStats() }
        // The chapter still counts as read; its two minutes don't.
        assertEquals(listOf(0, 1), listOf(stats.totalSeconds, stats.chaptersRead))
    }
}
