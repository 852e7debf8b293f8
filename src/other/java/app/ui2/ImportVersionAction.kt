/*
 * Runs one of three click handlers chosen by kind. Its inputs are stored in loosely typed fields
 * that each branch casts back, so a field's meaning depends on kind. A mismatch fails with
 * ClassCastException only when the click happens. Kind 1 routes a commentary choice to a panel, a
 * passage or the selected-kind state. Kinds other than 0 and 1 validate the import form and start
 * the import asynchronously.
 */
package app.ui2

import java.util.Locale
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.actions.ImportCompletion
import app.bible.BuiltInVersions
import app.bible.EntryData
import app.bible.ui.BibleComposables
import kotlinx.coroutines.launch

/**
 * Click action shared by the entry editor (kind 0), the commentary switcher (kind 1) and the
 * custom version import form (any other kind).
 */
class ImportVersionAction : () -> Unit {
    val kind: Int
    val subject: Any?
    val counterpart: Any?
    val payload: Any?
    val owner: Any?
    val sink: Any?
    val state: MutableState<*>

    constructor(
        target: CommentaryKind, current: CommentaryKind, item: ReaderItem, viewModel: BibleViewModel,
        onDone: () -> Unit, selectedKind: MutableState<*>,
    ) {
        kind = 1
        subject = target
        counterpart = current
        payload = item
        owner = viewModel
        sink = onDone
        state = selectedKind
    }

    /**
     * Parameter order differs from field order here: state comes third, while the kind-1
     * constructor takes it last.
     */
    constructor(
        subject: Any?, counterpart: Any?, state: MutableState<*>, payload: MutableState<*>,
        owner: MutableState<*>, sink: MutableState<*>, kind: Int,
    ) {
        this.kind = kind
        this.subject = subject
        this.counterpart = counterpart
        this.state = state
        this.payload = payload
        this.owner = owner
        this.sink = sink
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                EntryEditing.commit(
                    counterpart as EntryEditor,
                    state,
                    payload as MutableState<*>,
                    subject as EntryData,
                )
                (owner as MutableState<String>).value = ""
                (sink as MutableState<List<Any?>>).value = emptyList()
            }
            1 -> {
                val target = subject as CommentaryKind
                val current = counterpart as CommentaryKind
                val item = payload as ReaderItem
                val viewModel = owner as BibleViewModel
                val onDone = sink as () -> Unit
                val selectedKind = state as MutableState<CommentaryKind>
                // For ordinal 0, selectedKind is only updated when the current kind is BIBLE.
                // Otherwise a book slot opens the passage at its selection's chapter and verse,
                // any other item is shown with a null panel, and onDone is called.
                if (target.ordinal == 0) {
                    if (current == CommentaryKind.BIBLE) {
                        selectedKind.value = target
                    } else {
                        if (item is BookSlot) {
                            val chapterSel = viewModel.readerState().selections[item.index] as ChapterSelection
                            val pair = BibleViewModel.chapterAndVerse(chapterSel)
                            viewModel.openPassage(item.index, pair.first, pair.second)
                        } else {
                            viewModel.showPanel(item, null)
                        }
                        onDone()
                    }
                } else if (target.ordinal == 2 || target.ordinal == 3) {
                    selectedKind.value = target
                } else {
                    // A kind without a panel does nothing. Otherwise the panel is shown only if it
                    // is not already current. Picking STUDY while STUDY is current just sets
                    // selectedKind and skips onDone.
                    val panel = target.panel
                    if (panel != null) {
                        if (current != target) viewModel.showPanel(item, panel)
                        if (target == CommentaryKind.STUDY && current == target) {
                            selectedKind.value = target
                        } else {
                            onDone()
                        }
                    }
                }
            }
            else -> {
                // The selection is read before the state is cleared below, so ImportCompletion
                // keeps the list as it was at the click.
                val selection = state.value as List<Any?>
                val viewModel = subject as BibleViewModel
                val onImported = ImportCompletion(viewModel, 12, selection)
                val value: String = (payload as MutableState<*>).value as String
                val description: String = (owner as MutableState<*>).value as String
                val notice: String = (sink as MutableState<*>).value as String
                val names = counterpart as List<Any?>
                // The code is normalised before the checks, so " abc " becomes "ABC", an all-space
                // code counts as empty, and a lowercase entry still collides with a built-in code.
                val code = value.trim().uppercase(Locale.ROOT)
                if (code.isEmpty() || description.isBlank() || notice.isBlank()) {
                    viewModel.showMessage(BibleComposables.translate("Give the version a short code, a name and its copyright line."))
                } else {
                    if (BuiltInVersions.all.any { it.code == code }) {
                        viewModel.showMessage(BibleComposables.translate("{0} is already built in. Choose another code.", code))
                        (state as MutableState<Any?>).value = emptyList<Any?>()
                        return
                    }
                    viewModel.setImporting(true)
                    viewModel.importStatus.value = BibleComposables.translate("Importing…")
                    // The import runs in the background and invoke returns at once. The importing
                    // flag and the status text are already set for the UI.
                    viewModel.viewModelScope.launch(
                        block = ImportVersionTask(viewModel, names, onImported, code, description, notice, null),
                    )
                }
                (state as MutableState<Any?>).value = emptyList<Any?>()
            }
        }
    }
}
