/*
 * Builds one study table on each call, chosen by kind, and returns it as Any?. Most kinds read
 * tab-separated lines through BibleVersions.tableLines, PhraseLists.findPassages or a per-language
 * file opened with LangAssets. Most branches wrap reading and parsing in runCatching, so a missing
 * or malformed file gives an empty map or list instead of an exception. Kind 8 is built from kind
 * 7's result, which it fetches through Illustrations.cache. Callers must cast the result to the
 * type their kind produces.
 */
package app.bible

import app.assets.AssetLines
import app.io.StorageFactory
import app.io.StorageLocations
import app.ui2.Localization
import okio.buffer

/** Loads one of the bundled study tables, chosen by [kind]. */
class StudyDataSource(val source: StorageLocations, val kind: Int) : () -> Any? {
    /**
     * Nothing is stored on the instance, so every call repeats the reading and parsing.
     */
    override fun invoke(): Any? = when (kind) {
        // A non-numeric id in column 0 throws in toInt, which empties the whole map rather than
        // skipping the row. Rows with fewer than five columns are skipped, and with duplicate ids
        // toMap keeps the last one.
        0 -> runCatching {
                BibleVersions.tableLines(source, "study/namebriefs.tsv")
                    .filter { it.isNotBlank() && !it.startsWith("#") }
                    .mapNotNull { line ->
                        val f = line.split('\t')
                        if (f.size >= 5) f[0].toInt() to
                            NameBrief(f[1].toIntOrNull(), f[2].toIntOrNull(), f[3], f[4]) else null
                    }.toMap()
            }.getOrDefault(emptyMap())
        // Any exception inside parseMapData also falls back to an empty list.
        1 -> runCatching {
                MapLoader.parseMapData(
                    BibleVersions.tableLines(source, "study/maps.tsv").toList())
            }.getOrDefault(emptyList())
        2 -> {
            // The path follows the current language code, so each language reads its own file; an
            // absent file gives null and then an empty map.
            val path = "lang/${Localization.languageCode()}/intros/books.txt"
            runCatching {
                if (LangAssets.exists(source, path)) {
                    val text = LangAssets.open(source, path).buffer().use { it.readUtf8() }
                    BookIntros.parse(text)
                } else null
            }.getOrNull() ?: emptyMap<Int, String>()
        }
        // A bad integer empties the whole list. The sort runs after the fallback, so it also
        // applies to the empty list. For example, (2,5), (1,9), (1,3) becomes (1,3), (1,9), (2,5).
        3 -> runCatching {
                BibleVersions.tableLines(source, "study/christ.tsv")
                    .mapNotNull { line ->
                        val f = line.split('\t')
                        if (f.size >= 3) f[0].toInt() to f[1].toInt() else null
                    }
                    .toList()
            }.getOrDefault(emptyList())
                .sortedWith(compareBy<Pair<Int, Int>>({ it.first }, { it.second }))
        4 -> {
            val eras = runCatching {
                // Rows are paired with this table by raw line index, comment lines included, so
                // both files must keep the same line order.
                val english = AssetLines.read(source.assets, "study/eras.tsv").toList()
                BibleVersions.tableLines(source, "study/eras.tsv").toList()
                    .mapIndexedNotNull { index, line ->
                        if (line.startsWith("#")) return@mapIndexedNotNull null
                        val f = line.split('\t')
                        // Columns 6 to 8 are optional and become "" when absent.
                        if (f.size < 6) return@mapIndexedNotNull null
                        // Unlike the other tables, non-integer years skip the row instead of
                        // failing the whole table.
                        val start = f[2].toIntOrNull() ?: return@mapIndexedNotNull null
                        val end = f[3].toIntOrNull() ?: return@mapIndexedNotNull null
                        // Name from the same row of the English table, else this row's own name.
                        val englishName = english.getOrNull(index)
                            ?.split('\t')?.getOrNull(1) ?: f[1]
                        Era(
                            f[0], f[1], start, end, f[4], f[5],
                            if (6 < f.size) f[6] else "",
                            if (7 < f.size) f[7] else "",
                            if (8 < f.size) f[8] else "",
                            englishName
                        )
                    }
            }.getOrDefault(emptyList())
            // Greedy lane packing of the empires by start year; only the eras are returned.
            val lanes = ArrayList<Int>()
            for (era in eras.filter { it.kind == "empire" }.sortedWith(compareBy<Era> { it.start })) {
                // Each entry in lanes holds the end year of the last empire placed in that lane.
                // An empire goes into the first lane that ends strictly before its start,
                // otherwise into a new lane. For 100–200, 150–300 and 250–400, lanes go [200],
                // then [200,300], then [400,300].
                val lane = lanes.indexOfFirst { it < era.start }
                if (lane >= 0) lanes[lane] = era.end else lanes.add(era.end)
            }
            eras
        }
        // On failure GenealogyIndex still gets built, from an empty row list.
        5 -> GenealogyIndex(
                runCatching {
                    BibleVersions.tableLines(source, "study/genealogy.tsv")
                        .mapNotNull { line -> line.split('\t').takeIf { it.size >= 2 } }
                        .toList()
                }.getOrDefault(emptyList()))
        // limit = 2 keeps any later tabs inside the value.
        6 -> runCatching {
                BibleVersions.tableLines(source, "study/glance.tsv")
                    .mapNotNull { line ->
                        val f = line.split('\t', limit = 2)
                        if (f.size == 2) f[0] to f[1] else null
                    }
                    .toMap()
            }.getOrDefault(emptyMap())
        // Keys are book*1000+chapter, so book 43 chapter 3 becomes 43003; keys stay distinct only
        // for chapters below 1000. Lines that Illustration.parse rejects with null are dropped.
        7 -> runCatching {
                BibleVersions.tableLines(source, "study/illustrations.tsv")
                    .filter { it.isNotBlank() && !it.startsWith("#") }
                    .mapNotNull { l -> Illustration.parse(l) }
                    .toList()
                    .groupBy { it.book * 1000 + it.chapter }
                    .mapValues { (_, v) -> v.sortedWith(compareBy<Illustration> { it.file }) }
            }.getOrDefault(emptyMap())
        // This branch has no runCatching, and the unchecked cast relies on kind 7 returning
        // Map<Int, List<Illustration>>. If two illustrations share a file name, associateBy keeps
        // the last.
        8 ->
            // file → Illustration, over all chapters.
            @Suppress("UNCHECKED_CAST")
            (Illustrations.cache.get(StudyDataSource(source, 7)) as Map<Int, List<Illustration>>)
                .values.flatten()
                .associateBy { it.file }
        9 -> {
            val path = "lang/${Localization.languageCode()}/study/kinds.tsv"
            // Only the read is guarded; the parsing below runs outside runCatching.
            val text = runCatching {
                if (LangAssets.exists(source, path)) {
                    LangAssets.open(source, path).buffer().use { it.readUtf8() }
                } else null
            }.getOrNull()
            if (text != null) {
                text.lineSequence()
                    .filter { it.isNotEmpty() && !it.startsWith("#") }
                    .associate { it.substringBefore('\t') to it.substringAfter('\t') }
            } else emptyMap<String, String>()
        }
        // Kinds 10 to 13 keep only rows with at least two cells, each from its own file.
        10 -> runCatching {
                PhraseLists.findPassages(source, "study/kings.tsv")
                    .mapNotNull { row -> row.takeIf { it.size >= 2 } }
                    .toList()
            }.getOrDefault(emptyList())
        11 -> runCatching {
                PhraseLists.findPassages(source, "study/godnames.tsv")
                    .mapNotNull { row -> row.takeIf { it.size >= 2 } }
                    .toList()
            }.getOrDefault(emptyList())
        12 -> runCatching {
                PhraseLists.findPassages(source, "study/offerings.tsv")
                    .mapNotNull { row -> row.takeIf { it.size >= 2 } }
                    .toList()
            }.getOrDefault(emptyList())
        13 -> runCatching {
                PhraseLists.findPassages(source, "study/feasts.tsv")
                    .mapNotNull { row -> row.takeIf { it.size >= 2 } }
                    .toList()
            }.getOrDefault(emptyList())
        14 -> runCatching {
                // short code → its row, for tidying tribe labels.
                val short = runCatching {
                    PhraseLists.findPassages(source, "study/tribeshort.tsv")
                        .filter { it.isNotEmpty() }
                        .associateBy { it[0] }
                }.getOrDefault(emptyMap())
                PhraseLists.findPassages(source, "study/tribes.tsv")
                    .mapNotNull { row ->
                        if (row.size < 2) null
                        else row.map { cell -> short[cell]?.getOrNull(1) ?: cell }
                    }
                    .toList()
            }.getOrDefault(emptyList())
        15 -> {
            // headword → rest of the line
            val path = "lang/${Localization.languageCode()}/study/names.tsv"
            val text = runCatching {
                if (LangAssets.exists(source, path)) {
                    LangAssets.open(source, path).buffer().use { it.readUtf8() }
                } else null
            }.getOrNull()
            if (text != null) {
                val map = HashMap<String, String>()
                for (line in text.lineSequence()) {
                    if (line.isEmpty() || line.startsWith('#')) continue
                    val sep = line.indexOf('\t')
                    // sep > 0 skips lines without a tab and lines whose headword is empty. A
                    // repeated headword overwrites the earlier one.
                    if (sep > 0) map[line.substring(0, sep)] = line.substring(sep + 1)
                }
                map
            } else emptyMap<String, String>()
        }
        16 -> runCatching {
                BibleVersions.tableLines(source, "study/namemeanings.tsv")
                    .mapNotNull { line ->
                        val f = line.split('\t', limit = 3)
                        // The value is the pair of columns 1 and 2, and limit = 3 keeps extra tabs
                        // inside column 2.
                        if (f.size == 3) f[0] to (f[1] to f[2]) else null
                    }
                    .toMap()
            }.getOrDefault(emptyMap())
        17 -> runCatching {
                // This table drops blank and # lines, while kind 18 below reads every line.
                BibleVersions.tableLines(source, "study/placephotos.tsv")
                    .filter { it.isNotBlank() && !it.startsWith("#") }
                    .mapNotNull { line ->
                        val f = line.split('\t', limit = 2)
                        if (f.size == 2) f[0] to f[1] else null
                    }.toMap()
            }.getOrDefault(emptyMap())
        18 -> runCatching {
                BibleVersions.tableLines(source, "study/placestoday.tsv")
                    .mapNotNull { line ->
                        val f = line.split('\t', limit = 2)
                        if (f.size == 2) f[0] to f[1] else null
                    }.toMap()
            }.getOrDefault(emptyMap())
        19 -> runCatching {
                BibleVersions.tableLines(source, "study/speakers.tsv")
                    .mapNotNull { line ->
                        val f = line.split('\t', limit = 4)
                        // Speakers are grouped by the integer in column 0, keeping file order
                        // within each group. One bad integer empties the whole map.
                        if (f.size == 4) (f[0].toInt() to
                            Speaker(f[1].toInt(), f[2], f[3])) else null
                    }.groupBy({ it.first }, { it.second })
            }.getOrDefault(emptyMap())
        20 -> runCatching {
                BibleVersions.tableLines(source, "study/backgrounds.tsv")
                    .mapNotNull { line ->
                        val f = line.split('\t', limit = 3)
                        // The third element of each Triple is always "".
                        if (f.size == 3) (f[0].toInt() to Triple(f[1], f[2], "")) else null
                    }.groupBy({ it.first }, { it.second })
            }.getOrDefault(emptyMap())
        21 -> loadParallels()
        // Study-panel section headings: per-language name_id\tsubkey\ttext,
        // keyed name_id*10+subkey (subkey 1 when missing).
        22 -> {
            val path = "lang/${Localization.languageCode()}/study/headings.tsv"
            val text = runCatching {
                if (LangAssets.exists(source, path)) {
                    LangAssets.open(source, path).buffer().use { it.readUtf8() }
                } else null
            }.getOrNull()
            if (text != null) {
                val map = HashMap<Long, String>()
                for (line in text.lineSequence()) {
                    if (line.isEmpty() || line.startsWith('#')) continue
                    val f = line.split('\t')
                    if (f.size < 3) continue
                    // Rows with a non-numeric name_id are skipped. For name_id 42 with subkey 3
                    // the key is 423. Keys stay distinct only for subkeys 0 to 9, since 4 with 13
                    // and 5 with 3 both give 53.
                    val nameId = f[0].toLongOrNull() ?: continue
                    val subkey = f[1].toIntOrNull() ?: 1
                    map[nameId * 10 + subkey] = f[2]
                }
                map
            } else emptyMap<Long, String>()
        }
        else -> StorageFactory(source.context)
    }

    /**
     * Rows are grouped by the integer group id in column 0, in order of first appearance. Each
     * Parallel takes its column-1 text from the group's first row and collects a VerseRef from
     * every row in file order.
     */
    private fun loadParallels(): List<Parallel> =
        runCatching {
            BibleVersions.tableLines(source, "study/parallels.tsv")
                .mapNotNull { line ->
                    val f = line.split('\t', limit = 3)
                    if (f.size == 3) Triple(f[0].toInt(), f[1], VerseRef(f[2])) else null
                }
                .toList()
                .groupBy { it.first }
                .map { (gid, ev) ->
                    Parallel(gid, ev.first().second, ev.map { it.third })
                }
        }.getOrDefault(emptyList())
}
