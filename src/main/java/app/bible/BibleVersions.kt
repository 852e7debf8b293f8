package app.bible

import android.content.Context
import app.callbacks.ApplicationHolder
import java.io.File

/** The Bibles that ship with the app, listed in the assets' lang/en/bibles.tsv (English ones), and their databases. */
object BibleVersions {
    private var versions: List<BibleVersion>? = null

    /**
     * Every known Bible, in the list's order. A line holds id, name, file, short name, copyright and
     * about, tab-separated; lines with fewer columns and lines starting with # are skipped.
     */
    fun all(): List<BibleVersion> = versions ?: synchronized(this) {
        versions ?: ApplicationHolder.application.assets.open("lang/en/bibles.tsv").bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() && !it.startsWith("#") }
                .map { it.split('\t') }
                .filter { it.size >= 6 }
                .map { BibleVersion(it[0], it[1], "bibles/" + it[2], it[4], it[3], it[5], language = "en") }
                .toList()
        }.also { versions = it }
    }

    /** The Bibles that can be read: all that ship. */
    fun getEnabledVersions(): List<BibleVersion> = all()

    /** Copies [asset] to [dest] unless it is there already, through a temporary file, and returns [dest]. */
    fun cacheFile(context: Context, asset: String, dest: File): File {
        if (dest.exists()) return dest
        dest.parentFile?.mkdirs()
        val part = File(dest.path + ".part")
        context.assets.open(asset).use { input -> part.outputStream().use { input.copyTo(it) } }
        part.renameTo(dest)
        return dest
    }
}
