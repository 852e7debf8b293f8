/*
 * Resolves the context's cache, files, database and external directories as okio Paths, and hands
 * out PreferenceStore instances and one shared StorageFactory.
 */
package app.io

import android.content.Context
import app.prefs.PreferenceStore
import okio.Path
import okio.Path.Companion.toOkioPath

internal class StorageLocations(val context: Context) {
    val storage = PreferenceStore(this, 2)
    /**
     * Built on the first getDatabase call, then reused.
     */
    private val database = lazy {
        StorageFactory(context)
    }

    fun cacheDirectory(): Path = context.cacheDir.toOkioPath()

    fun filesDirectory(): Path = context.filesDir.toOkioPath()

    fun getDatabase(): StorageFactory {
        return database.value
    }

    fun databasePath(name: String): Path = context.getDatabasePath(name).toOkioPath()

    /**
     * getExternalFilesDir returns null when external storage is unavailable, so the internal files
     * directory is used instead.
     */
    fun externalFilesDirectory(): Path = (context.getExternalFilesDir(null) ?: context.filesDir).toOkioPath()

    fun sharedPreferences(name: String): PreferenceStore =
        PreferenceStore(context.getSharedPreferences(name, Context.MODE_PRIVATE), 3)
}
