/*
 * Supplies the body of a version dropdown as a composable lambda, and kind picks what it draws.
 * Kind 0 draws the version picker for the given id and selected code. Any other kind draws one
 * menu item per catalog version, in EntryComparator(7) order. Each item shows whether that version
 * is installed and carries a click action built from the entry and selectedVersion. The entry
 * whose code equals selectedCode gets the selected icon.
 */
package app.ui2

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.bible.EntryComparator
import app.bible.VersionCatalog

class DropdownContent(
    val viewModel: BibleViewModel,
    val id: Int,
    val selectedCode: String,
    val selectedVersion: MutableState<String>,
    val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The body is skipped only when the masked change flags equal 16 and the composer
                // allows skipping; otherwise it is composed again.
                if (changed and 0x11 != 16 || !composer.skipping) {
                    val onChange = remember { VersionStateAction(selectedVersion, 1) }
                    PickerComposables.versionPicker(id, viewModel, selectedCode, onChange)
                } else {
                    composer.skipToGroupEnd()
                }
                return
            }
            else -> {
                if (changed and 0x11 != 16 || !composer.skipping) {
                    for (entry in VersionCatalog.versions.sortedWith(EntryComparator(7))) {
                        val code = entry.code
                        // Reading versionRevision here subscribes this composition to it. Because
                        // it is also a remember key, a revision bump reruns the isInstalled check
                        // for every entry, not only when a code changes.
                        val revision = viewModel.versionRevision.intValue
                        val isInstalled = remember(code, revision) {
                            VersionCatalog.isInstalled(viewModel.storage, code)
                        }
                        val onClick = remember(viewModel, id, entry) {
                            SelectVersionAction(viewModel, id, entry, selectedVersion, 8)
                        }
                        DropdownMenuItem(
                            text = VersionMenuText(entry, isInstalled),
                            onClick = onClick,
                            leadingIcon = if (code == selectedCode) MenuIcons.selectedIcon else null,
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
