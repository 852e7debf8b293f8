package app.bible

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import okio.Sink
import okio.buffer
import okio.sink
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Writes a backup into [sink]: the notes' database [dataDb] as userdata.db, and each picture of [imagesDir] under images/. */
fun zipBackup(sink: Sink, dataDb: File, imagesDir: File) {
    ZipOutputStream(sink.buffer().outputStream()).use { zip ->
        zip.putNextEntry(ZipEntry("userdata.db"))
        dataDb.inputStream().use { it.copyTo(zip) }
        imagesDir.listFiles()?.filter { it.isFile }?.forEach { image ->
            zip.putNextEntry(ZipEntry("images/" + image.name))
            image.inputStream().use { it.copyTo(zip) }
        }
    }
}

/**
 * Writes the backup [name] of [dataDb] and [imagesDir] into [backupDir], under a ".part" name
 * until it is whole, and keeps the three newest before-upgrade backups there.
 */
fun writeBackupZip(context: Context, dataDb: File, imagesDir: File, backupDir: File, name: String): File {
    backupDir.mkdirs()
    val target = File(backupDir, name)
    val part = File(backupDir, "$name.part")
    SQLiteDatabase.openDatabase(dataDb.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
        db.rawQuery("PRAGMA wal_checkpoint(FULL)", null).use { it.moveToFirst() }
    }
    zipBackup(part.sink(), dataDb, imagesDir)
    target.delete()
    if (!part.renameTo(target)) {
        part.copyTo(target, overwrite = true)
        part.delete()
    }
    // The order compares the numbers in file names by value, so "10" sorts after "9".
    backupDir.listFiles()?.filter { it.name.startsWith("bible-study-before-") && it.name.endsWith(".zip") }
        ?.sortedByDescending { it.name.replace(Regex("\\d+")) { number -> number.value.padStart(10, '0') } }?.drop(3)?.forEach { it.delete() }
    return target
}

/**
 * Backs the notes up into Backups/bible-study-before-[versionName].zip the first time app
 * [version] opens them. The version is kept once a backup is written or when there are no notes
 * yet, so a failed backup is tried again on the next start.
 */
fun backupBeforeUpgrade(version: Int, context: Context, versionName: String) {
    val prefs = context.getSharedPreferences("data_safety", Context.MODE_PRIVATE)
    if (prefs.getInt("openedBy", 0) == version) return
    val userdata = context.getDatabasePath("userdata.db")
    val backups = File(context.getExternalFilesDir(null) ?: context.filesDir, "Backups")
    val archiveCreated = userdata.exists() && runCatching {
        writeBackupZip(context, userdata, File(context.filesDir, "images"), backups, "bible-study-before-$versionName.zip")
    }.isSuccess
    if (archiveCreated || !userdata.exists()) prefs.edit().putInt("openedBy", version).commit()
}
