/*
 * Runs one of three save actions chosen by kind, each reading nameState and flag differently. Kind
 * 0 saves the ids of the visible panels as a named view. Kind 1 finishes first-run setup, using
 * nameState as the language and flag as the pictures-pack choice. Any other kind saves the current
 * panel layout as a named snapshot, and kinds 0 and 2 clear flag afterward.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.bible.PackManager
import app.io.PrefsEditorWrapper

class ViewActions(
    private val kind: Int,
    private val viewModel: BibleViewModel,
    private val nameState: MutableState<String>,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val value = nameState.value.trim()
                val views = viewModel.savedViews
                // A blank name falls back to a numbered label; with two saved views it becomes the
                // localized form of View 3.
                val key = value.ifEmpty {
                    getLocalizedString("View {0}", views.size + 1)
                }
                views[key] = viewModel.panels
                    .filter { it.visible }
                    .mapTo(HashSet()) { it.id }
                viewModel.saveViews()
                flag.value = false
            }
            1 -> {
                finishIntro()
            }
            else -> {
                val name = nameState.value.trim()
                // A blank name saves nothing, but flag is still cleared below.
                if (name.isNotEmpty()) {
                    val state = viewModel.encodeLayout(
                        viewModel.panelLayout
                    )
                    val snapshot = TabsSnapshot(
                        name,
                        viewModel.layoutState.currentIndex(),
                        state
                    )
                    val sameName = KeyedFunction(
                        key = name,
                        value = 4
                    )
                    // Entries matching sameName are removed before the snapshot is added, and
                    // ViewModelAction 3 is then handed to runAsync.
                    viewModel.savedLayouts.removeAll(sameName)
                    viewModel.savedLayouts.add(snapshot)
                    viewModel.runAsync(
                        ViewModelAction(3,
                            viewModel, name, snapshot)
                    )
                    viewModel.showMessage(
                        getLocalizedString(
                            "Layout \u201c{0}\u201d saved.",
                            name
                        )
                    )
                }
                flag.value = false
            }
        }
    }

    // 收尾
    private fun finishIntro() {
        val language = nameState.value
        val packs = flag.value
        // All four first-run flags are written through one editor and applied before completeSetup
        // runs.
        val editor = viewModel.prefs.sharedPreferences.edit()
        val wrapped = PrefsEditorWrapper(editor).editor
        wrapped.putBoolean("setupDone", true)
        wrapped.putBoolean("languageAsked", true)
        wrapped.putBoolean("introSeen", true)
        wrapped.putBoolean("packsOffered", true)
        editor.apply()
        viewModel.completeSetup()
        // The pictures pack is requested only if the user opted in and it is not already
        // installed.
        if (packs &&
            !PackManager.installed(viewModel.context, "pictures")
        ) viewModel.installPack("pictures", false)
        viewModel.setLanguage(language)
        val first = viewModel.defaultTranslation()
        // With no default translation the setup dialog is hidden; otherwise the translation prompt
        // is shown.
        if (first == null) viewModel.setupDialogVisible.value = false
        else viewModel.translationPromptVisible.value = true
    }
}
