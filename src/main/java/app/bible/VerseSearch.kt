/*
 * Finds study-aid, name and hard-word marks in verse text and returns them as character ranges.
 * loadAids reads the aid tables once per interface language. Under a lock it builds aidIndex,
 * which maps a first word or "@tag" to candidate phrases with the longest first, and cachedRanges;
 * matchAids calls loadAids before reading either. findMatches runs the aid, name and hard-word
 * passes over a chapter in that order, sharing one seen set so each aid or name is marked at most
 * once, and later passes drop marks that overlap earlier ones. searchVerses reuses the same
 * matchers to report the marks covering a single word.
 */
package app.bible

import android.content.Context
import app.ui2.Localization

object VerseSearch {
  /**
   * Set last in loadAids, after aidIndex and cachedRanges, so a lock-free reader that sees it for
   * the current language also sees the index built from it.
   */
  @JvmField @Volatile var cachedAids: List<BibleTopic>? = null
  @JvmField @Volatile var cachedKey: String? = null // localization
  /**
   * Verse ids expanded from the first/last pairs of aids that contain a "*@" word; in these verses
   * matchAids also looks words up by their tag.
   */
  @JvmField @Volatile var cachedRanges: Set<Int> = emptySet()
  @JvmField val lock = Any()

  @JvmField @Volatile var aidIndex: LinkedHashMap<String, List<Pair<BibleTopic, List<String>>>>? = null
  /**
   * Orders candidate phrases by word count, most words first, so longer phrases are tried and
   * claim their words before shorter ones.
   */
  @JvmField val aidMerger: Comparator<Pair<BibleTopic, List<String>>> = compareByDescending { it.second.size }

  /**
   * Takes the word at index endOffset and returns every aid or name mark overlapping it, paired
   * with its BibleTopic or AzName; an out-of-range index gives an empty list, and fresh seen sets
   * mean no earlier verse suppresses a match.
   */
  fun searchVerses(context: Context, study: DictionaryDb, version: String, verseId: Int, text: String, endOffset: Int, switches: AidSwitches): List<Pair<AidMark, Any>> {
    val item = WordSplitter.splitWords(text).getOrNull(endOffset) ?: return emptyList()
    val matches = ArrayList<Pair<AidMark, Any>>()
    if (switches.customs || switches.symbols) {
      val result = matchAids(context, verseId, text, switches, HashSet()) { study.getStrongNumbers(verseId, version).map { it.orEmpty() } }
      for (mark in result)
        // Inclusive-range overlap test: a mark 3..9 and a word 8..12 overlap because 3 <= 12 and 8
        // <= 9.
        if (mark.range.first <= item.last && item.first <= mark.range.last) {
          val aid = findAidById(context, mark.key)
          if (aid != null) matches.add(Pair(mark, aid))
        }
    }
    if (switches.names) {
      // The divisions read verseId as book*1000000 + chapter*1000 + verse, so 43003016 gives book
      // 43, chapter 3; a verse without names yields an empty map and so no name marks.
      val names = study.chapterNames(verseId / 1000000, verseId / 1000 % 1000)[verseId] ?: emptyMap()
      val results = matchNames(study, version, verseId, text, names, HashSet(), null)
      for (mark in results)
        if (mark.range.first <= item.last && item.first <= mark.range.last) {
          // Name marks carry the AzName id as their key, so the entry is found by comparing ids as
          // strings.
          val entry = names.values.firstOrNull { "${it.id}" == mark.key }
          if (entry != null) matches.add(Pair(mark, entry))
        }
    }
    return matches
  }

  fun findAidById(context: Context, id: String): BibleTopic? {
    // A linear scan over the cached list on every call.
    return loadAids(context).firstOrNull { it.id == id }
  }

