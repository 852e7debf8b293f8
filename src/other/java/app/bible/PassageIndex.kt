/*
 * Finds personal and place names in commentary sections and links each one to a dictionary id. On
 * first use it builds a shared index of normalised names from the study's titles and notes, kept
 * in the volatile cache. For each call it collects names tied to the verses in miniSections and
 * matches them against the words in each section. Each paragraph is scanned from left to right for
 * runs of capitalised words, taking the longest run found in the index or among the section's
 * names, and the filters drop stop words, ambiguous starts of sentences and references. The result
 * holds one list per section, with one list of marked names per non-blank paragraph.
 */
package app.bible

import java.util.Locale

object PassageIndex {

    // Normalised names from the study's titles and notes; built once on first use.
    @Volatile var cache: HashMap<String, Accumulator>? = null

    val stopWords = setOf(
        "on", "so", "sin", "put", "straight", "east", "ram", "ephod",
        "hesed", "chesed", "ephah", "cherub", "melech", "heres", "geber",
        "hebrews"
    )

    val ambiguousBookWords = setOf("mark", "job", "lot", "gad")

    val divineNames = setOf("god", "lord", "christ", "jehovah", "the")

    // Regex to reject words ending with nationality suffixes
    val nationalitySuffix = Regex("(ites?|ians?|ines?|ims?|ans?|ish|eks?|ews?|iles?)$")

    val bookPrefixes = listOf("book of", "Gospel of", "letter to the", "letters to the")

    val capitalizedWordPattern = Regex("""[A-Z][a-z]+(?:-[A-Za-z][a-z]+)*""")

    val lock = Any()

    // Adds the entry unless one with the same timestamp is already listed, and tracks the longest name in words.
    fun addEntry(map: HashMap<String, Accumulator>, s: String, e: TimestampedCount, z: Boolean) {
        val acc = map.getOrPut(s) { Accumulator() }
        // A true z files the entry as pending, and false files it as completed.
        val target = if(z) acc.pending else acc.completed
        if(acc.completed.plus(acc.pending).none { it.timestamp == e.timestamp })
            target.add(e)
        // The word count is updated even when the entry was a duplicate; "mount sinai" gives 2.
        maxWordCount = maxOf(maxWordCount, s.count { it == ' ' }+1)
    }

    /**
     * Hyphenated names become several words, so "Beth-el" becomes "beth el" and counts as two
     * words in addEntry.
     */
    fun normalize(s: String) = s.lowercase(Locale.ROOT).replace('-',' ')

    @Volatile var maxWordCount = 1

