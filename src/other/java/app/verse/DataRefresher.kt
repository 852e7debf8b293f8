/*
 * Runs one suspending refresh of the canvas, using the display settings.
 */
package app.verse

import settings.DisplaySettings

class DataRefresher(private val state: ReaderCanvas, private val repository: DisplaySettings) {
    suspend fun run() { state.refresh(repository) }
}