  fun loadAids(context: Context): List<BibleTopic> {
    // Lock-free fast path; the check is repeated inside the lock so only one thread parses the
    // files after a language change.
    val l0 = cachedAids; if (l0 != null && cachedKey == Localization.language) return l0
    return synchronized(lock) {
      val lang = Localization.language
      val early = cachedAids
      if (early != null && cachedKey == lang) return early
      // A failure while reading the localized file empties both tables, while a missing
      // azwords.tsv drops only its own rows; asset rows come first in the combined list.
      val loaded = runCatching {
        val other = BibleVersions.loadLocalizedFile(context, "study/aids.tsv").map(BibleTopic::parse).toList()
        val resources = runCatching { context.assets.open("study/azwords.tsv").bufferedReader().readLines().map(BibleTopic::parse).toList() }.getOrDefault(emptyList())
        resources + other
      }.getOrDefault(emptyList())

      val aids = ArrayList<Pair<BibleTopic, List<String>>>().apply {
        for (item in loaded) for (entry in item.entries.orEmpty())
          add(Pair(item, entry.split(' ').filter { it.isNotEmpty() }))
      }.filter { it.second.isNotEmpty() }.groupBy {
        // The key is the first word: "*@X" becomes "@x", and any other word loses its "@tag"
        // suffix, so "Holy@G40 Spirit" is filed under "holy".
        val first = it.second.first()
        if (first.startsWith("*@")) "@" + first.substring(2).lowercase()
        else first.substringBefore('@').lowercase()
      }.mapValues { pair -> pair.value.sortedWith(aidMerger) }
      aidIndex = LinkedHashMap(aids)

      // aids with any word starting with *@
      val ignoreAids = loaded.filter { item -> item.entries.orEmpty().any { entry -> entry.split(' ').any { it.startsWith("*@") } } }
      val ignoreRanges = ArrayList<Int>().apply {
        for (item in ignoreAids) addAll(buildSet<Int> {
          // verse ids are stored as first/last pairs
          val ids = item.startOffsets ?: LongArray(0)
          var i = 0
          while (i < ids.size) {
            val first = ids[i]
            val last = ids[i + 1]
            // Only ordered pairs spanning fewer than 200 ids are expanded, and ids divisible by
            // 1000 are skipped; for example, the pair 1001000..1001003 adds 1001001 to 1001003.
            if (last - first < 200L && first <= last) {
              for (id in first..last) if (id % 1000 != 0L) add(id.toInt())
            }
            i += 2
          }
        })
      }
      cachedRanges = ignoreRanges.toSet()
      cachedAids = loaded
      cachedKey = lang
      loaded
    }
  }

  // parses "a-b,c-d" into a flat array of bounds
  fun parseRanges(s: String): LongArray {
    // Each '-'-separated number is appended in order, so "1-5,10-12" yields [1, 5, 10, 12]; a
    // non-numeric part throws NumberFormatException.
    val parts = s.split(',').filter { it.isNotEmpty() }
    val bounds = ArrayList<Long>()
    for (part in parts) bounds.addAll(part.split('-').map { it.toLong() })
    return bounds.toLongArray()
  }

