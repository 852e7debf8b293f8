package app.verse


import app.ui2.BibleViewModel
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.bible.BuiltInVersions
import app.bible.VersionRepository
import app.common.IndexedAction
import kotlinx.coroutines.launch
import app.bible.ui.getLocalizedString as localized
import java.util.Locale

/** Applies an import request, or validates a user-supplied version and starts importing it. */
class ImportVersionAction(
    private val target: Any?,
    private val source: Any?,
    private val listState: MutableState<Any?>,
    private val codeState: MutableState<Any?>,
    private val nameState: MutableState<Any?>,
    private val copyrightState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                applyImport(source as ImportRequest, listState, codeState, target as VersionRepository)
                nameState.value = ""
                copyrightState.value = emptyList<Any?>()
            }
            else -> {
                val viewModel = target as BibleViewModel
                val existing = listState.value as List<*>
                val onDone = IndexedAction(viewModel, 12, existing)
                val code = codeState.value as String
                val name = nameState.value as String
                val copyright = copyrightState.value as String
                val names = source as List<*>
                // Normalises the code before comparing and importing it; " abc " becomes "ABC".
                val id = code.trim().uppercase(Locale.ROOT)
                when {
                    id.isEmpty() || name.isBlank() || copyright.isBlank() ->
                        viewModel.showMessage(localized("Give the version a short code, a name and its copyright line."))

                    // Rejects a code equal to any built-in abbreviation, compared after
                    // uppercasing.
                    BuiltInVersions.all.any { it.abbreviation == id } ->
                        viewModel.showMessage(localized("{0} is already built in. Choose another code.", id))

                    else -> {
                        // The importing flag and status text are set before the coroutine starts,
                        // so they change at once rather than when the import begins running.
                        viewModel.setImporting(true)
                        viewModel.importStatus.value = localized("Importing\u2026")
                        viewModel.viewModelScope.launch {
                            importVersionFromFile(viewModel, names, onDone, id, name, copyright)
                        }
                    }
                }
                // Clears the list state after every validation outcome, including rejected input.
                listState.value = emptyList<Any?>()
            }
        }
    }
}
