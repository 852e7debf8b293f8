package app.ui2

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import device.Screen
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class BackupTest {
    private fun Screen.viewModel() = ViewModelProvider.create(activity)[BibleViewModel::class]

    @Test
    fun notesBackedUpToAZipComeBackWhenRestored() {
        val zip = File.createTempFile("backup", ".zip").apply { delete() }
        runOnScreen { screen ->
            screen.openReader()
            screen.command("tap verse:3")
            screen.command("tap verseBarBookmark")
            screen.command("tap verseBarClose")
            // Settings → Backup: Back up my notes (the create-zip launcher), then the bookmark goes.
            for (step in listOf("tap tabMenu", "tap openSettings", "tap settings:BACKUP", "file ${zip.path}", "tap Back up my notes…", "tap closeSettings")) screen.command(step)
            assertTrue(screen.shows("Backup saved."))
            assertNotNull(ZipFile(zip).use { it.getEntry("userdata.db") })
            val vm = screen.viewModel()
            vm.toggleBookmark(app.bible.model.VerseRef(40, 1, 3))
            assertEquals(null, vm.syncDatabase.findBookmark(40, 1, 3))
            // Settings → Restore from backup, the dialog (back closes it alone), then the backup picked.
            for (step in listOf("tap tabMenu", "tap openSettings", "tap settings:BACKUP", "tap Restore from backup…", "back")) screen.command(step)
            assertTrue(screen.lacks("Restore from backup?") && screen.shows("Back up automatically"))
            for (step in listOf("tap Restore from backup…", "file ${zip.path}")) screen.command(step)
            screen.command("tap restoreConfirm")
            assertTrue(screen.shows("Notes restored."))
            assertNotNull(vm.syncDatabase.findBookmark(40, 1, 3))
        }
    }

    @Test
    fun aZipWithoutNotesIsNoBackupAutomaticBackupsKeepTheFiveNewestAndAnUpgradeIsBackedUpFirst() {
        val context = RuntimeEnvironment.getApplication()
        val backups = File(context.filesDir, "Backups").apply { mkdirs() }
        (1..6).forEach { File(backups, "bible-study-auto-2020-01-0$it-000000.zip").writeText("old") }
        File(backups, "ink-and-word-backup-2019.zip").writeText("mine")
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("autoBackup", true).commit()
        val other = File.createTempFile("other", ".zip").apply { ZipOutputStream(outputStream()).use { it.putNextEntry(java.util.zip.ZipEntry("a.txt")) } }
        runOnScreen { screen ->
            screen.openReader()
            val autos = backups.list()!!.filter { it.startsWith("bible-study-auto-") }.sorted()
            assertEquals(5, autos.size)
            assertFalse("bible-study-auto-2020-01-01-000000.zip" in autos)
            assertFalse("bible-study-auto-2020-01-02-000000.zip" in autos)
            assertTrue(File(backups, "ink-and-word-backup-2019.zip").exists())
            screen.viewModel().restoreDialogOpen.value = true
            screen.command("file ${other.path}")
            screen.command("tap restoreConfirm")
            assertTrue(screen.shows("Restore failed: Not an Ink & Word backup"))
            // The notes now exist; a start by another version of the app backs them up first.
            context.getSharedPreferences("data_safety", Context.MODE_PRIVATE).edit().putInt("openedBy", 0).commit()
            app.bible.backupBeforeUpgrade(1, context, "1.0")
            assertTrue(File(context.getExternalFilesDir(null) ?: context.filesDir, "Backups/bible-study-before-1.0.zip").exists())
        }
    }
}
