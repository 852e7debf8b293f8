/*
 * Builds the Bible list for the view model by fetching the API list on the IO dispatcher and
 * merging it with locally configured online sources. On success it adds only new ids and sorts
 * everything by id; on failure it keeps the configured sources, if any, and reports the error.
 */
package app.ui2

import app.bible.BibleSources
import app.bible.BundledBibles
import app.bible.DefaultBibleSource
import app.bible.FallbackBibleSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Book list loader.
 */
internal class BookListLoader(private val viewModel: BibleViewModel) {
    suspend fun load(scope: CoroutineScope) {
        val fetched = withContext(Dispatchers.IO) { fetchApiBibles() }
        // Each extra source joins only when its API key is non-blank.
        val synthetic = listOfNotNull(
            if (DefaultBibleSource.apiKey.isBlank()) null else DefaultBibleSource.bible,
            if (FallbackBibleSource.apiKey.isBlank()) null else FallbackBibleSource.bible,
        )
        val translations = BibleSources.translations.map { it.book }
        val online = (if (BibleSources.apiKey.isBlank()) null else translations) ?: emptyList()
        val merged = online + synthetic
        fetched.onSuccess { bibles ->
            // Skip bundled Bibles and those already listed
            val bundled = BundledBibles.bibles.map { it.id }.toSet() + "WEBUS"
            val known = merged.map { it.id }.toSet()
            val filtered = bibles.filter { it.id !in bundled && it.id !in known }
            viewModel.setBooks((filtered + merged).sortedBy { it.id })
        }
        fetched.onFailure { onlineError ->
            if (merged.isNotEmpty()) viewModel.setBooks(merged)
            viewModel.errorMessage.value = LocalizedText("Couldn't reach YouVersion: {0}", onlineError.message ?: LocalizedText("no internet"))
        }
    }
}
