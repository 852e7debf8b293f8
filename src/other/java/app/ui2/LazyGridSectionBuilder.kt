/*
 * Emits grid content for a list of sections: an optional leading header, then, for each section, a
 * header built from its title and subtitle followed by its items. Every item block shares the same
 * model, column count and mutable states.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import grid.ItemProvider

class LazyGridSectionBuilder(
    val showHeader: Boolean,
    val sections: List<Triple<*, *, *>>,
    val pagination: BibleViewModel,
    val columns: Int,
    val selectionState: MutableState<*>,
    val expandedItems: ArrayList<*>,
    val indexMap: LinkedHashMap<*, *>,
    val scrollState: MutableState<*>,
    val highlightState: MutableState<*>,
) : (t.h_2) -> Unit {
    override fun invoke(gridScope: t.h_2) {
        if (showHeader) {
            // Runs at most once, before any section.
            t.h_2.X(gridScope, ItemKeyLambda(1), SectionGridSingletons.headerItem)
        }
        for (section in sections) {
            // Each triple must be (String, String, List) in that order, or these casts throw
            // ClassCastException.
            val title = section.first as String
            val subtitle = section.second as String
            val items = section.third as List<*>
            val headerKey = ItemKeyLambda(2)
            val headerContent = SectionHeaderContent(subtitle, 1, title)
            t.h_2.X(gridScope, headerKey, U.a_2(-79522360, headerContent, true))
            val itemKey = ItemKeyLambda(3)
            // An empty list still gets its header above, with a count of zero.
            val count = items.size
            val keyProvider = ItemProvider(itemKey, 12, items)
            val contentType = ItemContentTypeLambda(3, items)
            val itemContent = SectionItemsContent(
                items, pagination, columns, selectionState, expandedItems, indexMap, scrollState, highlightState
            )
            gridScope.Y(count, keyProvider, contentType, U.a_2(699646206, itemContent, true))
        }
    }
}
