package app.ui2

import app.io.PickedFile
import kotlinx.coroutines.withContext
import app.bible.ui.getLocalizedString as tr
import workspace.WorkspaceFactory

/**
 * Restores notes from the picked backup file, read off the main thread. A failure shows
 * "Restore failed: …" and changes nothing. On success the notes are replaced, the saved
 * workspaces reopened, the version counters bumped and the annotations refreshed.
 */
internal class NotesRestorer(
  private val screen: BibleViewModel,
  val pick: PickedFile
) {
  suspend fun restore() {
    val result = withContext(screen.backgroundDispatcher) { screen.readBackup(pick) }
    val payload = result.getOrNull()
    // A failed read yields no payload. Returning here leaves the notes, the workspaces and the
    // counters untouched.
    if (payload == null) {
      // If the exception is missing or has no message, the user still sees a reason.
      val message = result.exceptionOrNull()?.message ?: tr("unknown error")
      screen.showMessage(tr("Restore failed: {0}", message))
      return
    }
    screen.replaceNotes(payload.first)

    // Reopen the workspaces saved in the store.
    screen.openWorkspaces.apply { clear(); addAll(screen.workspaceStore.savedWorkspaces().mapNotNull { (k, n) -> WorkspaceFactory.fromEntry(k, n) }) }
    // The counters are bumped only after the notes and workspaces are replaced, so observers read
    // the restored state.
    screen.workspacesVersion.intValue = screen.workspacesVersion.intValue + 1
    screen.setNotesVersion(screen.notesVersion.intValue + 1)
    screen.showMessage(tr("Notes restored."))
    screen.syncWorkspaces()
    screen.refreshAnnotations()
  }
}
