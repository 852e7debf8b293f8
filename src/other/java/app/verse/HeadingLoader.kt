/*
 * Publishes heading search results for the title in titleHolder into a produced state, running
 * HeadingSearch in the background only for non-blank titles; a non-String title fails the cast.
 */
package app.verse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import app.ui.runOnIo as inBackground

class HeadingLoader(private val state: ReaderModel, private val titleHolder: MutableState<Any?>) {
    suspend fun run(holder: ProduceStateScope<Any?>) {
        // When the title is blank, the background search is skipped.
        val verses = if ((titleHolder.value as String).isBlank()) {
            emptyList<Any?>()
        } else {
            inBackground(HeadingSearch(state, titleHolder, null)) as List<*>
        }
        holder.value = verses
    }
}