  /**
   * Returns marks keyed by verse number, each list sorted by start offset; verses without marks
   * are absent, and with every switch off the map is empty.
   */
  fun findMatches(context: Context, study: DictionaryDb, version: String, book: Int, chapter: Int, verses: List<Pair<Int, String>>, switches: AidSwitches): Map<Int, List<AidMark>> {
    val secondaryAids = switches.symbols
    val primaryAids = switches.customs
    val names = switches.names
    val hardWords = switches.hard
    if (!hardWords && !names && !primaryAids && !secondaryAids) return emptyMap()
    val marks = HashMap<Int, MutableList<AidMark>>()
    // Shared across all verses and passes, so an aid or name matched in one verse is not marked
    // again later in the chapter.
    val seen = HashSet<String>()

    if (primaryAids || secondaryAids) {
      for ((verse, text) in verses) {
        val verseId = VerseIds.compose(book, chapter, verse)
        for (mark in matchAids(context, verseId, text, switches, seen) { study.getStrongNumbers(verseId, version).map { it.orEmpty() } })
          marks.getOrPut(verse) { ArrayList() }.add(mark)
      }
    }

    if (names) {
      val chapterNames = study.chapterNames(book, chapter)
      val unique = ArrayList<AzName>().apply {
        for (verseNames in chapterNames.values) addAll(verseNames.values)
      }.distinctBy { it.id }
      // chapters with many names get only ten of them marked
      val allowed = if (unique.size > 25) unique.sortedWith(compareBy { it.name }).take(10).map { it.id }.toSet() else null
      for ((verse, text) in verses) {
        val verseNames = chapterNames[VerseIds.compose(book, chapter, verse)] ?: continue
        for (mark in matchNames(study, version, VerseIds.compose(book, chapter, verse), text, verseNames, seen, allowed)) {
          val existing = marks.getOrPut(verse) { ArrayList() }
          // A name is dropped if it overlaps any mark already placed in that verse.
          if (existing.none { it.range.first <= mark.range.last && mark.range.first <= it.range.last }) existing.add(mark)
        }
      }
    }

    if (hardWords) {
      val dictionary = BibleVersions.loadHardWords(context)
      var found: Map<Int, List<IntRange>> = emptyMap()
      if (dictionary.isNotEmpty()) {
        val isKjv = version.equals("KJV", ignoreCase = true)
        // Holds the dictionary words already marked, so each hard word is marked only at its first
        // occurrence in the chapter.
        val used = HashSet<Any?>()
        val byVerse = HashMap<Int, MutableList<IntRange>>()
        for ((verse, text) in verses) {
          for (range in WordSplitter.splitWords(text)) {
            // keep only the leading letters of the word
            var word = text.substring(range)
            // For example, "Lord's" at 10..15 is cut to "Lord", and the mark becomes 10 until 14.
            for (i in 0 until word.length) if (!word[i].isLetter()) {
              word = word.substring(0, i)
              break
            }
            val entry = dictionary[word.lowercase()]
            // Entries flagged oldWord are marked only when the version is KJV.
            if (entry != null && (!entry.oldWord || isKjv) && used.add(entry.word))
              byVerse.getOrPut(verse) { ArrayList() }.add(range.first until range.first + word.length)
          }
        }
        found = byVerse
      }
      for ((verse, ranges) in found) {
        val existing = marks.getOrPut(verse) { ArrayList() }
        for (range in ranges) {
          if (existing.any { it.range.first <= range.last && range.first <= it.range.last }) continue
          val text = verses.firstOrNull { it.first == verse }?.second ?: continue
          // The mark key is the marked text in lowercase.
          existing.add(AidMark(range, ItemKind.HARD, text.substring(range).lowercase()))
        }
      }
    }

    return marks.filterValues { it.isNotEmpty() }.mapValues { entry -> entry.value.sortedWith(compareBy { it.range.first }) }
  }

  /**
   * Pairs the i-th word with the i-th Strong number. A word is marked only if its code maps to a
   * name in opsNames that is not yet in seen and is allowed by constrain, and the word is
   * capitalized with the name's first letter; a failed lookup gives no numbers and so no marks.
   */
  fun matchNames(study: DictionaryDb, version: String, verseId: Int, initial: String, opsNames: Map<String, AzName>, seen: HashSet<String>, constrain: Set<Long>?): List<AidMark> {
    if (opsNames.isEmpty()) return emptyList()
    val strongIds: List<String> = runCatching { study.getStrongNumbers(verseId, version).map { it.orEmpty() } }.getOrDefault(emptyList())

    var idx = 0
    val matches = WordSplitter.splitWords(initial).mapNotNull { r ->
      val sid = strongIds.getOrNull(idx++) ?: return@mapNotNull null
      val book = normalizeBookCode(sid) ?: return@mapNotNull null
      val record = opsNames[book] ?: return@mapNotNull null
      val key = "n${record.id}"
      // Name keys carry an "n" prefix, so they don't collide with aid ids in a shared seen set.
      if (seen.contains(key)) return@mapNotNull null
      if (constrain != null && !constrain.contains(record.id)) return@mapNotNull null
      val word = initial.substring(r)
      if (!word.first().isUpperCase() || !word.first().equals(record.name.first(), true)) return@mapNotNull null

      seen += key
      AidMark(r, ItemKind.NAME, record.id.toString())
    }
    return matches
  }

