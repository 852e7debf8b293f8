package app.bible

import app.core.AppContext

/** Looks up the first stored match for a word. */
abstract class StudyLookup {

    companion object {

        /** Word-to-matches table, loaded on first use. */
        private val cache = LoadOnce<Map<String, List<String>>>()

        /** First match for [n]'s word, or null when [n] is not marked or has no match. */
        fun firstMatch(n: WordRef, context: AppContext): String? =
            if (n.marked) cache.get(WebToolBuilder(context, 18))[n.word]?.firstOrNull() else null
    }
}
