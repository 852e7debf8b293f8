package app.ui2

import app.files.createDirectories
import app.files.deleteIfExists
import app.files.listFiles
import app.io.PickedFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the backup [name] into the picked folder [uri], or into the app's Backups folder when no
 * folder is picked, then deletes all but the five newest backups there. A failure is handed to the
 * view model on the main thread.
 */
internal suspend fun CoroutineScope.BackupCleaner(
    viewModel: BibleViewModel,
    uri: String?,
    name: String,
) {
    // A failure anywhere in the write or the prune is caught here and reported below, so it never
    // escapes the caller's scope.
    val result = runCatching {
        if (uri != null) {
            val doc = PickedFile(uri)
            viewModel.setBackupPathResult(viewModel.store.readFile(doc, name))
            // Keeps the five names that sort last and deletes the rest; each delete's failure is
            // ignored so the remaining deletes still run.
            viewModel.store.listTortaBexBackups(doc).sortedDescending().drop(5)
                .forEach { runCatching { viewModel.store.deleteDocuments(doc, it) } }
        } else {
            val folder = viewModel.dataDir.filesDir.resolve("Backups")
            folder.createDirectories()
            val source = okio.FileSystem.SYSTEM.sink(folder.resolve(name), false)
            viewModel.setBackupPathResult(source)
            // A null listing skips pruning, and only "bible-study-auto-" files are counted.
            folder.listFiles()
                ?.filter { it.name.startsWith("bible-study-auto-") }
                ?.sortedByDescending { it.name }
                ?.drop(5)
                ?.forEach { it.deleteIfExists() }
        }
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        // The failure callback always runs on the main thread.
        withContext(Dispatchers.Main) { viewModel.onBackupFailed(error) }
    }
}
