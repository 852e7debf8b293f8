/*
 * Answers a free-text Bible question by ranking verse ids from several signals held in a search
 * database and a study dictionary. search tokenizes the query and matches it against curated topic
 * phrases and Nave topics, or else picks a single dominant dictionary word. It then gathers
 * per-word evidence (lemma verse lists, module text matches, note matches) and section scores, and
 * merges them into scored verses, a shortlist and the sections to display. The database handle,
 * topic list and verse frequencies load lazily on first use and are reused by later queries.
 * Companion helpers hold the fixed word lists, accent folding and section scoring.
 */
package app.bible

import app.io.Database
import android.content.Context
import app.bible.ui.getLocalizedString
import app.ui2.BibleText
import kotlin.math.ln

class SearchEngine(val context: Context, val study: DictionaryDb) {
    private val db: Database by lazy { Database(context) }

    /** The search database. */
    fun getDatabase(): Database = db

    private val topics: List<ListTopic> by lazy { db.topics() }
    /**
     * Verse id to a frequency count; scoring adds ln(count + 1), so common verses rank slightly
     * higher.
     */
    private val freq: Map<Int, Int> by lazy { db.verseFrequencies() }

    companion object {
    /**
     * tokenize drops these words, so question filler such as "bible" or "verses" never becomes a
     * search term.
     */
    val stopWords = setOf(
        "a", "an", "the", "of", "in", "on", "at", "to", "for", "and", "or", "but", "is", "are",
        "was", "were", "be", "what", "does", "do", "did", "say", "says", "about", "bible",
        "scripture", "scriptures", "tell", "teach", "teaches", "me", "us", "we", "you", "how",
        "why", "who", "when", "where", "which", "with", "by", "from", "his", "her", "their",
        "its", "it", "as", "that", "this", "these", "those", "verses", "verse", "passages",
    )
    /**
     * Strips a leading question such as "what does the bible say about"; the lazy .*? stops at the
     * first listed verb.
     */
    val questionPattern = Regex(
        "^\\s*(what|who|where|when|how|why)\\b.*?\\b(say|says|said|teach|teaches|tell|tells|is|are|was|were|did|does)\\b(\\s+(about|of))?\\s*"
    )
    /**
     * findStrongestEntry skips these words, so they never become the dominant entry.
     */
    val themeWords = setOf(
        "god", "lord", "faith", "grace", "hope", "joy", "love", "peace", "spirit", "word", "christ",
    )
    /**
     * Words that need no topic coverage when search decides whether the topic picks explain the
     * whole query.
     */
    val connectorWords = setOf(
        "and", "or", "versus", "vs", "with", "without", "through", "by",
        "jesus", "christ", "god",
    )

    /** Maps every character of [variants] to [base]. */
    fun fold(map: MutableMap<Char, Char>, base: Char, variants: String) {
        for (x in variants) map[x] = base
    }

    /**
     * Used only by findStrongForSpelling after lowercasing, so only lowercase variants are listed;
     * each escaped string maps its characters onto the single escaped base before it.
     */
    val accentFolds: Map<Char, Char> = buildMap {
        fold(this, 'a', "àáâãäāăąǎ")
        fold(this, 'e', "èéêëēĕėęěᵉ")
        fold(this, 'i', "ìíîïīĭįǐ")
        fold(this, 'o', "òóôõöōŏőǒ")
        fold(this, 'u', "ùúûüūŭůűǔ")
        fold(this, 'c', "ç")
        fold(this, 's', "ṣśš")
        fold(this, 't', "ṭ")
        fold(this, 'h', "ḥ")
        fold(this, 'z', "ẓ")
        fold(this, 'y', "ýÿ")
        fold(this, '\u03b1', "\u03ac\u1f00\u1f01\u1f02\u1f03\u1f04\u1f05\u1f06\u1f07\u1f70\u03ac\u1f80\u1f81\u1f82\u1f83\u1f84\u1f85\u1f86\u1f87\u1fb0\u1fb1\u1fb2\u1fb3\u1fb4\u1fb6\u1fb7")
        fold(this, '\u03b5', "\u03ad\u1f10\u1f11\u1f12\u1f13\u1f14\u1f15\u1f72\u03ad")
        fold(this, '\u03b7', "\u03ae\u1f20\u1f21\u1f22\u1f23\u1f24\u1f25\u1f26\u1f27\u1f74\u03ae\u1f90\u1f91\u1f92\u1f93\u1f94\u1f95\u1f96\u1f97\u1fc2\u1fc3\u1fc4\u1fc6\u1fc7")
        fold(this, '\u03b9', "\u03af\u03ca\u0390\u1f30\u1f31\u1f32\u1f33\u1f34\u1f35\u1f36\u1f37\u1f76\u03af\u1fd0\u1fd1\u1fd2\u0390\u1fd6\u1fd7")
        fold(this, '\u03bf', "\u03cc\u1f40\u1f41\u1f42\u1f43\u1f44\u1f45\u1f78\u03cc")
        fold(this, '\u03c5', "\u03cd\u03cb\u03b0\u1f50\u1f51\u1f52\u1f53\u1f54\u1f55\u1f56\u1f57\u1f7a\u03cd\u1fe0\u1fe1\u1fe2\u03b0\u1fe6\u1fe7")
        fold(this, '\u03c9', "\u03ce\u1f60\u1f61\u1f62\u1f63\u1f64\u1f65\u1f66\u1f67\u1f7c\u03ce\u1fa0\u1fa1\u1fa2\u1fa3\u1fa4\u1fa5\u1fa6\u1fa7\u1ff2\u1ff3\u1ff4\u1ff6\u1ff7")
        fold(this, '\u03c1', "\u1fe4\u1fe5")
        fold(this, '\u03c3', "\u03c2")
    }
    /**
     * search reports the first element of each pair as a theme when any query word is in its set;
     * for example "moses" yields "exodus".
     */
    val topicGroups = listOf(
        "paul" to setOf("paul", "journeys", "journey", "missionary"),
        "exodus" to setOf("exodus", "wilderness", "moses"),
        "christ" to setOf("jesus", "christ"),
        "kings" to setOf("kings", "king", "judah", "israel", "divided"),
        "tribes" to setOf("tribes", "tribe", "jacob"),
        "temples" to setOf("temple", "temples", "solomon", "herod"),
        "tabernacle" to setOf("tabernacle"),
        "feasts" to setOf("feast", "feasts", "festival", "festivals", "passover", "pentecost"),
        "adam" to setOf("genealogy", "genealogies", "adam", "descent"),
    )
    /**
     * Example: "What does the Bible say about love and grace?" loses "what does " to
     * questionPattern, and the stop-word filter then leaves [love, grace].
     */
    fun tokenize(raw: String): List<String> {
        // The curly apostrophe is normalized so the [a-z'] pattern keeps words like "pharaoh's"
        // whole.
        val cleaned = raw.lowercase().replace('’', '\'')
        val core = questionPattern.replace(cleaned, "")
        // Only ASCII letters and apostrophes form words, so accented or non-Latin letters split a
        // word; distinct keeps the first occurrence's order.
        return Regex("[a-z']+").findAll(core)
            .map { it.value }
            .filter { it !in stopWords }
            .distinct()
            .toList()
    }

    /**
     * Gives each verse the highest share offered by any section, not a sum, and records that
     * section's label in reason.
     */
    fun accumulateScores(
        union: HashMap<Int, Double>,
        reason: HashMap<Int, String>,
        sects: List<SmartGroup>,
        weight: Double,
        label: (SmartGroup) -> String,
    ) {
        for (section in sects) {
            val parts = section.ids.size.coerceAtLeast(1)
            // Smaller sections weigh more per verse.
            val share = (12.0 / parts).coerceIn(0.3, 1.0) * weight
            // Example with weight 4.0: a 4-verse section gives 12/4 = 3, clamped to 1.0, so 4.0
            // per verse; a 40-verse section gives 0.3 * 4.0 = 1.2.
            for (v in section.ids) {
                // The strict comparison means that, on an equal share, the earlier section keeps
                // both the score and the label.
                if (share > (union[v] ?: 0.0)) { union[v] = share; reason[v] = label(section) }
            }
        }
    }
    }

