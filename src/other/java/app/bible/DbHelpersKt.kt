/*
 * Helpers for the user-data database and study files. writeBackupZip checkpoints the SQLite
 * database and zips it with the images folder into a ".part" file before moving it into place and
 * pruning old archives. backupBeforeUpgrade calls writeBackupZip until a run for the current
 * version succeeds. The cursor readers map fixed column positions into Highlight, TypedHolder and
 * DrawnPath objects, so each query's column order must match. splitWords returns word ranges as
 * character indices, making each CJK ideograph its own word.
 */
package app.bible

import app.bible.model.Anchor
import app.bible.model.DrawnPath
import app.bible.model.Highlight
import app.callbacks.TypedHolder
import app.files.children
import app.files.copyIfNutsOnDisk
import app.files.delete
import app.files.deleteIfTemporary
import app.files.isDirectory
import app.files.openSink
import app.files.tryCopy
import app.io.CursorCloser
import app.io.Database
import app.io.PrefsEditorWrapper
import app.io.StorageLocations
import app.io.ZipWriter
import app.storage.FileStore
import app.storage.StorageFile

fun writeBackupZip(context: StorageLocations, dataDb: StorageFile, imagesDir: StorageFile,
                   backupDir: StorageFile, name: String): StorageFile {
    // Removes any ".part" file left by an earlier run, so the archive starts from an empty file.
    backupDir.child(name + ".part").delete()
    val target = backupDir.child(name)
    val part = backupDir.child(name + ".part")
    context.getDatabase().openDatabase(dataDb.raw.asString()).use { db ->
        db.rawQuery("PRAGMA wal_checkpoint(FULL)", null).use { it.cursor.moveToFirst() }
        part.openSink().use { sink ->
            val zip = ZipWriter(sink, 1)
            zip.addEntry("userdata.db", FileStore.DEFAULT.source(dataDb))
            // Only plain files directly under the images folder are added. If children() returns
            // null, no images are added.
            imagesDir.children()?.filter { !it.isDirectory }
                    ?.forEach { zip.addEntry("images/" + it.name(), FileStore.DEFAULT.source(it)) }
            zip.finish()
        }
    }
    // When tryCopy reports failure, the archive falls back to copyIfNutsOnDisk, then
    // deleteIfTemporary on the ".part" file.
    if (!part.tryCopy(target)) {
        part.copyIfNutsOnDisk(target, true)
        part.deleteIfTemporary()
    }
    // Keep only the three newest before-upgrade archives. The numbers in file names are compared
    // by value, so "10" sorts after "9".
    backupDir.children()
            ?.filter { it.name().startsWith("bible-study-before-") && it.name().endsWith(".zip") }
            ?.sortedByDescending { it.name().replace(Regex("\\d+")) { number -> number.value.padStart(10, '0') } }?.drop(3)
            ?.forEach { it.deleteIfTemporary() }
    return target
}

fun backupBeforeUpgrade(version: Int, context: StorageLocations, versionName: String) {
    val backups = context.externalFilesDirectory().child("Backups")
    val prefs = context.sharedPreferences("data_safety")
    // Does nothing once this version number has been stored.
    if (prefs.getInt(0, "openedBy") == version) return
    val userdata = context.databasePath("userdata.db")
    val userdataExists = FileStore.DEFAULT.exists(userdata)
    // Any exception from writing the archive is caught here and counts as failure.
    val archiveCreated = userdataExists && runCatching {
        val images = context.filesDirectory().child("images")
        writeBackupZip(context, userdata, images, backups, "bible-study-before-$versionName.zip")
    }.isSuccess
    // The version is stored only after a successful archive or when there is no user data. After a
    // failure, the next call tries again.
    if (archiveCreated || !userdataExists) {
        val editor = prefs.preferences.edit()
        PrefsEditorWrapper(editor).editor.putInt("openedBy", version)
        editor.commit()
    }
}

fun supportedAppLanguageVersion(context: StorageLocations, strict: Boolean): Int {
    var result = installedVersion(context, "az")
    if (result != null && strict && result <= 6) result = null
    // Examples: installed 7 gives 1007; installed 6 with strict gives 9; nothing installed and not
    // strict gives 0.
    return if (result != null) 1000 + result else if (strict) 9 else 0
}

