/*
 * Runs one of two cleanups, chosen by kind, when a disposable effect leaves composition. Kind 0
 * commits an edited note: it ends editing, then deletes, updates or leaves the note depending on
 * the typed text, and records a NoteEdit. Any other kind saves or drops an entry in the holder's
 * map and then removes state from the holder.
 */
package app.ui2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.model.NoteEdit
import app.model.PageNote

class DeferredUpdate(private val owner: Any, private val target: Any, private val state: Any, private val kind: Int) : DisposableEffectResult
{
    override fun dispose()
    {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val value = (state as MutableState<String>).value
                val viewModel = owner as BibleViewModel
                val before = target as PageNote
                // Editing is cleared before the lookup, so it is cleared even when the note no
                // longer exists.
                viewModel.setEditingNote(null)
                val current = viewModel.notesFor(before.book, before.chapter).firstOrNull { it.id == before.id }
                if (current != null) {
                    val previousText = before.text
                    // Blank text deletes the note. The edit is recorded only if the note had text
                    // before, so a note that was blank all along leaves no NoteEdit.
                    if (value.isBlank()) {
                        viewModel.deleteNote(current)
                        if (!previousText.isBlank()) {
                            viewModel.recordEdit(NoteEdit(emptyList(), listOf(before)))
                        }
                    }
                    else if (value != previousText || current != before) {
                        val updated = current.copy(text = value)
                        viewModel.updateNote(updated)
                        viewModel.recordEdit(NoteEdit(listOf(updated), if (previousText.isBlank()) emptyList() else listOf(before)))
                    }
                }
            }
            else -> {
                val holder = target as V.g_2
                val savedStates = holder.a
                val entry = owner as V.f_2
                if (entry.b) {
                    val saved = entry.c.c()
                    // An empty result removes the key instead of storing an empty entry.
                    if (saved.isEmpty()) {
                        savedStates.remove(entry.a)
                    }
                    else {
                        savedStates.put(entry.a, saved)
                    }
                }
                holder.b.remove(state)
            }
        }
    }
}
