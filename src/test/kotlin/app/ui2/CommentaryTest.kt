package app.ui2

import app.bible.Commentaries
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CommentaryTest {
    @Test
    fun theStudyPanelShowsTheChosenCommentaryOnTheChosenVerse() = runOnScreen { screen ->
        screen.command("tap Get started")
        screen.command("tap Not now")
        screen.command("tap Study")
        screen.command("tap panelName")
        screen.command("tap pickCommentary:ai")
        assertTrue(screen.shows("heir of two promises"))
        screen.command("tap verse:3")
        assertTrue(screen.shows("Joseph learns that Mary"))
        assertTrue(screen.shows("Sources: sample notes written for this app; the reader's own study"))
        screen.command("tap panelName")
        screen.command("tap pickCommentary:mhcc")
        assertTrue(screen.shows("Sample concise note: the record"))
        screen.command("tap panelName")
        screen.command("tap pickCommentary:gill")
        assertTrue(screen.shows("John Gill's Exposition is in the Classic commentaries download, with 20 more."))
    }

    @Test
    fun aDownloadedCommentaryThatWontOpenIsSaidAndShowsNothing() {
        val app = RuntimeEnvironment.getApplication()
        File(app.dataDir, "packs/commentaries/commentaries/gill.db").apply { parentFile!!.mkdirs() }.writeText("not a database")
        runOnScreen { screen ->
            screen.command("tap Get started")
            screen.command("tap Not now")
            screen.command("tap Study")
            screen.command("tap panelName")
            screen.command("tap pickCommentary:gill")
            assertTrue(screen.shows("Couldn't open John Gill's Exposition"))
            assertTrue(screen.lacks("Loading…"))
        }
    }

    @Test
    fun aVerseGetsTheSectionThatCoversItButNotTheChaptersIntroduction() {
        val app = RuntimeEnvironment.getApplication()
        val sections = Commentaries.sections(Commentaries.file(app, "ai"), 40, 1)
        assertEquals(listOf(40001000, 40001001, 40001003), sections.map { it.start })
        assertEquals(40001003, Commentaries.noteFor(sections, 40001004)?.start)
        assertNull(Commentaries.noteFor(sections, 40001009))
        assertTrue(Commentaries.sections(Commentaries.file(app, "ai"), 40, 2).isEmpty())
    }
}
