/*
 * Suspends the caller until state.load has run with the stored VerseData.
 */
package app.verse

import app.data.VerseData
import kotlinx.coroutines.CoroutineScope

class ResumeTask(private val state: ReadingPanelState, private val params: VerseData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.load(params)
    }
}
