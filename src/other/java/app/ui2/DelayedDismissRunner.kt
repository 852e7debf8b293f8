/*
 * After a 1000 ms delay this calls pushChanges; cancelling the coroutine during the wait skips the
 * call.
 */
package app.ui2

import kotlinx.coroutines.delay

internal class DelayedDismissRunner(private val controller: BookmarkEditor, private val repository: BibleViewModel) {

suspend fun run() { delay(1000); controller.pushChanges(repository) }
}
