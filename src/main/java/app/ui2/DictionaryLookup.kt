package app.ui2

import app.bible.StudyEntry

/** Looks [pick] up in the dictionary, retrying without a trailing plural "s". */
class DictionaryLookup(private val repository: BibleViewModel, private val pick: String) {

    suspend fun lookup(): StudyEntry? {
        // The plural fallback runs only when the exact term finds nothing.
        return repository.dictionary().findEntry("dictionary", "term", pick)
            ?: repository.dictionary().findEntry("dictionary", "term", pick.trimEnd('s'))
    }
}