fun cursorToBook(h: CursorCloser): Highlight {
    val cursor = h.cursor
    // Columns 0 to 8 must come in this order. Column 8 must equal exactly 1 to set passageScoped.
    return Highlight(
            id = cursor.getLong(0),
            layerId = cursor.getLong(1),
            book = cursor.getString(2),
            bookNumber = cursor.getInt(3),
            chapter = cursor.getInt(4),
            start = cursor.getInt(5),
            end = cursor.getInt(6),
            color = cursor.getInt(7),
            passageScoped = cursor.getInt(8) == 1)
}

fun cursorToRange(h: CursorCloser): TypedHolder {
    val cursor = h.cursor
    val anchor = cursor.getInt(0)
    // The third value is raised to the anchor when smaller. For example, anchor 5 and column 1
    // value 3 give (s, 5, 5).
    return TypedHolder(cursor.getString(2), anchor, cursor.getInt(1).coerceAtLeast(anchor))
}

fun cursorToRecord(h: CursorCloser): DrawnPath {
    val cursor = h.cursor
    return DrawnPath(
            id = cursor.getLong(0),
            layerId = cursor.getLong(1),
            book = if (cursor.isNull(2)) null else cursor.getString(2),
            bookNumber = cursor.getInt(3),
            chapter = cursor.getInt(4),
            region = Anchor.fromCode(cursor.getInt(5)),
            start = cursor.getInt(6),
            passageScoped = cursor.getInt(7) != 0,
            color = cursor.getInt(8),
            width = cursor.getFloat(9),
            // Little-endian 32-bit floats packed into the blob.
            points = cursor.getBlob(10).let { blob ->
                FloatArray(blob.size / 4) { index ->
                    var bits = 0
                    for (byteIndex in 0 until 4) {
                        // The 0xFF mask stops a negative signed byte from sign-extending into the
                        // higher bits.
                        bits = bits or ((blob[index * 4 + byteIndex].toInt() and 0xFF) shl (byteIndex * 8))
                    }
                    Float.fromBits(bits)
                }
            },
            dashed = cursor.getInt(11) != 0,
            hatch = cursor.getString(12))
}

fun splitWords(text: String): List<IntRange> {
    if (!containsCjk(text)) {
        // Without CJK text, each match of the word pattern becomes one range.
        return Study.wordPattern.findAll(text)
                .map { it.range.first until it.range.last + 1 }
                .toList()
    }
    val result = ArrayList<IntRange>()
    var wordStart = -1
    var index = 0
    while (index < text.length) {
        val current = text[index]
        // A high surrogate counts as a pair only when a low surrogate follows; a lone surrogate is
        // one unit.
        val units = if (current.isHighSurrogate() && index + 1 < text.length && text[index + 1].isLowSurrogate()) 2 else 1
        val cp = if (units == 2) text.codePointAt(index) else current.code
        // These are the CJK ideograph blocks, including the supplementary planes. Any open word is
        // closed first. For "ab中c" the result is 0..1, 2..2 and 3..3.
        if (cp in 0x3400 until 0x4DC0 || cp in 0x4E00 until 0xA000 || cp in 0xF900 until 0xFB00 ||
                cp in 0x20000 until 0x40000) {
            if (wordStart >= 0) result += wordStart until index
            result += index until index + units
            wordStart = -1
        } else if (units == 2 ||
                (current.isLetterOrDigit() || current == '_' || current == '\'' || current == '’' ||
                        current.category in Study.wordCategories)) {
            if (wordStart < 0) wordStart = index
        } else {
            if (wordStart >= 0) result += wordStart until index
            wordStart = -1
        }
        index += units
    }
    // Closes a word that runs to the end of the text.
    if (wordStart >= 0) result += wordStart until text.length
    return result
}

fun inRanges(ranges: LongArray, position: Int) =
        ranges.indices.step(2).any { position.toLong() in ranges[it]..ranges[it + 1] }

fun tableExists(db: Database, name: String): Boolean =
        db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
                Array(1) { name }).use { it.cursor.moveToFirst() }

fun getVersionedDatabase(versionCode: Int, context: StorageLocations, name: String): StorageFile {
    val target = context.databasePath("${name}_v$versionCode.db")
    if (!FileStore.DEFAULT.exists(target)) {
        // Removes the other versioned copies of this database.
        target.parent()?.children()
                ?.filter { it.name().startsWith("${name}_v") && !it.name().startsWith(target.name()) }
                ?.forEach { it.deleteIfTemporary() }
        // Hands the target to cacheFile only when the file for this version is missing.
        cacheFile(context, "study/$name.db", target)
    }
    return target
}