    /**
     * Returns null when tokenize leaves no words, for example for "What does the Bible say?".
     */
    fun search(raw: String, modules: List<BibleText>): SmartResult? {
        val words = tokenize(raw)
        if (words.isEmpty()) return null
        val cleaned = raw.lowercase().replace('’', '\'')
        // All words are kept, stop words included, and the string is padded with spaces, so "
        // $phrase " matches whole words only: " love " matches but "glove" does not.
        val query = " " + Regex("[a-z']+").findAll(cleaned).joinToString(" ") { it.value } + " "

        // Topics whose phrases occur in the query, longest phrases first.
        val phraseHits = ArrayList<Pair<ListTopic, String>>()
        for (topic in topics) {
            val matched = topic.phrases.filter { query.contains(" $it ") }
            phraseHits.addAll(matched.map { topic to it })
        }
        // Longest phrases come first, so a long phrase claims its words before a shorter
        // overlapping one can.
        val sortedHits = phraseHits.sortedWith(compareByDescending { it.second.length })
        val covered = HashSet<String>()
        val picks = ArrayList<Pair<ListTopic?, StudyEntry?>>()
        var multiWord = false
        // Greedy pick: each topic is taken at most once, and a phrase is skipped if any of its
        // tokens is already covered or it has only stop words; with "fruit of the spirit" picked,
        // a later "spirit" phrase is skipped.
        for ((topic, phrase) in sortedHits) {
            val phraseWords = tokenize(phrase)
            if (picks.any { it.first == topic }) continue
            if (phraseWords.any { it in covered }) continue
            if (phraseWords.isEmpty()) continue
            picks.add(topic to null)
            covered.addAll(phraseWords)
            if (phrase.contains(' ')) multiWord = true
        }

        // Complete the topic picks with Nave topics for the remaining words.
        val groups: List<Pair<ListTopic?, StudyEntry?>> = run {
            // With no phrase pick there are no groups, and the later single-entry or Nave fallback
            // applies.
            if (picks.isEmpty()) return@run emptyList()
            for (w in words) {
                if (w in covered || w in connectorWords) continue
                // When only single-word phrases were picked, any leftover word that is a strong
                // dictionary entry abandons grouping entirely.
                if (!multiWord && findStrongestEntry(listOf(w)) != null) return@run emptyList()
                val nave = study.findNaveTopic(w)
                    ?: getAlternateForms(w).firstNotNullOfOrNull { study.findNaveTopic(it) }
                if (nave != null) {
                    picks.add(null to nave)
                    covered.add(w)
                }
            }
            // Picks are kept only if a multi-word phrase matched or every word is covered;
            // otherwise grouping is dropped.
            val allCovered = words.all { it in covered || it in connectorWords }
            if (multiWord || allCovered) picks else emptyList()
        }

        // Phrase picks precede Nave picks, so this is the topic of the longest matched phrase.
        val topic = groups.firstNotNullOfOrNull { it.first }
        // Only searched when no curated topic applies; its own word is then left out of the
        // evidence words.
        val strongest = if (topic == null) findStrongestEntry(words) else null
        val rest = if (strongest != null) {
            words.filter { it != strongest.word.lowercase() }
        } else {
            words
        }
        // The Nave entry comes from the strongest word, else the first Nave group, else the whole
        // query and then each word or its alternate forms.
        val nave: StudyEntry? = when {
            strongest != null -> study.findNaveTopic(strongest.word)
            groups.isNotEmpty() -> groups.firstNotNullOfOrNull { it.second }
            else -> study.findNaveTopic(words.joinToString(" "))
                ?: words.firstNotNullOfOrNull { w ->
                    study.findNaveTopic(w)
                        ?: getAlternateForms(w).firstNotNullOfOrNull { study.findNaveTopic(it) }
                }
        }
        // Each pick sets exactly one side of its pair, topic or Nave entry, which supplies the
        // label.
        val labels = if (groups.size >= 2) {
            groups.map { (t, n) -> t?.name ?: n!!.title }
        } else {
            emptyList()
        }

        val senses = ArrayList<WordSense>()
        val relatedWords = ArrayList<String>()
        // Both the raw lowercase letters, apostrophes, spaces and hyphens and the joined tokens
        // are looked up; distinct drops the second when they are equal, as for "Love?" giving
        // "love" twice.
        val phrases = listOf(
            Regex("[a-z' -]+").findAll(raw.lowercase()).joinToString(" ") { it.value }.trim(),
            words.joinToString(" "),
        ).distinct()
        val meaningStrongs = LinkedHashSet<String>()
        for (p in phrases) {
            db.rawQuery2("SELECT strong FROM meaning WHERE word = ?", arrayOf(p)).use { h ->
                val c = h.cursor
                while (c.moveToNext()) meaningStrongs.add(c.getString(0))
            }
        }
        // The gloss falls back to the Strong's id when the lexicon has no entry or a blank gloss.
        val meaningSenses = meaningStrongs.map { s ->
            WordSense(s, 0, study.lexiconEntry(s)?.gloss?.takeIf { it.isNotBlank() } ?: s)
        }
        val topicSenses = (topic?.strongs ?: emptyList()).map { s ->
            WordSense(s, 0, study.lexiconEntry(s)?.gloss?.takeIf { it.isNotBlank() } ?: s)
        }
        // Topic senses come before meaning senses, and later duplicates of a Strong's id are
        // dropped.
        val extraSenses = (topicSenses + meaningSenses).distinctBy { it.strong }

        // Per-word evidence: lemma hits, text hits in the modules and note hits.
        val evidence = LinkedHashMap<String, WordEvidence>()
        for (w in rest) {
            val synonyms = getSynonyms(w)
            relatedWords.addAll(synonyms)
            // Only lemma forms used at least 5 times are counted, and at most the 10 most used.
            val family = db.rawQuery2(
                "SELECT strong, uses FROM family WHERE form = ? AND uses >= 5 ORDER BY uses DESC LIMIT 10",
                arrayOf(w)
            ).use { h ->
                val rows = mutableListOf<Pair<String, Int>>()
                val c = h.cursor
                while (c.moveToNext()) rows.add(c.getString(0) to c.getInt(1))
                rows
            }
            val wordSenses = family.map { (strong, uses) ->
                WordSense(strong, uses, study.lexiconEntry(strong)?.gloss?.takeIf { it.isNotBlank() } ?: strong)
            }
            senses.addAll(wordSenses)
            val lemmaHits = HashMap<Int, String>()
            for (sense in wordSenses) {
                // Senses arrive in descending use, so a verse keeps the gloss of its most used
                // lemma.
                for (v in getLemmaIds(sense.strong)) {
                    if (lemmaHits[v] == null) lemmaHits[v] = sense.gloss
                }
            }
            val textHits = HashSet<Int>()
            for (module in modules) textHits.addAll(module.versesContaining(synonyms))
            // Text and note matches use the synonym list, which includes the word's own alternate
            // forms.
            evidence[w] = WordEvidence(lemmaHits, textHits, getNoteTexts(synonyms))
        }

        val sections: List<SmartGroup> = when {
            topic != null -> topic.meanings
            nave != null -> getNaveSections(nave.id)
            else -> emptyList()
        }
        val union = HashMap<Int, Double>()
        val reason = HashMap<Int, String>()
        // All section verses share one label, and a curated topic weighs 4.0 against 3.0 for Nave
        // sections.
        val source = if (topic != null) getLocalizedString("Meaning") else getLocalizedString("Nave's")
        accumulateScores(union, reason, sections, if (topic != null) 4.0 else 3.0) { source }
        if (topic != null) {
            for (section in topic.meanings) {
                val first = section.ids.firstOrNull() ?: continue
                // The first verse of each meaning section gets 3.0 on top of its share; in a
                // 3-verse section it scores 4.0 + 3.0 = 7.0.
                union[first] = (union[first] ?: 0.0) + 3.0
            }
        }

        // Verse sets per group, later used to reward verses that appear in two or more groups.
        val groupVerses = groups.map { (t, n) ->
            val sects = t?.meanings ?: n?.let { getNaveSections(it.id) } ?: emptyList()
            val ids = HashSet<Int>()
            for (s in sects) ids.addAll(s.ids)
            ids
        }
        if (groups.size >= 2) {
            groups.forEachIndexed { index, (t, n) ->
                if (index == 0 && topic != null) return@forEachIndexed
                val sects = t?.meanings ?: n?.let { getNaveSections(it.id) } ?: return@forEachIndexed
                // As shares are maxima, a verse already at 4.0 keeps it against these 2.0-weighted
                // shares.
                accumulateScores(union, reason, sects, 2.0) { t?.name ?: n?.title ?: "" }
            }
        }

        val candidates = HashSet<Int>()
        for (ev in evidence.values) {
            candidates.addAll(ev.lemmaHits.keys)
            candidates.addAll(ev.textHits)
            candidates.addAll(ev.noteHits.keys)
        }
        // Section verses become candidates only without a strongest entry; otherwise only evidence
        // verses are scored.
        if (strongest == null) candidates.addAll(union.keys)
        // Up to 3 words every word must hit; with more, one may miss: 3 words need 3, 4 need 3, 5
        // need 4.
        val needed = if (evidence.size <= 3) evidence.size else evidence.size - 1

        val scored = ArrayList<SmartVerse>()
        for (v in candidates) {
            var score = union[v] ?: 0.0
            val why = LinkedHashSet<String>()
            reason[v]?.let { why.add(it) }
            var wordsHit = 0
            var lexical = false
            for (ev in evidence.values) {
                val lemma = ev.lemmaHits[v]
                // Per word, a lemma hit adds 2.0, a text hit 1.0 and a note hit 1.0; only lemma
                // and text hits count as lexical.
                var part = if (lemma != null) {
                    why.add(lemma)
                    lexical = true
                    2.0
                } else {
                    0.0
                }
                if (v in ev.textHits) {
                    part += 1.0
                    lexical = true
                }
                ev.noteHits[v]?.let {
                    part += 1.0
                    why.add(it)
                }
                if (part > 0.0) wordsHit++
                score += part
            }
            if (groups.size >= 2 && groupVerses.count { v in it } >= 2) score += 4.0
            // A verse is kept with no evidence words, with enough words hit, or with a section
            // score; with a strongest entry it also needs evidence words.
            if ((evidence.isEmpty() || wordsHit >= needed || union[v] != null) &&
                (strongest == null || evidence.isNotEmpty())
            ) {
                // Example: a verse with frequency 9 and score 3.0 totals ln(10) + 3.0, about 5.30,
                // and drops to 3.30 with no lexical hit.
                var total = ln((freq[v] ?: 0) + 1.0) + score
                if (!lexical) total -= 2.0
                scored.add(SmartVerse(v, total, why.toList()))
            }
        }
        if (scored.size > 1) scored.sortWith(compareByDescending { it.score })

        // Note matches alone do not count as matching the query's words.
        val matchesWords: (SmartVerse) -> Boolean = { sv ->
            evidence.values.any { ev -> sv.id in ev.lemmaHits || sv.id in ev.textHits }
        }
        val top: List<SmartVerse> = when {
            strongest != null -> emptyList()
            groups.size >= 2 -> {
                val shared = scored.filter { sv -> groupVerses.count { sv.id in it } >= 2 }
                // With two or more evidence words, commentary notes are searched with one
                // parenthesized OR group per word, as "(love OR loved) (fear)", so each word must
                // match one of its forms.
                val commentary: Set<Int> = if (rest.size >= 2) {
                    db.rawQuery2(
                        "SELECT n.ranges FROM notes_fts f JOIN notes n ON n.id = f.docid " +
                            "WHERE notes_fts MATCH ? AND n.kind = 'commentary' LIMIT 200",
                        arrayOf(rest.joinToString(" ") { w -> getAlternateForms(w).joinToString(" OR ", "(", ")") })
                    ).use { h ->
                        val ids = HashSet<Int>()
                        val c = h.cursor
                        while (c.moveToNext()) ids.addAll(BibleVersions.parseVerseRanges(c.getString(0)))
                        ids
                    }
                } else {
                    emptySet()
                }
                // The order is word matches, then commentary verses outside the shared set, then
                // shared verses, deduplicated and capped at 15.
                val noted = scored.filter { it.id in commentary && it !in shared }
                (scored.filter(matchesWords) + (noted + shared)).distinctBy { it.id }.take(15)
            }
            topic != null -> {
                val byVerse = scored.associateBy { it.id }
                // The topic's chosen verses are added only if scoring kept them.
                val featured = topic.chosenMeanings.mapNotNull { byVerse[it] }
                (scored.filter(matchesWords) + featured).distinctBy { it.id }.take(20)
            }
            else -> {
                // At most two verses per chapter.
                val perChapter = HashMap<Int, Int>()
                // Verse id / 1000 is the chapter key, so ids 1001001 and 1001002 count against the
                // same chapter.
                scored.filter(matchesWords).filter { sv ->
                    val n = (perChapter[sv.id / 1000] ?: 0) + 1
                    perChapter[sv.id / 1000] = n
                    n <= 2
                }.take(15)
            }
        }

        // Sections are narrowed only with a strongest entry and leftover words: a section stays if
        // it holds a scored verse or its label contains an alternate form of a word.
        val shownSections: List<SmartGroup> = if (strongest == null || rest.isEmpty()) {
            sections
        } else {
            val hitVerses = scored.mapTo(HashSet()) { it.id }
            val relevant = sections.filter { sect ->
                sect.ids.any { it in hitVerses } ||
                    rest.any { w -> getAlternateForms(w).any { sect.label.lowercase().contains(it) } }
            }
            // If nothing is relevant the original list is returned, which the identity test below
            // treats as not narrowed.
            if (relevant.isEmpty()) sections else relevant
        }

        // New Testament cross references from the Old Testament verses shown.
        val crossRefSource = modules.firstOrNull { it.id == BibleVersions.all().first().code }
        var crossRefs: List<Int> = emptyList()
        if (strongest != null && rest.isNotEmpty() && shownSections !== sections) {
            val oldTestament = shownSections.flatMap { it.ids }.filter { it < 40000000 }
            val hitVerses = scored.mapTo(HashSet()) { it.id }
            val inHits = oldTestament.filter { it in hitVerses }
            val refs = ArrayList<Int>()
            // Hit verses are preferred as sources. At most 60 sources, each giving its 6 lowest
            // New Testament target ids, and at most 40 results.
            for (v in (if (inHits.isNotEmpty()) inHits else oldTestament).take(60)) {
                val list = crossRefSource?.crossReferences(v) ?: emptyList()
                refs.addAll(list.map { it.toStart }.filter { it >= 40000000 }.sorted().take(6))
            }
            // Targets from different sources are merged, deduplicated and returned in ascending id
            // order.
            crossRefs = refs.filter { it >= 40000000 }.distinct().sorted().take(40)
        }

        // Word senses go by descending use before topic and meaning senses; the first sense per
        // Strong's id wins.
        val allSenses = (senses.distinctBy { it.strong }.sortedWith(compareByDescending { it.uses }) + extraSenses)
            .distinctBy { it.strong }
        val themes = topicGroups.filter { (_, keys) -> words.any { it in keys } }.map { it.first }
        return SmartResult(
            words, relatedWords.distinct(), allSenses, nave, strongest, top,
            shownSections, scored, themes, topic, labels, crossRefs,
        )
    }

