/*
 * Builds a ResourceHolder around a DatabaseFile for the given path, with a CorruptionHandler tied
 * to the same SyncDatabase.
 */
package app.io

import android.content.Context
import app.bible.SyncDatabase
import java.io.File

class StorageFactory(
    val context: Context
) {
    fun createStore(path: String, helper: SyncDatabase): ResourceHolder {
        val file = File(path)
        // Any name works here, since only the parent directory of the resulting path is used.
        val dbPath = context.getDatabasePath("x").parentFile
        // Files inside the app's database directory are referenced by name only
        val fileText = if (file.parentFile == dbPath) file.name else path
        val handler = CorruptionHandler(helper)
        val store = DatabaseFile(fileText, helper, context, handler)
        return ResourceHolder(store)
    }
}
