/*
 * A single function object that turns raw inputs (field lists, regex matches, text lines, a
 * database handle) into domain values, Boolean filters, SQL fragments or an analytics POST,
 * picking the conversion by the integer fixed at construction. Each call casts its argument to the
 * type its branch expects, so pairing a kind with the wrong input throws ClassCastException.
 * Line-parsing kinds return null when a line has too few fields, which lets callers drop bad rows
 * with a null-filtering map. Kinds 6, 7, 8, 10 and 19 return Booleans for use as filters.
 */
package app.bible

import app.bible.ui.BibleComposables
import app.bible.ui.HttpClient
import app.io.Database
import kotlin.math.max

/**
 * Stateless apart from kind, so one instance per kind can be reused; any kind above 28 falls
 * through to the hexadecimal entity branch.
 */
class RecordMapper(val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val record = obj as List<String>
                // Records with fewer than 11 fields yield null; fields 11 and 12 are optional and
                // default to empty, and field 4 must parse as an integer or toInt throws.
                return if (record.size >= 11) Feast(
                        record[0], record[1], record[2], record[3],
                        record[4].toInt(),
                        record[5], record[6], record[7],
                        TextSplitter.splitWords(record[8]),
                        record[9], record[10],
                        record.getOrElse(11) { "" },
                        record.getOrElse(12) { "" }
                ) else null
            }
            1 -> {
                val match = obj as MatchResult
                val groups = match.groupValues
                // References are packed as book * 1000000 + chapter * 1000 + verse
                val startPacked = groups[1].toInt()
                val endPacked = groups[2].toInt()
                val label = groups[3]
                // Example: 43016005 gives src 43, chapter 16, verse 5; the book part of endPacked
                // is ignored, so the passage stays in the start book.
                val src = startPacked / 1000000
                val startChapter = (startPacked / 1000) % 1000
                // A start verse of 0 is raised to 1, while the end verse is kept as is, so
                // 43016000 starts at verse 1.
                val startVerse = max(startPacked % 1000, 1)
                val endChapter = (endPacked / 1000) % 1000
                val endVerse = endPacked % 1000
                return ReadLink(Passage(src, startChapter, startVerse, endChapter, endVerse), label)
            }
            2 -> {
                val line = obj as String
                val parts = line.split(*charArrayOf())
                return if (parts.size >= 3) Pair(parts[0], parts[2]) else null
            }
            3 -> {
                val match = obj as MatchResult
                val book = match.groupValues[1]
                val bookIdx = BookCodes.names.entries.find { it.value == book }?.key
                        ?: (Books.names.indexOf(book) + 1)
                if (bookIdx == 0) return null
                val chapter = match.groupValues[2].toInt()
                val verse = match.groupValues[3].toInt()
                val text = match.groupValues[4].replace(Regex(""), "")
                        .let(Cleaner::clean).replace(Regex(""), " ").trim()
                return Pair(Books.verseId(bookIdx, chapter, verse), text)
            }
            4 -> {
                val source = obj as Pair<*, *>
                val srcText = source.second as String?
                return (source.first as Number).toInt().toString() + if (srcText == null) "" else "\t" +
                        srcText.replace('\t', ' ').replace('\n', ' ')
            }
            5 -> return (obj as String).trim()
            6 -> {
                val line = obj as String
                // Unlike kinds 7, 8 and 10, a line holding only whitespace passes this filter.
                return line.length > 0 && !line.startsWith("#")
            }
            7 -> {
                val line = obj as String
                return !line.isBlank() && !line.startsWith("#")
            }
            8 -> {
                val line = obj as String
                return !line.isBlank() && !line.startsWith("#")
            }
            9 -> {
                val line = obj as String
                val parts = line.split(*charArrayOf())
                return if (parts.size < 7) null else {
                    val photoCredit = listOf(parts[3], parts[4]).filter { !it.isBlank() }.joinToString(", ")
                    val illustration = Illustration(0, 0, 0, 0, 0, "places", parts[1], parts[2], "", 0, 0,
                            parts[6].toIntOrNull() ?: 1100, type = "places")
                    Pair(parts[0], Attribution(illustration,
                            if (photoCredit.length != 0) BibleComposables.getLocalizedString("Photo: {0}", photoCredit)
                            else "", parts[5]))
                }
            }
            10 -> {
                val line = obj as String
                return !line.isBlank() && !line.startsWith("#")
            }
            11 -> {
                val line = obj as String
                val parts = line.split(*charArrayOf())
                return if (parts.size < 3) null
                else Pair(parts[0], ParsedResult(parts[2].split(*charArrayOf())
                        .map { it.split(*charArrayOf())
                                .flatMap { vert -> vert.split(',') }.map { coord -> coord.toFloat() }
                                .toFloatArray() }.filter { it.size >= 4 }, parts[1] == ""))
            }
            12 -> {
                val line = obj as String
                val parts = line.split(*charArrayOf())
                return if (parts.size < 2) null else Pair(parts[0], parts.drop(1))
            }
            13 -> {
                val line = obj as String
                val parts = line.split(*charArrayOf())
                if (parts.size < 4) return null
                // Example: fields "3" and "25" give 3025, which keeps keys ordered by the first
                // field, then the second, while the second stays below 1000.
                val startMin = (parts[0].toInt() * 1000) + parts[1].toInt()
                return Pair(startMin, Speaker(parts[2].toInt(), parts[3]))
            }
            14 -> {
                val line = obj as String
                val parts = line.split(*charArrayOf())
                if (parts.size < 6) return null
                val clips = parts[5].split(',')
                        .map { it.split(*charArrayOf()).takeIf { p -> p.size == 2 }?.let { p -> p[0].toInt() to p[1].toInt() } }
                        .filterNotNull()
                return Pair(parts[0].toInt(), Triple(parts[1].toInt(), parts[2].toInt(),
                        Background(parts[3], parts[4], clips)))
            }
            15 -> {
                val line = obj as String
                val parts = line.split(*charArrayOf())
                return if (parts.size < 4) null
                else Triple(parts[0].toInt(), parts[1], Account2(
                        parts.getOrElse(4) { "" }, parts[2].toInt(), parts[3].toInt()))
            }
            16 -> return (obj as MatchResult).value
            17 -> return (obj as MatchResult).value
            18 -> return (obj as MatchResult).value.removeSuffix("")
                    .trim('\'')
            19 -> {
                val word = obj as String
                return word.length > 1 && !SearchEngine.stopWords.contains(word)
            }
            20 -> return "" + obj as String
            21 -> {
                val db = obj as Database
                // use closes the query result even if reading fails; a null key or summary makes
                // the !! throw.
                return db.rawQuery2("SELECT key, summary FROM articles", null).use { result ->
                    val c = result.cursor
                    buildMap {
                        while (c.moveToNext()) {
                            put(c.getString(0)!!, c.getString(1)!!)
                        }
                    }
                }
            }
            22 -> {
                val line = obj as String
                val parts = line.split(*charArrayOf())
                return if (parts.size < 3) null else Pair(parts[0], Pair(parts[1], parts[2]))
            }
            23 -> return (obj as MatchResult).b()
            24 -> {
                val column = (obj as String)
                // Builds a placeholder condition for a parameterised WHERE clause, e.g. "id" gives
                // "id = ?".
                return "$column = ?"
            }
            25 -> {
                val msg = obj as String
                return HttpClient.request("https://api.mixpanel.com/track?ip=0", "POST",
                        mapOf("Content-Type" to "application/json"), msg.encodeToByteArray()).code in 200 until 300
            }
            // The input is ignored; the backslash declared as escape lets callers match literal %
            // and _ in the bound pattern.
            26 -> return "text LIKE ? ESCAPE '\\'"
            27 -> return Words.normalizeWord((obj as MatchResult).value)
            28 -> {
                val entity = (obj as MatchResult).groupValues[1]
                // Decimal character reference, e.g. group "65" gives "A".
                return entity.toInt().toChar().toString()
            }
            else -> {
                val entity = (obj as MatchResult).groupValues[1]
                // Hexadecimal reference, e.g. group "41" gives "A".
                return entity.toInt(16).toChar().toString()
            }
        }
    }
}
