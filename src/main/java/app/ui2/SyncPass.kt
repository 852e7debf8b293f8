/*
 * Runs one sync pass against remote storage. It applies other devices' "s-" snapshots, then their
 * "j-" journals. It then drops seen-name rows no longer listed remotely, fetches missing images,
 * and uploads pending local changes with their images as a new journal. Once 30 or more journals
 * exist, it folds them into a snapshot. The known set links the steps: names covered by an applied
 * snapshot are added to it, so the journal step skips them. The listing from the start is reused
 * until compaction lists again.
 */
package app.ui2

import app.bible.ByKeyComparator
import app.bible.SyncEngine
import app.bible.SyncQueries
import app.bible.SyncResult
import app.support.AppUtils
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

class SyncPass(
    private val engine: SyncEngine,
) {
    fun run(): SyncResult {
        // Tables must exist before the name lookups below can run.
        SyncQueries.createTables(engine.database.database())
        val settings = engine.settings
        val files = settings.list()
        // Mutable because each applied snapshot adds the names it covers.
        val known = SyncQueries.loadNames(engine.database.database()).toMutableSet()

        // A download that fails gives null, so the file is skipped and left unrecorded for a later
        // pass to retry.
        val count = files
            .filter { it.name.startsWith("s-") && it.name !in known && !engine.hasDevicePrefix(it) }
            .sortedWith(ByKeyComparator(engine, 0))
            .mapNotNull { file ->
                val bytes = runCatching { settings.download(file) }.getOrNull() ?: return@mapNotNull null
                // first holds names to record as seen, together with the file's own name; second
                // is a count summed into the received total.
                val decoded = engine.applyChanges(bytes)
                SyncQueries.addNames(engine.database.database(), decoded.first + file.name)
                // Adding the covered names here makes the journal step skip journals this snapshot
                // already included.
                known += decoded.first
                known.add(file.name)
                decoded.second
            }.sum()

        // Journals are ordered with key 1, and only each journal's own name is recorded.
        val received = count + files
            .filter { it.name.startsWith("j-") && it.name !in known && !engine.hasDevicePrefix(it) }
            .sortedWith(ByKeyComparator(engine, 1))
            .mapNotNull { file ->
                val bytes = runCatching { settings.download(file) }.getOrNull() ?: return@mapNotNull null
                val decoded = engine.applyChanges(bytes)
                SyncQueries.addNames(engine.database.database(), listOf(file.name))
                decoded.second
            }
            .sum()

        // Example: known {s-a, j-b} with a listing of only s-a removes the j-b row.
        val stale = known - files.map { it.name }.toSet()
        for (obsolete in stale) engine.database.database().execSqlWithArgs("DELETE FROM sync_seen WHERE name = ?", arrayOf(obsolete))

        // Keyed by name without prefix, so "img-x.jpg" is found under "x.jpg".
        val remoteImages = files
            .filter { it.name.startsWith("img-") }
            .associateBy { it.name.removePrefix("img-") }
        val activeFiles = engine.database.database().rawQuery("SELECT DISTINCT file FROM images", null).use { result ->
            buildList {
                while (result.cursor.moveToNext()) add(result.cursor.getString(0)!!)
            }
        }
        var downloaded = 0
        for (file in activeFiles) {
            // Only images that are referenced, have a usable path, are missing locally and exist
            // remotely are downloaded.
            val target = imagePath(file) ?: continue
            if (FileSystem.SYSTEM.exists(target)) continue
            val remote = remoteImages[file] ?: continue
            val bytes = runCatching { settings.download(remote) }.getOrNull() ?: continue
            AppUtils.createDirectories(engine.imagesDir)
            // Written to a temporary file first, then moved into place
            val partial = engine.imagesDir.resolve("$file.part")
            AppUtils.writeBytes(partial, bytes)
            if (runCatching { FileSystem.SYSTEM.atomicMove(partial, target) }.isFailure) {
                runCatching { FileSystem.SYSTEM.delete(partial, mustExist = false) }
                continue
            }
            downloaded += 1
        }

        var sent = 0
        // Rows flagged pending are local changes not yet uploaded.
        val pending = SyncQueries.queryPending(engine.database.database(), "WHERE pending = 1")
        if (pending.isNotEmpty()) {
            val exists = files.map { it.name }.toSet()
            val images = SyncQueries.tables.first { it.name == "images" }
            // Image files are uploaded only when absent remotely and present locally.
            pending
                .filter { it.table == "images" && !it.deleted }
                .flatMap { SyncQueries.queryKeys(engine.database.database(), images, it.key) }
                .distinct()
                .forEach { file ->
                    val remote = "img-$file"
                    val source = imagePath(file)
                    if (source != null && remote !in exists && FileSystem.SYSTEM.exists(source)) {
                        settings.upload(AppUtils.readBytes(source), remote)
                    }
                }
            // Sequence number from sync_state, starting at 1; a stored 7 names the journal
            // j-<deviceId>-7.gz and stores 8.
            val name = run {
                val db = engine.database.database()
                val current = db.rawQuery("SELECT v FROM sync_state WHERE k = 'next'", null).use { next ->
                    if (next.cursor.moveToFirst()) next.cursor.getString(0)!!.toLong() else 1L
                }
                db.execSqlWithArgs("INSERT OR REPLACE INTO sync_state(k, v) VALUES('next', ?)", arrayOf((current + 1).toString()))
                "j-${engine.deviceId}-$current.gz"
            }
            settings.upload(engine.encodeChanges(pending, emptyList()), name)
            // Recording our own journal as seen keeps later passes from applying it back.
            SyncQueries.addNames(engine.database.database(), listOf(name))
            val db = engine.database.database()
            // Matching on version leaves a row pending if it changed after it was read.
            db.beginTransaction()
            try {
                for (item in pending) {
                    db.execSqlWithArgs(
                        "UPDATE sync_meta SET pending = 0 WHERE tbl = ? AND k = ? AND at = ?",
                        arrayOf<Any?>(item.table, item.key, item.version)
                    )
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            sent = pending.size
        }

        // Listed again so the journal just uploaded is counted.
        val uploaded = settings.list()
        val logs = uploaded.filter { it.name.startsWith("j-") }
        if (logs.size < 30) return SyncResult(received, sent, downloaded)

        val named = SyncQueries.loadNames(engine.database.database())
        // Only journals recorded as seen are folded into the snapshot.
        val obsoleteLogs = logs.filter { it.name in named }
        if (obsoleteLogs.isEmpty()) return SyncResult(received, sent, downloaded)

        // An empty filter reads every row; the covered journal names go into the snapshot.
        val name = "s-${engine.deviceId}-${engine.conflictPolicy()}.gz"
        settings.upload(
            engine.encodeChanges(SyncQueries.queryPending(engine.database.database(), ""), obsoleteLogs.map { it.name }),
            name,
        )
        SyncQueries.addNames(engine.database.database(), listOf(name))
        // Deletions are best-effort; failures are ignored.
        for (file in obsoleteLogs) runCatching { settings.delete(file) }
        for (file in uploaded.filter { it.name.startsWith("s-") && it.name in named && it.name != name }) runCatching { settings.delete(file) }
        return SyncResult(received, sent, downloaded)
    }

    /**
     * Accepts only relative names with segments and no "." or ".." segment; "a/b.jpg" resolves
     * under imagesDir, while "/x" or "../x" gives null.
     */
    private fun imagePath(name: String): Path? {
        val relative = name.toPath(normalize = true)
        if (relative.isAbsolute || relative.volumeLetter != null) return null
        if (relative.segments.isEmpty() || relative.segments.any { it == ".." || it == "." }) return null
        return engine.imagesDir.resolve(name)
    }
}
