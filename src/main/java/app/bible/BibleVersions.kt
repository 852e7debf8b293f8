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
    fun all(): List<BibleVersion> = (versions ?: synchronized(this) {
        versions ?: ApplicationHolder.application.assets.open("lang/en/bibles.tsv").bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() && !it.startsWith("#") }
                .map { it.split('\t') }
                .filter { it.size >= 6 }
                .map { BibleVersion(it[0], it[1], "bibles/" + it[2], it[4], it[3], it[5], language = "en") }
                .toList()
        }.also { versions = it }
    }) + added

    /** The Bibles that can be read: all that ship, those imported, then the online ones whose service has a key. */
    fun getEnabledVersions(): List<BibleVersion> = all() + imported(ApplicationHolder.application) + OnlineBibles.versions()

    /** The imported Bibles, listed in bibles/imported.tsv in the app's files, a line each as bibles.tsv has them. */
    fun imported(context: Context): List<BibleVersion> = File(context.filesDir, "bibles/imported.tsv").takeIf { it.exists() }?.readLines().orEmpty()
        .map { it.split('\t') }.filter { it.size >= 6 }
        .map { BibleVersion(it[0], it[1], it[2], it[4], it[3], it[5], imported = true, language = "en") }

    /** Lists [version] with the imported Bibles, in the place of one of the same code. */
    fun addImported(context: Context, version: BibleVersion): BibleVersion {
        val lines = imported(context).filter { it.code != version.code }.plus(version)
            .joinToString("") { listOf(it.code, it.name, it.asset, it.summaryEn, it.copyright, it.descriptionEn).joinToString("\t") { f -> f.replace('\t', ' ') } + "\n" }
        File(context.filesDir, "bibles").mkdirs()
        File(context.filesDir, "bibles/imported.tsv").writeText(lines)
        return version
    }

    /** The online Bibles' chapter caches, each in the app's databases as <code>.db. */
    fun list(): List<OnlineBibles.Cached> = OnlineBibles.all().map { cached(it.code()) }

    fun cached(code: String): OnlineBibles.Cached = ApplicationHolder.application.getDatabasePath("$code.db")
        .let { OnlineBibles.Cached(code, OnlineBibles.cachedChapters(it), it.takeIf { f -> f.exists() }) }

    /**
     * The verses of [ranges]: comma-separated verse ids (book * 1000000 + chapter * 1000 + verse),
     * each alone or as first-last, as "43003016-43003018,43001001". Pieces that are not numbers are
     * dropped.
     */
    fun parseVerseRanges(ranges: String): List<Int> = ranges.split(',').flatMap { piece ->
        val ends = piece.trim().split('-').mapNotNull { it.trim().toIntOrNull() }
        when {
            ends.isEmpty() -> emptyList()
            // Verse 0 of a chapter is no verse, so a range across chapters skips it.
            else -> (ends.first()..ends.last()).filter { it % 1000 != 0 }
        }
    }

    /** The lines of the asset [path] in the app's language (under lang/<code>/), else of the one that ships at [path]. */
    fun loadLocalizedFile(context: Context, path: String): Sequence<String> {
        val localized = "lang/${app.ui2.Localization.languageCode()}/$path"
        val text = runCatching { context.assets.open(localized) }.getOrNull() ?: context.assets.open(path)
        return text.bufferedReader().use { it.readLines() }.asSequence()
    }

    private var hardWords: Pair<String, Map<String, HardWord>>? = null

    /**
     * The hard and old words of lang/<code>/study/names.tsv (headword, meaning, the A–Z's term for
     * it, "1" for an old word, which only the KJV's old English uses), by their lowercased headword.
     */
    fun loadHardWords(context: Context): Map<String, HardWord> {
        val code = app.ui2.Localization.languageCode()
        hardWords?.takeIf { it.first == code }?.let { return it.second }
        val words = runCatching {
            context.assets.open("lang/$code/study/names.tsv").bufferedReader().readLines()
                .filter { it.isNotEmpty() && !it.startsWith("#") }
                .map { it.split('\t') }.filter { it.size >= 2 }
                .associate { f -> f[0].lowercase() to HardWord(f[0], f[1], f.getOrElse(2) { "" }, f.getOrElse(3) { "" } == "1") }
        }.getOrDefault(emptyMap())
        hardWords = code to words
        return words
    }

    /** Copies [asset] to [dest] unless it is there already, through a temporary file, and returns [dest]. */
    @Synchronized
    fun cacheFile(context: Context, asset: String, dest: File): File {
        if (dest.exists()) return dest
        dest.parentFile?.mkdirs()
        val part = File(dest.path + ".part")
        context.assets.open(asset).use { input -> part.outputStream().use { input.copyTo(it) } }
        part.renameTo(dest)
        return dest
    }

    // Downloads

    /** The Bibles that downloaded language packs added, after the ones that ship. */
    @Volatile
    private var added: List<BibleVersion> = emptyList()

    /** Adds a downloaded language pack's Bible, in place of one with the same code. */
    fun add(context: Context, version: BibleVersion) {
        added = added.filterNot { it.code == version.code } + version
    }

    fun remove(code: String) {
        added = added.filterNot { it.code == code }
    }

    /** Reads the list of the Bibles that ship again. */
    fun reload() {
        versions = null
    }
}
