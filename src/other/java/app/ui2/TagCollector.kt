/*
 * Collects the set of cache ids that match a query. The ids come from dictionary, topics and names
 * lookups in the dictionary database, and from aids whose text contains the query. Each source
 * maps through a different cache index.
 */
package app.ui2

import app.bible.DictionaryDb
import app.bible.VerseIndex
import app.bible.VerseSearch

class TagCollector(
    private val cache: VerseIndex,
    private val viewModel: BibleViewModel,
    private val query: String
) {
    suspend fun collect(): Any {
        val db = viewModel.dictionaryDb()
        val dictionaryRefs = DictionaryDb.findIds(db, "dictionary", query)
        // mapNotNull drops any id that has no cache entry.
        val dictionaryFileIds = dictionaryRefs.mapNotNull { cache.byStartNumber[it] }
        val topicRefs = DictionaryDb.findIds(db, "topics", query)
        val topicFileIds = topicRefs.mapNotNull { cache.byEndNumber[it] }
        val allFileIds = topicFileIds + dictionaryFileIds

        val nameRefs = DictionaryDb.findIds(db, "names", query)
        val nameFileIds = nameRefs.mapNotNull { cache.findByNumber(it) }
        val resultFileIds = nameFileIds + allFileIds

        val aids = VerseSearch.loadAids(viewModel.context)
        // The query is trimmed, and the match ignores case.
        val matches = aids.filter { it.text.contains(query.trim().toString(), true) }
        val matchFileIds = matches.mapNotNull { cache.byTagId[it.idHash()] }

        // toSet merges ids that more than one source found.
        return (matchFileIds + resultFileIds).toSet()
    }
}
