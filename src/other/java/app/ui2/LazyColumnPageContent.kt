/*
 * Fills a lazy list with one page entry per element of items. It registers items.size entries,
 * builds each key and content type from items, and draws each entry through PageItemContent with
 * the shared view model, page index and click callback.
 */
package app.ui2

import U.a_2
import androidx.compose.foundation.lazy.LazyListScope
import data.KeyLambda
import lists.ListContentTypeLambda
import util.IndexedKeyLambda

/**
 * Fills a LazyColumn with one page item per entry of [items]; [caseIndex] selects
 * which key and content type lambdas are used.
 */
class LazyColumnPageContent(
    private val items: List<*>,
    private val pageState: BibleViewModel,
    private val pageIndex: Int,
    private val onPageClick: Function0<*>,
    private val caseIndex: Int
) : (LazyListScope) -> Unit {
    /**
     * caseIndex 0 uses ItemKeyLambda and ItemContentTypeLambda and passes 1 to PageItemContent.
     * Any other value uses KeyLambda and ListContentTypeLambda and passes 0. An empty items
     * registers nothing.
     */
    override fun invoke(scope: LazyListScope) {
        when (caseIndex) {
            0 -> scope.items(
                items.size,
                IndexedKeyLambda(ItemKeyLambda(0), 17, items),
                ItemContentTypeLambda(7, items),
                a_2(-632812321, PageItemContent(items, pageState, pageIndex, onPageClick, 1), true)
            )
            else -> scope.items(
                items.size,
                IndexedKeyLambda(KeyLambda(21), 15, items),
                ListContentTypeLambda(5, items),
                a_2(-632812321, PageItemContent(items, pageState, pageIndex, onPageClick, 0), true)
            )
        }
    }
}
