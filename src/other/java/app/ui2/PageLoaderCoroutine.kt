/*
 * Runs loadTranslation for the page inside withIo and publishes the result as the produced state's
 * value.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.ReadLink

internal suspend fun ProduceStateScope<Triple<List<Verse>, List<Section>, String?>?>.loadPage(bookName: String, verseRef: String, source: BibleViewModel, pageInfo: ReadLink) {
    value = withIo { loadTranslation(bookName, verseRef, source, pageInfo) }
}