    fun buildSearchChunks(
        study: DictionaryDb,
        sections: List<CommentarySection>,
        firstBookId: Int,
        lastBookId: Int,
        books: BookSet,
        miniSections: ArrayList<Pair<Number, String>>): ArrayList<List<List<CommentaryName>>>
    {

        // The cache is checked a second time under the lock, so only one thread builds the index,
        // and other threads see it through the volatile field.
        val map = cache ?: synchronized(lock) {
            cache ?: hashMapOf<String, Accumulator>().also { map ->

                val timestampsById = HashMap<Long, TimestampedCount>()
                for ((chapterId, chTitle, verseId) in study.titleEntries()) {
                    val te = TimestampedCount(verseId.second.toInt(), chapterId!!.toLong())
                    // The entry is kept by title id, so a note can share its title's
                    // TimestampedCount.
                    timestampsById[chapterId.toLong()] = te
                    addEntry(map, normalize(chTitle), te, true)
                    // A title such as "Carmel Mount" is also indexed as "mount carmel".
                    if(chTitle.endsWith(" Mount"))
                        addEntry(map, "mount " + normalize(chTitle.removeSuffix(" Mount")), te, true)
                }

                // The leading capitalised name of each note, without a leading "--" and parenthesised parts,
                // is added as a secondary entry of its title.
                for ((chapterId, text) in study.noteEntries()) {
                    // Notes whose id has no title are skipped.
                    val te = timestampsById[chapterId.toLong()] ?: continue
                    val strippedDashes = text.removePrefix("--")
                    val stripped = strippedDashes.replace(Regex("""\(.*?\)"""), "").trim()
                    val m = capitalizedWordPattern.find(stripped, 0)
                    // A null match also fails this test, and the continue lets m be smart-cast as
                    // non-null below.
                    if (m?.range?.first != 0) continue
                    val n = normalize(m.value)
                    if (n.length < 3 || n in stopWords || n in divineNames) continue
                    // A name ending in such a suffix, such as "egyptian", is rejected.
                    if (nationalitySuffix.containsMatchIn(n)) continue
                    addEntry(map, n, te, false)
                }
            }.also { cache = it }
        }

        // Ids are built as firstBookId*1_000_000 + lastBookId*1_000 + verse, so with 2 and 3 the
        // second range is 2_003_000..2_003_999.
        val authorName = study.namesInRange(firstBookId*1_000_000,firstBookId*1_000_000+999_999)
        val bookName = study.namesInRange(lastBookId*1_000+firstBookId*1_000_000,lastBookId*1_000+firstBookId*1_000_000+999)

        val chapterAuthors = HashMap<Int, HashMap<String, Long>>()
        val chapterVerseIdToDictWord = study.namesByVerse(firstBookId, lastBookId)
        for((verseNumber,miniText) in miniSections) {
            // A verse number of 5 with firstBookId 2 and lastBookId 3 gives 2_003_005.
            val chapterVerseId = verseNumber!!.toInt() + lastBookId*1000 + firstBookId*1_000_000
            val map2 = chapterVerseIdToDictWord[chapterVerseId]?: continue
            // If the lookup fails, the list of codes is empty and no word of that verse is linked.
            val bookCodes = runCatching { study.wordCodes(chapterVerseId,"KJV") }.getOrElse { emptyList() }
            val chapterAuthorLink = hashMapOf<String,Long>()
            // The position of a word in miniText picks the code at the same index in bookCodes.
            for((wordIndex, wordRange) in miniText.splitWords().withIndex())
                bookCodes.getOrNull(wordIndex)?.normalizeBookCode()?.let {bkCode->
                    map2[bkCode]?.let { mcd->
                        val miniRaw = miniText.substring(wordRange)
                        val miniWord = normalize(miniRaw)
                        // The raw word must be capitalised and must start with the same letter as
                        // the dictionary word, ignoring case.
                        if(!miniRaw.first().isUpperCase() || !miniRaw.first().equals(mcd.word.first(), ignoreCase = true))
                            return@let
                        // A word equal to the dictionary word skips the suffix and stop-word
                        // filters.
                        val miniIsGoodAsLong = miniWord == normalize(mcd.word)
                        if(!miniIsGoodAsLong)
                            if(nationalitySuffix.containsMatchIn(miniWord) || miniWord in stopWords)
                                return@let
                        chapterAuthorLink[miniWord] = mcd.id
                    }
                }
            chapterAuthors[chapterVerseId] = chapterAuthorLink
        }
        val chapterAuthorsCollapsed = hashMapOf<String,Long>()
        // The first id seen wins, in HashMap iteration order, so for a name found in several
        // verses the choice does not follow verse order.
        chapterAuthors.values.forEach { map2 -> map2.forEach { (s, i) -> if(chapterAuthorsCollapsed[s]==null) chapterAuthorsCollapsed[s] = i } }

        val out = ArrayList<List<List<CommentaryName>>>(sections.size)

        for (section in sections) {
            val bookAuthorId = if(section.end>=section.start)
                study.namesInRange(section.start,section.end)
            else
                emptyMap()
            val sectionNames = HashMap<String,Long>()
            // Only names from verses inside the section's start..end range are used, and the first
            // id stays.
            for((verseId,   eChapterAuthors   ) in chapterAuthors)
                if(section.start<=verseId && verseId<=section.end)
                    eChapterAuthors.forEach { (s, i) -> if(sectionNames[s]==null) sectionNames[s] = i }

            // This set is shared by all the section's paragraphs, so each id is marked at most
            // once per section.
            val seenAuthorIds = mutableSetOf<Long>()

            // Blank paragraphs are dropped, so the indices of marks count only non-blank
            // paragraphs.
            val pars = section.body.split("\n\n").filter { it.isNotBlank()}
            val marks = ArrayList<List<CommentaryName>>(pars.size)
            for (rawPara in pars) {

                val factotumPickMark = MarkPicker(sectionNames, chapterAuthorsCollapsed, bookAuthorId, bookName, authorName)

                // Scanning stops at the earliest "Sources" marker in any of the four languages, or
                // at the end if none is found.
                val footIdx = listOf("(Sources:","(Fuentes:","（资料来源：","（資料來源：").map { src-> rawPara.indexOf(src) }.filter { it>=0 }.minOrNull()?:rawPara.length

                val links = PassageParser.findRefLinks(rawPara,books)
                val refCoveredRanges = links.map { it.start until it.end }

                // paraStripped is a prefix of rawPara, so the match ranges are also valid offsets
                // into rawPara.
                val paraStripped = rawPara.substring(0,footIdx)
                val paraWords = capitalizedWordPattern.findAll(paraStripped).toList()
                val markable = ArrayList<CommentaryName>()
                var ptr = 0
                while(ptr < paraWords.size)
                {
                    // The search tries the longest run first: with maxWordCount 3 and "Mount
                    // Carmel Range", it tries three words, then "mount carmel", then "mount".
                    var maxLength = minOf(maxWordCount, paraWords.size-ptr)
                    var group: Pair<IntRange, List<TimestampedCount>>? = null
                    groupAttemptWell@while(maxLength > 0) {
                        val groupWords = paraWords.subList(ptr, ptr + maxLength)
                        for (j in 1 until maxLength) {
                            val sep = rawPara.substring(groupWords[j - 1].range.last + 1, groupWords[j].range.first)
                            // Words in a group must be separated by exactly one space, so in
                            // "Paul, Silas" the ", " cuts the group to one word.
                            if (sep != " ") {
                                maxLength = j
                                continue@groupAttemptWell
                            }
                        }

                        val paraGroupRange = groupWords.first().range.first .. groupWords.last().range.last
                        val text = normalize(rawPara.substring(paraGroupRange))
                        val fromChapter = map[text]?.lazyValue?.value ?: emptyList()
                        // A section name with no indexed entries is still accepted, with an empty
                        // list.
                        if(fromChapter.isEmpty() && text !in sectionNames)
                        // No indexed entries and no name of this section for this text.
                        {
                            // When maxLength reaches 0, group stays null and the loop moves on by
                            // one word.
                            --maxLength
                            continue@groupAttemptWell
                        }
                        group = paraGroupRange to fromChapter
                        break@groupAttemptWell
                    }
                    // Always advance at least one word, even if this word is filtered: prevents an infinite loop.
                    ptr += maxLength.coerceAtLeast(1)

                    val textToFindNormalized = if (group != null) {
                        val (paraGroupRange, tcs) = group
                        val normalized    = normalize(rawPara.substring(paraGroupRange))
                        if (normalized in stopWords) continue

                        val textBefore = rawPara.substring(0, paraGroupRange.first).trim()
                        if ((textBefore.isEmpty() || ".!?:;\"“(—".contains(textBefore.last())) && normalized in ambiguousBookWords)
                            continue // An ambiguous word at the start of a sentence is not taken as a name.
                        if(textBefore.isNotEmpty() && textBefore.last().isDigit()) // Skip names that follow a digit.
                            continue
                        if (bookPrefixes.any { textBefore.endsWith(it, ignoreCase = true) }) // "The letter to the Ephesians"
                            continue

                        val afterName = paraGroupRange.last + 1
                        // Both straight and curly apostrophes are checked, as in "Mark's Gospel".
                        if( rawPara.startsWith("'s Gospel", afterName) ||
                            rawPara.startsWith("’s Gospel", afterName) )
                            continue
                        // The ranges are inclusive, and any overlap with a passage reference drops
                        // the name.
                        if (refCoveredRanges.any { it.first <= paraGroupRange.last && paraGroupRange.first <= it.last })
                            continue

                        normalized

                    } else {
                        continue
                    }

                    // group is non-null here because the else branch always continues.
                    val bestId = factotumPickMark(textToFindNormalized, group.second)
                    // add returns false for an id already marked in this section, so the repeat is
                    // skipped.
                    if (bestId == null || !seenAuthorIds.add(bestId))
                        continue
                    markable.add(CommentaryName(group.first, bestId))
                }

                marks.add(markable)
            }
            out.add(marks)
        }
        return out
    }
}
