/*
 * Acts as a one-argument function whose behaviour is fixed by the kind given at construction, so
 * one class can serve as a line filter, a record parser, a sort-key selector or a small formatter.
 * Parsing kinds take a raw text line and return a built record, a key/value Pair, or null when the
 * line is too short or is a comment. Filter kinds return a Boolean. Kinds 26 to 28 and the
 * fallback fit together: a line becomes a list, lists shorter than three are filtered, and a list
 * becomes a King or a GodName. The only state is kind, so an instance can be reused freely.
 */
package app.bible

/**
 * Line and record parsers for the bundled data tables; [kind] selects which
 * parser or filter runs.
 */
class `LineParser`(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Casts the argument to the type that the current kind expects, so passing a different type
     * throws ClassCastException instead of returning null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                val n = p0 as Int
                // Wraps the number in brackets, so 3 becomes "[3]".
                return "[$n]"
            }

            1 -> {
                val line = p0 as String
                val parts = line.split(*charArrayOf())
                // Rows with fewer than ten parts yield null rather than throwing. Synonyms inside
                // each definition group drop empty entries and turn the curly apostrophe back into
                // a straight one.
                return if (parts.size >= 10) {
                    Item(
                        word = parts[0],
                        strong = parts[1],
                        root = parts[2],
                        defs = parts[3].split(*charArrayOf()).map { g ->
                            g.split(*charArrayOf()).filter { it.isNotEmpty() }
                                .map { syn -> syn.replace('’', '\'') }
                        },
                        preferred = parts[4] == "1",
                        nrmRefs = app.bible.VerseSearch.parseRanges(parts[5]),
                        bsbRefs = app.bible.VerseSearch.parseRanges(parts[6]),
                        nrmSort = parts[7],
                        bsbSort = parts[8],
                        transliteration = parts[9],
                    )
                } else null
            }

            2 -> {
                val line = p0 as String
                val parts = line.split(*charArrayOf())
                // Comment lines and rows with fewer than four parts give null. Rows that are
                // accepted get an empty word, empty reference arrays and empty sort keys, and are
                // always marked preferred.
                return if (line.startsWith("#") || parts.size < 4) null
                else Item(
                    word = "",
                    strong = parts[0],
                    root = parts[1],
                    defs = parts[2].split(*charArrayOf())
                        .map { g -> g.split(*charArrayOf()).filter { it.isNotEmpty() } },
                    preferred = true,
                    nrmRefs = longArrayOf(),
                    bsbRefs = longArrayOf(),
                    nrmSort = "",
                    bsbSort = "",
                    transliteration = parts[3],
                )
            }

            3 -> {
                val line = p0 as String
                // Same keep-rule as kinds 5, 21 and 25: a line is kept only when it is not blank
                // and does not start with "#".
                return !line.isBlank() &&
                        !line.startsWith("#")
            }

            4 -> {
                val line = p0 as String
                val parts = line.split(*charArrayOf())
                return if (parts.size >= 2) {
                    val key = parts[0]
                    // Tokens that do not parse as Long are dropped and repeats collapse into the
                    // set, so "3, 5,x,3" gives {3, 5}.
                    val vids = parts[1].split(',')
                        .mapNotNull { t ->
                            t.trim().toLongOrNull()
                        }
                        .toSet()
                    Pair(key, vids)
                } else null
            }

            5 -> {
                val line = p0 as String
                return !line.isBlank() &&
                        !line.startsWith("#")
            }

            6 -> {
                val line = p0 as String
                val parts = line.split(*charArrayOf())
                // A second part that is blank counts the same as a missing one and yields null.
                return if (parts.size >= 2 && !parts[1].isBlank()) Pair(
                    parts[0],
                    parts[1]
                )
                else null
            }

            7 -> {
                val entry = p0 as app.bible.ResultEntry
                val stopWords = app.bible.SearchIndexBuilder.stopWords
                // Returns the normalized title, not the raw one that kind 8 returns.
                return app.bible.SearchIndexBuilder.normalizeTitle(entry.title)
            }

            8 -> {
                val entry = p0 as app.bible.ResultEntry
                return entry.title as Any
            }

            9 -> {
                val it = p0 as String
                // uppercase() returns a String, so a first letter whose capital form has more than
                // one character can make the result longer than the input.
                return if (it.isNotEmpty()) it[0].uppercase() + it.substring(1)
                else it
            }

            10 -> {
                val it = p0 as Pair<*, *>
                // Kinds 10 to 13 return Comparable sort keys taken from Pair elements, so several
                // kinds can be chained as ordering criteria.
                return it.second as Comparable<*>?
            }

            11 -> {
                val it = p0 as Pair<app.bible.ResultEntry, *>
                // Negating the score makes an ascending sort put high scores first: scores 5 and 3
                // give keys -5 and -3, so 5 comes first.
                return (-it.first.score()) as Comparable<*>?
            }

            12 -> {
                val it = p0 as Pair<app.bible.ResultEntry, *>
                return it.first.text.length as Comparable<*>?
            }

            13 -> {
                val it = p0 as Pair<app.bible.ResultEntry, *>
                return it.first.text as Comparable<*>?
            }

            14 -> {
                val it = p0 as MatchResult
                return it.value as Any
            }

            15 -> {
                val it = p0 as MatchResult
                // Throws NumberFormatException if the matched text is not a valid Int.
                return it.value.toInt() as Comparable<*>?
            }

            16 -> {
                val it = p0 as MatchResult
                // Lowercases the text and turns straight apostrophes into curly ones, the opposite
                // of the mapping in kind 1, so both spellings compare equal.
                return (it.value.lowercase()
                    .replace('\'', '’')) as Comparable<*>?
            }

            17 -> {
                val tok = p0 as String
                // Empty tokens are rejected and any longer token is accepted. Only a single
                // character is passed to Tokens.isSignificant.
                if (tok.isEmpty()) return false
                if (tok.length > 1) return true
                val pattern = TokenPatterns.pattern
                return Tokens.isSignificant(tok)
            }

            18 -> {
                val line = p0 as String
                val k = ReadingDays.loader
                val parts = line.split(*charArrayOf())
                return if (parts.size >= 6) {
                    // Each number goes through toLong(), so a part that is not numeric throws
                    // instead of giving null.
                    val nums = parts[2].split(',')
                        .filter { it.isNotEmpty() }.flatMap {
                            it.split(*charArrayOf())
                                .map { n -> n.toLong() }
                        }
                    val roots = nums.toLongArray()
                    // The roots must be non-empty and even in count: four numbers build a Reading,
                    // three give null.
                    if (roots.isEmpty() || roots.size % 2 != 0) null
                    else Reading(
                        source = parts[0] == "prophecy",
                        read = parts[1],
                        roots = roots,
                        book = parts[3],
                        title = parts[4],
                        intro = parts[5],
                    )
                } else null
            }

            19 -> {
                val line = p0 as String
                val s = PersonTable.NONE
                if (line.startsWith("#")) return null
                val p = line.split(*charArrayOf())
                // Rows with fewer than 15 parts, comment lines and rows whose first part is not an
                // Int are skipped. Numeric parts that fail to parse become null, and gParent and
                // aStar fall back to 0.
                if (p.size < 15) return null
                val id = p[0].toIntOrNull() ?: return null
                // Column 11 is evaluated but not stored.
                p[11].first()
                return PersonSummary(
                    id = id,
                    name = p[1],
                    gender = p[2],
                    gMale = p[3] == "",
                    nat = p[4].toIntOrNull(),
                    type = p[5].toIntOrNull(),
                    verses = p[6].split(*charArrayOf()).mapNotNull { e -> e.toIntOrNull() },
                    gBirth = p[7].toIntOrNull(),
                    gDeath = p[8].toIntOrNull(),
                    gSpouse = p[9].toIntOrNull(),
                    gParent = p[10].toIntOrNull() ?: 0,
                    aStar = p[12].toFloatOrNull() ?: 0f,
                    refCount = p[13].toLongOrNull(),
                    nearby = p[14].split(',').mapNotNull { e -> e.toIntOrNull() }.toIntArray(),
                )
            }

            20 -> {
                val line = p0 as String
                val f = line.split(*charArrayOf())
                if (f.size < 5) return null
                // Builds the key as first × 1000 + second, so 19 and 23 give 19023. This stays
                // distinct only while the second value is below 1000. Bad numbers throw here
                // because nothing catches them.
                return (f[0].toInt() * 1000 + f[1].toInt()).let { key ->
                    Pair(
                        key,
                        ChapterGlance(
                            verse = f[2].toInt(),
                            first = f[3],
                            title = f[4],
                        )
                    )
                }
            }

            21 -> {
                val line = p0 as String
                return !line.isBlank() &&
                        !line.startsWith("#")
            }

            22 -> {
                val line = p0 as String
                val e = Illustrations.verseCache
                val q = line.split(*charArrayOf())
                // runCatching turns any failed Int parse into null for the whole row. The
                // thirteenth part is optional and is split on "; ", and entries that parseLook
                // rejects are dropped.
                return if (q.size < 12) null else runCatching {
                    app.bible.VerseEntry(
                        raw1 = q[0].toInt(),
                        raw2 = q[1].toInt(),
                        raw3a = q[2].toInt(),
                        raw3b = q[3].toInt(),
                        raw4 = q[4].toInt(),
                        raw5 = q[5],
                        raw6 = q[6],
                        raw7 = q[7],
                        raw8 = q[8],
                        raw9 = q[9].toInt(),
                        raw11 = q[10].toInt(),
                        raw12 = q[11].toInt(),
                        raw13 = (q.getOrNull(12) ?: "").split("; ")
                            .mapNotNull { look -> Illustrations.parseLook(look) },
                    )
                }.getOrNull()
            }

            23 -> {
                val line = p0 as String
                // Stricter than the other line filters: besides skipping empty lines and "#"
                // lines, it also demands a tab.
                return line.isNotEmpty() &&
                        !line.startsWith('#') &&
                        line.contains('\t')
            }

            24 -> {
                val p = p0 as List<String>
                // The first ten elements are required, and the eleventh defaults to an empty flags
                // field when it is absent.
                return if (p.size < 10) null else Offering(
                    book = p[0],
                    read = p[1],
                    date = p[2],
                    type = p[3],
                    topic = p[4],
                    scripture = p[5],
                    link = p[6],
                    keywords = WordLists.splitWords(p[7]),
                    author = p[8],
                    snippet = p[9],
                    flagsField = p.getOrElse(10) { "" },
                )
            }

            25 -> {
                val line = p0 as String
                return !line.isBlank() &&
                        !line.startsWith("#")
            }

            26 -> {
                val line = p0 as String
                return line.split(*charArrayOf())
            }

            27 -> {
                val s = p0 as List<*>
                // Keeps lists with at least three elements, for example the ones produced by kind
                // 26.
                return s.size >= 3
            }

            28 -> {
                val s = p0 as List<String>
                // Needs eleven elements. fid and begin throw on non-numeric text, and gender takes
                // the first character, which throws when that element is empty.
                return if (s.size < 11) null else King(
                    slug = s[0],
                    read = s[1],
                    fid = s[2].toInt(),
                    begin = s[3].toInt(),
                    gender = s[4].first(),
                    name = s[5],
                    sort = s[6],
                    keywords = WordLists.splitWords(s[7]),
                    dynasty = s[8],
                    born = s[9],
                    died = s[10],
                )
            }

            else -> {
                val s = p0 as List<String>
                // Every kind not handled above, including negative values, ends up here and builds
                // a GodName from at least thirteen elements. Only the first word split from
                // element 6 is kept, and it is null when that element has no words.
                return if (s.size < 13) null else GodName(
                    s[0],
                    s[1],
                    s[2],
                    s[3],
                    s[4],
                    s[5],
                    WordLists.splitWords(s[6]).firstOrNull(),
                    s[7],
                    s[8],
                    s[9],
                    WordLists.splitWords(s[10]),
                    s[11],
                    s[12],
                )
            }
        }
    }
}