    /**
     * Never returns an empty list: a word with no wordgroup rows maps to itself, which the OR
     * groups and label matching rely on.
     */
    fun getAlternateForms(word: String): List<String> {
        return db.rawQuery2(
            "SELECT alt FROM wordgroup WHERE form = ?",
            arrayOf(word)
        ).use { h ->
            val out = mutableListOf<String>()
            val c = h.cursor
            while (c.moveToNext()) {
                out.add(c.getString(0))
            }
            if (out.isEmpty()) out.add(word)
            out
        }
    }

    /**
     * Alternate forms of each synonym come first, then the word's own forms, with duplicates
     * removed.
     */
    fun getSynonyms(word: String): List<String> {
        val synonyms = db.rawQuery2(
            "SELECT alt FROM synonym WHERE word = ?",
            arrayOf(word)
        ).use { h ->
            val out = mutableListOf<String>()
            val c = h.cursor
            while (c.moveToNext()) {
                out.add(c.getString(0))
            }
            out
        }
        val result = getAlternateForms(word)
        val more = mutableListOf<String>()
        for (i in synonyms) {
            more.addAll(getAlternateForms(i))
        }
        return (more + result).distinct()
    }

    /**
     * Only the first matching row is read; its comma-separated ids are parsed and non-numeric
     * pieces dropped, so "1001001,x,1001002" gives two ids.
     */
    fun getLemmaIds(strong: String): List<Int> {
        return db.rawQuery2(
            "SELECT ids FROM lemma WHERE strong = ?",
            arrayOf(strong)
        ).use { h ->
            val c = h.cursor
            if (c.moveToFirst()) {
                val idsString = c.getString(0)
                idsString.split(',').mapNotNull { it.toIntOrNull() }
            } else {
                emptyList()
            }
        }
    }

