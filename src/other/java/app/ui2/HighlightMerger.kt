package app.ui2

import app.bible.Passage
import kotlinx.coroutines.withContext

/**
 * Loads the passage's highlights grouped by list name off the main thread, adds to each list the
 * rows whose ids it doesn't hold yet, then bumps [BibleViewModel.annotationsVersion].
 */
internal class HighlightMerger(
  private val screen: BibleViewModel,
  val passage: Passage,
  val bookOrder: Int
) {
  suspend fun merge() {
    val stacks = withContext(screen.backgroundDispatcher) { screen.highlightsByList(passage, bookOrder) }
    stacks.forEach { (name, rows) ->
      val ws = screen.annotationsFor(name, passage.book, bookOrder)
      // The ids are taken before adding, so rows already in the list by id are skipped. Duplicates
      // within rows are not filtered.
      val ids = ws.mapTo(HashSet()) { it.id }
      ws += rows.filter { it.id !in ids }
    }
    // The version is bumped once, after every list is merged.
    screen.annotationsVersion.intValue = screen.annotationsVersion.intValue + 1
  }
}
