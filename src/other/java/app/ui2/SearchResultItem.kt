/*
 * Renders one row of a lazy search-result list: the element at the given position becomes a
 * SearchVerseRow. For kind 0 the element is a SmartVerse, whose id and reasons are passed on. For
 * any other kind the element is a number, used as the verse id with an empty reason list. All
 * other constructor values pass straight through to SearchVerseRow.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.bible.SmartResult
import app.bible.SmartVerse
import app.common.SearchVerseRow

class SearchResultItem(
    private val items: ArrayList<*>,
    private val relations: Map<*, *>,
    private val viewModel: BibleViewModel,
    private val onClick: () -> Unit,
    private val index: Int,
    private val result: SmartResult,
    private val colors: E0.E,
    private val kind: Int
) : kotlin.jvm.functions.Function4<androidx.compose.foundation.lazy.LazyItemScope, Int, androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(
        lazyItemScope0: LazyItemScope,
        position: Int,
        composer: Composer,
        changed0: Int
    ) {
        // dirty collects whether the scope and the position changed. Bits the caller already
        // supplied are kept, and only the missing ones are asked of the composer.
        var dirty = changed0
        if ((changed0 and 6) == 0) {
            dirty = dirty or (if (composer.changed(lazyItemScope0)) 4 else 2)
        }
        if ((changed0 and 48) == 0) {
            dirty = dirty or (if (composer.changed(position)) 32 else 16)
        }
        // Scope and position unchanged since the last composition: nothing to redraw.
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> {
                // For kind 0, items must hold SmartVerse values; any other element type fails this
                // cast.
                val verse = items[position] as SmartVerse
                composer.startReplaceGroup(536293556)
                SearchVerseRow(
                    relations,
                    viewModel,
                    onClick,
                    index,
                    result,
                    colors,
                    verse.id,
                    verse.reasons,
                    composer,
                    0
                )
                composer.endReplaceGroup()
            }
            else -> {
                // Any Number is accepted here; for example, a Long 1001 becomes verse id 1001.
                val verseId = (items[position] as Number).toInt()
                composer.startReplaceGroup(-483265064)
                SearchVerseRow(
                    relations,
                    viewModel,
                    onClick,
                    index,
                    result,
                    colors,
                    verseId,
                    emptyList<String>(),
                    composer,
                    48
                )
                composer.endReplaceGroup()
            }
        }
    }
}