    /**
     * Subtopics keep their stored order; ones whose ranges parse to no verses are dropped, and a
     * blank label becomes the localized "Passages".
     */
    fun getNaveSections(topicId: Long): List<SmartGroup> {
        return db.rawQuery2(
            "SELECT label, refs FROM nave_sub WHERE topic = ? ORDER BY ord",
            arrayOf(topicId.toString())
        ).use { h ->
            val sects = mutableListOf<SmartGroup>()
            val c = h.cursor
            while (c.moveToNext()) {
                val refs = c.getString(1)
                val ids = BibleVersions.parseVerseRanges(refs)
                if (ids.isNotEmpty()) {
                    var label = c.getString(0)
                    if (label.isBlank()) label = getLocalizedString("Passages")
                    sects.add(SmartGroup(label, ids))
                }
            }
            sects
        }
    }

    fun getNoteTexts(words: List<String>): HashMap<Int, String> {
        val noteText = HashMap<Int, String>()
        // Only words made wholly of letters enter the MATCH expression, joined with OR; if none
        // remain no query runs and the map is empty.
        val allow = words.filter { it.all { ch -> ch.isLetter() } }
        val ftsQuery = allow.joinToString(" OR ")
        val explRows = if (ftsQuery.isNotEmpty())
            db.rawQuery2(
                "SELECT n.kind, n.ranges, n.title FROM notes_fts f JOIN notes n ON n.id = f.docid " +
                    "WHERE notes_fts MATCH ? AND kind <> 'reflection' AND kind <> 'glance'",
                arrayOf(ftsQuery)
            ).use { h ->
                val rows = mutableListOf<Triple<String, String, String>>()
                val c = h.cursor
                while (c.moveToNext()) rows.add(Triple(c.getString(0), c.getString(1), c.getString(2)))
                rows
            }
        else emptyList()
        for ((kind, ranges, rawTitle) in explRows) {
            val title = when (kind) {
                "commentary" -> getLocalizedString("Commentary note")
                "christ" -> getLocalizedString("Points to Christ: {0}", rawTitle)
                else -> rawTitle
            }
            for (v in BibleVersions.parseVerseRanges(ranges))
                // A verse keeps the title of the first note row that covers it.
                if (noteText[v] == null) noteText[v] = title
        }
        return noteText
    }

