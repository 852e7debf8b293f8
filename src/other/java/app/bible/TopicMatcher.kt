/*
 * Assigns each word of a passage one key, taken from the strong values of the topics on the given
 * verses, or null. It first gathers those keys and their gloss words. It then pairs the words of
 * each translation with their tagged keys by relative position. For each word it tries, in turn, a
 * position vote, corpus counts, gloss matches and the words looked up per key. A last filter drops
 * weak matches for stop words.
 */
package app.bible

import kotlin.math.abs
import kotlin.math.max

internal class TopicMatcher(
    translations: F4.i_2,
    private val translationEntries: ArrayList<ChapterPair>,
    private val topicsByVerse: NameLookup,
    private val wordTexts: NameLookup,
) {
    /**
     * Word-to-key counts over the translations, used both as a fallback and by the stop-word
     * filter.
     */
    private val wordStats: Study = Study(translations)
    /**
     * Holds the article-stripped words of wordTexts per key, so each key is split once for the
     * life of this matcher.
     */
    private val wordCache = HashMap<String, Set<String>>()

    /** For each word of [text], the best matching key among the topics of [references], or null. */
    fun matchTopics(text: String, references: List<Int>): List<String?> {
        // An empty word list returns at once, before any lookup.
        val words = splitWords(text).map { text.substring(it) }
        if (words.isEmpty()) return emptyList()

        // Insertion order matters, because ties in the count and word-text fallbacks go to the
        // earliest key found.
        val strongs = LinkedHashSet<String>()
        val strongForms = HashMap<String, HashSet<String>>()
        for (reference in references) {
            for (topic in topicsByVerse(reference)) {
                // Topics whose key does not normalize are skipped, glosses included.
                val strong = normalizeBookCode(topic.strong) ?: continue
                strongs += strong
                for (gloss in splitWords(topic.gloss).map { topic.gloss.substring(it) }) {
                    strongForms.getOrPut(BibleVersions.stripLeadingArticle(gloss)) { HashSet() }
                        .add(strong)
                }
            }
        }

        // Maps an article-stripped word to (relative position 0..1, key) votes from every
        // translation.
        val formAlignments = HashMap<String, ArrayList<Pair<Float, String>>>()
        for (translation in translationEntries) {
            val translationWords = ArrayList<String>()
            val translationForms = ArrayList<String?>()
            for (reference in references) {
                val verseText = translation.first.verseText(reference) ?: continue
                val verseForms = translation.second.strongNumbers(reference, translation.first.book)
                val verseWords = splitWords(verseText).map { verseText.substring(it) }
                // Words and tags are paired by index, so a verse whose counts differ is left out.
                if (verseWords.size != verseForms.size) continue
                translationWords += verseWords
                translationForms += verseForms
            }
            // Positions are scaled to 0..1: with 5 words the stride is 4, so index 2 sits at 0.5,
            // and a single word sits at 0.
            val stride = max(1, translationWords.size - 1).toFloat()
            for (i in translationWords.indices) {
                val strong = translationForms[i] ?: continue
                formAlignments.getOrPut(BibleVersions.stripLeadingArticle(translationWords[i])) { ArrayList() }
                    .add(i / stride to strong)
            }
        }

        val stride = max(1, words.size - 1).toFloat()
        return words.mapIndexed { i, word ->
            val form = BibleVersions.stripLeadingArticle(word)
            val relative = i / stride
            val aligned = formAlignments[form]?.let { votes ->
                val tally = HashMap<String, Float>()
                for ((position, strong) in votes) {
                    // Each vote weighs 1 minus its distance: for a word at 0.25, votes at 0.2 and
                    // 0.9 add 0.95 and 0.35.
                    tally[strong] = (tally[strong] ?: 0f) + 1f - abs(position - relative)
                }
                tally.maxByOrNull { it.value }?.key
            }
            val normalized = BibleVersions.normalizeApostrophes(word)
            val best = aligned ?: wordStats.totalCount(form).let { total ->
                var best: String? = null
                var bestN = 0
                val counts = wordStats.countsByStrong(form)
                for (strong in strongs) {
                    val n = counts[strong] ?: 0
                    // A key needs one hit, at least 2% of the word's total and strictly more hits
                    // than the best so far; a total of 200 needs 4.
                    if (n >= 1 && n >= total * 0.02 && n > bestN) {
                        bestN = n
                        best = strong
                    }
                }
                best
            } ?: strongForms[form]?.firstOrNull()
            ?: normalized.takeIf { it !in stopWords }?.let {
                strongs.filter { strong ->
                    wordCache.getOrPut(strong) { wordTexts(strong)?.let { text -> splitWords(text).map { text.substring(it) }.mapTo(HashSet(), BibleVersions::stripLeadingArticle) } ?: setOf() }.contains(form)
                }.firstOrNull()
            }
            // A stop word keeps its key only if that key holds at least 5% of the word's count; a
            // total of 40 needs 2.
            best?.takeIf {
                normalized !in stopWords || (wordStats.countsByStrong(form)[it] ?: 0) >= max(1, wordStats.totalCount(form)) * 0.05
            }
        }
    }

    companion object {
        val suffixes = listOf("ing", "edst", "eth", "est", "ies", "ied", "ed", "es", "s", "ly")
        val stopWords = "the a an of and to in on at by for from with is was are were be been am will shall would should may might can could not no that this these those it its he him his she her they them their we us our you your i me my who whom which what as so but or if then there when than all".split(' ').toSet()
    }
}
