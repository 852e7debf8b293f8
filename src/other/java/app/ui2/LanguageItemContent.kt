/*
 * Renders one entry of a lazy language list. It receives the item scope, the composer and the
 * change flags, and draws the row with ProjectLanguageRow using the stored repository, index,
 * title and subtitle. The row's click callback is a LanguageListAction built from the language
 * list and the three shared selection and download states. That callback is cached in the
 * composition, so the row keeps one callback instance across recompositions.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Content Item Renderer
 */
@Suppress("UNCHECKED_CAST")
class LanguageItemContent(
    private val repository: BibleViewModel,
    private val itemIndex: Int,
    private val title: String,
    private val subtitle: String,
    private val languages: List<*>,
    private val selectedCode: MutableState<String>,
    private val selectionIndex: MutableIntState,
    private val downloadingCode: MutableState<String>,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(items: LazyItemScope, composer: Composer, changed: Int) {
        // Nothing to do when the parameters are unchanged and recomposition may be skipped
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceableGroup(-1224400529)
            val langListState = languages
            val selectedCodeState = selectedCode
            val selectionIndexState = selectionIndex
            val downloadingCodeState = downloadingCode
            // Instance and value checks against the last composition: if any of the four inputs
            // differ, the cached callback is stale and must be rebuilt.
            val invalid = composer.changedInstance(langListState) or
                composer.changed(selectedCodeState) or
                composer.changed(selectionIndexState) or
                composer.changed(downloadingCodeState)
            var onClick = composer.rememberedValue()
            if (invalid || onClick === Composer.Empty) {
                onClick = LanguageListAction(langListState, selectedCodeState, selectionIndexState, downloadingCodeState, 1)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            ProjectLanguageRow(repository, itemIndex, title, subtitle, false, onClick as (Int) -> Unit, composer, 24576, 0)
        }
    }
}