    /**
     * Returns the first word, in query order, whose exact case-insensitive dictionary match with
     * the highest count reaches 20 and has a Nave topic.
     */
    fun findStrongestEntry(words: List<String>): Record? {
        for (w in words) {
            if (w in themeWords) continue
            val hits = study.searchWords(10, w).filter { it.word.equals(w, ignoreCase = true) }
            val top = hits.maxByOrNull { it.count } ?: continue
            if (top.count >= 20 && study.findNaveTopic(top.word) != null) return top
        }
        return null
    }

    /**
     * Folds accents, strips marks and apostrophes, then looks up the most used Strong's id for
     * that spelling key; "Pharaoh's" becomes the key "pharaohs".
     */
    fun findStrongForSpelling(word: String): String? {
        val trimmed = word.trim()
        val sb = StringBuilder()
        for (ch in trimmed.lowercase()) {
            val folded = accentFolds[ch] ?: ch
            // Skip combining marks and Hebrew points left on a base letter.
            if (folded in '\u0300'..'\u036F' || folded in '\u0591'..'\u05C7') continue
            // Drop apostrophes/marks so "pharaoh's" still resolves.
            if (folded in "ʼʻ'’`ˊˋ-") continue
            sb.append(folded)
        }
        val key = sb.toString().trim()
        // An empty key or one with a space is never looked up.
        if (key.isEmpty() || key.contains(' ')) return null
        // Common plain words are not treated as spellings of a name.
        if (key.all { it in 'a'..'z' }) {
            val prevalence = db.rawQuery2(
                "SELECT MAX(uses) FROM family WHERE form = ?",
                arrayOf(key)
            ).use { h ->
                val c = h.cursor
                if (c.moveToFirst()) c.getInt(0) else 0
            }
            // A plain a-z key whose lemma forms reach 10 uses is treated as an ordinary word, not
            // a name.
            if (prevalence >= 10) return null
        }
        return db.rawQuery2(
            "SELECT strong FROM spelling WHERE key = ? ORDER BY uses DESC LIMIT 1",
            arrayOf(key)
        ).use { h ->
            val c = h.cursor
            if (c.moveToFirst()) c.getString(0) else null
        }
    }
}
