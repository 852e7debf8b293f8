/*
 * Drives Bible import end to end and checks the results in the reader, the view model and the
 * built database. The first two tests use the screen: a helper taps through Settings → Bibles,
 * hands a file to the picker and fills the form, and the test then checks the shown text or
 * message. The third test calls BibleImporter directly. There, collect reads raw bytes from a zip
 * or an OSIS document, and build writes a database named after the version code, which BibleText
 * and a raw SQLite query read back.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.bible.model.BookInfo
import device.Screen
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ImportBibleTest {
    /**
     * Looks up the BibleViewModel in the activity's ViewModel store, so assertions can read loaded
     * chapters and red-letter ranges next to what the screen shows.
     */
    private fun Screen.viewModel() = ViewModelProvider.create(activity)[BibleViewModel::class]

    /** Settings → Bibles: the Import button, the form, for [file]. */
    private fun Screen.import(file: File, code: String) {
        // Each entry is one command string for the screen, run in order. The file step comes
        // before the importBible tap, so a file is set when the import form opens.
        for (step in listOf("tap tabMenu", "tap openSettings", "tap settings:BIBLES", "file ${file.path}", "tap importBible")) command(step)
        command("type importCode $code")
        command("type importName Test Bible")
        command("type importCopyright Written for this test")
        command("tap importConfirm")
        // Settings is closed before the test checks the "added" message, so that message is still
        // on screen after Settings closes.
        command("tap closeSettings")
    }

    @Test
    fun anImportedUsfmBibleIsListedInTheVersionMenuAndReadLikeAShippedOne() {
        val usfm = File.createTempFile("mat", ".usfm").apply {
            // The USFM has a footnote (\f … \f*) that must not reach the text. It also has two \wj
            // spans, and the second runs across a \q2 poetry line, which the reader joins with a
            // single space.
            writeText("\\id MAT Test\n\\c 1\n\\p\n\\v 1 A list of names, written out \\f + \\ft a note\\f* here.\n\\v 2 \\wj Come and see,\\wj* he said, \\wj \"and follow.\n\\q2 Go home.\"\\wj*\n")
        }
        runOnScreen { screen ->
            screen.openReader()
            // The code is typed in lower case, but the message and the version menu show "TST", so
            // the import stores the code in upper case.
            screen.import(usfm, "tst")
            assertTrue(screen.shows("TST added"))
            screen.command("tap versionButton")
            screen.command("tap TST \u00b7 Test Bible")
            assertTrue(screen.shows("A list of names, written out here."))
            assertTrue(screen.shows("Come and see, he said, \"and follow. Go home.\""))
            // Every word of the two red pieces is red, where they meet and across the line.
            val chapter = screen.viewModel().loadedChapters.getValue(Triple("TST", 40, 1))
            val text = chapter.verses.first { it.verse == 2 }.text
            // redLetters maps a verse number to ranges in that verse's text. Cutting each range
            // out of verse 2 and joining with spaces gives "Come and see," and then the quoted
            // piece that crosses the \q2 line. orEmpty turns a missing verse into an empty result,
            // so the assertion fails instead of throwing.
            assertEquals("Come and see, \"and follow. Go home.\"", screen.viewModel().redLetters(chapter)[2].orEmpty().joinToString(" ") { text.substring(it) })
        }
    }

    @Test
    fun aFileWithNoVersesABuiltInCodeAndABlankFieldGetTheCodesOwnMessages() {
        // Plain text with no USFM markers, so no verses can be found. The same file is used for
        // the second import, where the built-in-code message is shown rather than the no-verses
        // one.
        val junk = File.createTempFile("junk", ".txt").apply { writeText("nothing to read here") }
        runOnScreen { screen ->
            screen.openReader()
            screen.import(junk, "abc")
            assertTrue(screen.shows("Couldn't import: No verses were found in this file."))
            screen.import(junk, "iws")
            assertTrue(screen.shows("IWS is already built in. Choose another code."))
            // Called straight on the view model with no sources. The name is a single space, which
            // counts as blank.
            screen.viewModel().importVersion(emptyList(), "xyz", " ", "c")
            assertTrue(screen.shows("Give the version a short code, a name and its copyright line."))
        }
    }

    @Test
    fun aZipReadsItsUsfmAndAnOsisDocumentItsVersesParagraphsAndWordsOfJesus() {
        val context = RuntimeEnvironment.getApplication()
        // Book numbers 40 and 43 with their chapter counts (28 and 21), which build uses for
        // Matthew and John.
        val books = listOf(BookInfo(40, "Matthew", "Matt", 28), BookInfo(43, "John", "John", 21))
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use {
                // Only this .SFM entry is taken as USFM. The notes.txt entry beside it is not, as
                // the size check of 1 on fromZip.usfm shows.
                it.putNextEntry(ZipEntry("41MAT.SFM"))
                // Verse 2 wraps a word in \w with a strong attribute that must not reach the text.
                // "3-4" is a bridged verse.
                it.write("\\id MAT\n\\c 2\n\\v 1 First.\n\\p\n\\v 2 \\w Second|strong=\"G1\"\\w* one.\n\\v 3-4 Third and fourth.\n".toByteArray())
                it.putNextEntry(ZipEntry("notes.txt"))
                it.write("not a book".toByteArray())
            }
        }.toByteArray()
        val fromZip = BibleImporter.collect(zip)
        assertEquals(1, fromZip.usfm.size)
        // The OSIS mixes container verses, a milestone pair (sID/eID) for verse 4 with a note
        // between them, q elements marked who="Jesus", and w elements.
        val osis = """<osis><osisText><div type="book" osisID="John"><chapter osisID="John.3"><p>
            <verse osisID="John.3.3">Jesus answered, <q who="Jesus">Truly,</q> he said, <q who="Jesus">you must be born again.</q></verse>
            <verse sID="John.3.4" osisID="John.3.4"/>Nicodemus asked how.<note>a note</note><verse eID="John.3.4"/></p>
            <verse osisID="John.3.5"><w>Born</w> <w>of</w> <w>water</w>.</verse>
            </chapter></div></osisText></osis>""".toByteArray()
        val sources = listOf(fromZip, BibleImporter.collect(osis))
        // The USFM lists from both collects are concatenated, and the first non-null OSIS document
        // is used. The third source is passed as null.
        BibleImporter.build(context, BibleImporter.Sources(sources.flatMap { it.usfm }, sources.firstNotNullOfOrNull { it.osis }, null), "ZOS", "Zip and OSIS", "c", books)
        val text = BibleText(context.getDatabasePath("ZOS.db"))
        // A bridged verse is kept under its first number; words in elements keep the spaces between them.
        assertEquals(listOf("1 First.", "2 Second one.", "3 Third and fourth."), text.verseRange(40, 2).map { "${it.verse} ${it.text}" })
        assertEquals(listOf("Jesus answered, Truly, he said, you must be born again.", "Nicodemus asked how.", "Born of water."), text.verseRange(43, 3).map { it.text.trim() })
        // Opened raw with flags 0, which is SQLiteDatabase.OPEN_READWRITE, to read tables that
        // BibleText does not expose.
        android.database.sqlite.SQLiteDatabase.openDatabase(context.getDatabasePath("ZOS.db").path, null, 0).use { db ->
            assertEquals(listOf(40002002, 43003003), db.rawQuery("SELECT id FROM paragraphs", null).use { c -> buildList { while (c.moveToNext()) add(c.getInt(0)) } })
            // The single red row holds the two q spans of John 3:3 joined by one space.
            assertEquals("Truly, you must be born again.", db.rawQuery("SELECT words FROM red", null).use { it.moveToFirst(); it.getString(0) })
        }
    }
}