  /**
   * Walks the words left to right and tries each candidate phrase starting at a word. A phrase
   * matches when its category switch is on, it applies to the verse, all of its words are
   * unclaimed, and each word and optional tag agree with the text. Matched words are then claimed
   * in usedWords, and the aid id goes into seen.
   */
  fun matchAids(context: Context, verseId: Int, initial: String, switches: AidSwitches, seen: HashSet<String>, tags: () -> List<String>): List<AidMark> {
    loadAids(context)
    val index = aidIndex ?: return emptyList()
    // Tags are fetched only when a tag-lookup verse or an "@" entry needs them.
    val tagList by lazy { tags() }

    val ranges = WordSplitter.splitWords(initial)
    // Curly apostrophes become straight ones, so the text matches entries typed with a plain
    // apostrophe.
    val all = ranges.map { initial.substring(it).replace('\u2019', '\'') }
    val lowercased = all.map { it.lowercase() }
    val matches = ArrayList<AidMark>()
    val usedWords = BooleanArray(ranges.size)

    // in these verses aids are also looked up by the word's tag
    val regular = cachedRanges.contains(verseId)
    wordIds@ for (wi in all.indices) {
      var matchingEntries = index[lowercased[wi]]
      var left: List<Pair<BibleTopic, List<String>>>? = null
      if (regular) {
        val tag = tagList.getOrNull(wi)
        if (tag != null) left = index["@" + tag.lowercase()]
      }
      // When both lookups hit, the lists are merged and re-sorted so longer phrases still come
      // first.
      matchingEntries = if (left == null) matchingEntries
      else if (matchingEntries == null) left
      else (left + matchingEntries).sortedWith(aidMerger)
      if (matchingEntries == null) continue@wordIds

      entries@ for (match in matchingEntries) {
        val item = match.first
        val words = match.second
        if (seen.contains(item.id)) continue@entries  // already matched

        // Ordinals 2 and 5 both follow customs, and 3 and 4 follow symbols.
        val applicable = when (item.categoryType.ordinal) {
          0 -> switches.hard
          1 -> switches.names
          2 -> switches.customs
          3, 4 -> switches.symbols
          5 -> switches.customs
          else -> throw NoWhenBranchMatchedException()
        }
        if (!applicable) continue@entries

        // skip unless the aid applies to this verse
        val inVerse = !WordSplitter.containsVerse(item.endOffsets, verseId) &&
            (item.published || WordSplitter.containsVerse(item.startOffsets, verseId))
        if (!inVerse) continue@entries

        // check if all words are available
        if (wi + words.size > ranges.size) continue@entries
        for (x in wi until (wi + words.size)) if (usedWords[x]) continue@entries

        // each word must match the text and, when it has one, the tag after '@'
        val mismatch = words.indices.any { w ->
          val entry = words[w]
          val word = entry.substringBefore('@')
          if (word != "*") {
            val lower = word.lowercase()
            // An all-lowercase entry word matches any casing, while a word with capitals must
            // match exactly; "*" matches any word, and a tag after '@' must equal the word's tag
            // exactly.
            if (word != (if (word == lower) lowercased[wi + w] else all[wi + w])) return@any true
          }
          if (!entry.contains('@')) return@any false
          tagList.getOrNull(wi + w) != entry.substringAfter('@')
        }
        if (mismatch) continue@entries

        // The mark spans from the start of the first word to the end of the last, including the
        // text between them.
        val range = IntRange(ranges[wi].first, ranges[wi + words.size - 1].last)
        val mark = AidMark(range, item.categoryType, item.id)

        matches += mark
        for (x in wi until (wi + words.size)) usedWords[x] = true
        seen += item.id
      }
    }
    return matches
  }

}
