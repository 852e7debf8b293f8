/*
 * Opens a per-language database from an installed pack, unpacking it to a versioned file when that
 * file is missing. The open handle is kept per language and name until clearEntries closes them
 * all. All work runs under one lock, so callers wait while an unpack is in progress.
 */
package app.bible

import app.tortabex.wordstudy.WordStudyUi
import app.io.Database
import app.io.StorageLocations
import app.support.AppUtils
import app.ui2.Localization
import database.openDatabase
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.use

object LocalizedMapCache {

    private val cacheLock = Any()
    private val entries = HashMap<String, Database?>()

    fun loadLocalizedMap(context: StorageLocations, name: String): Database? {
        val language = Localization.language
        if (language.isEmpty()) return null
        val packFile = "lang/$language/$name"
        synchronized(cacheLock) {
            val cacheKey = "$language/$name"
            // getOrPut treats a stored null as absent, so an unavailable pack or a failed unpack
            // is retried on the next call.
            return entries.getOrPut(cacheKey) {
                runCatching {
                    if (!PackManager.isFileAvailable(context, packFile)) {
                        null
                    } else {
                        val baseName = name.substringAfterLast('/').removeSuffix("")
                        // For example, name "a/b", language "de" and installed version 3 give
                        // "b_de3". With no version the name is "b_de0", so a new version unpacks
                        // to a new file.
                        val fileName = "${baseName}_${language}${PackManager.getInstalledVersion(context, language) ?: 0}"
                        val dbFile = context.databasePath(fileName)
                        if (!FileSystem.SYSTEM.exists(dbFile)) {
                            // Remove files left over from other installed versions of this pack.
                            dbFile.parent?.let { AppUtils.listFiles(it) }?.filter {
                                it.name.startsWith("${baseName}_${language}") && it.name != dbFile.name
                            }?.forEach { AppUtils.deleteIfExists(it) }
                            // The stream is written in full to the .part file before tryCopy puts
                            // it under the name the exists check tests.
                            val part = "$dbFile.part".toPath()
                            WordStudyUi.unpackStream(PackManager.openPackFile(context, packFile)).use { source ->
                                AppUtils.openSink(part).use { it.writeAll(source) }
                            }
                            AppUtils.tryCopy(part, dbFile)
                        }
                        openDatabase(context.database, dbFile.toString(), true)
                    }
                }.getOrNull()
            }
        }
    }

    fun clearEntries() {
        synchronized(cacheLock) {
            // Close failures are ignored, so every handle is still tried and the map is always
            // cleared.
            entries.values.forEach { database ->
                runCatching { database?.close() }
            }
            entries.clear()
        }
    }
}
