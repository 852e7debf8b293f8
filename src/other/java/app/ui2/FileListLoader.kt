/*
 * Sets the produced state to a list of text aid files fetched through HttpClient.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.AidSwitches
import app.bible.model.VerseRef
import app.bible.ui.HttpClient

suspend fun ProduceStateScope<List<TextAidFile>>.FileListLoader(
    index: Int,
    category: AidSwitches,
    pageToken: VerseRef,
    show: BibleViewModel,
    query: String,
    origin: String
) {
    // The list is empty unless the names, customs or symbols switch is on.
    value = if (category.names || category.customs || category.symbols) {
        HttpClient.fetch { ResolveJob2(index, category, pageToken, show, query, origin) }
    } else {
        emptyList()
    }
}
