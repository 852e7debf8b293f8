/*
 * Called with the lazy list scope as p1, it adds one item keyed "top" that composes a
 * PageListHeader from the captured values and states. It then passes the same scope to
 * addResultSection for the rest of the list.
 */
package app.ui2

import app.bible.model.TypedNote
import app.bible.model.VerseRef

// Lazy list content: a "top" header item followed by the result section.
class PageListContent(
    val pageId         : Int,
    val counts         : Int,
    val version        : TypedNote,
    val set            : VerseRef,
    val viewModel      : BibleViewModel,
    val listener       : PageListListener,
    val headerState    : M.c0_2,
    val inputState     : M.c0_2,
    val listState      : M.c0_2,
    val selectionState : M.c0_2,
    val label          : String,
    val draft          : String,
    val onClick        : () -> Unit,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as s.h_2
        val header = PageListHeader(
            set, viewModel, label, pageId, draft, onClick,
            headerState, inputState, listState, version, selectionState,
        )
        s.h_2.X(scope, "top", U.a_2(1310301386, header, true), 2)
        // The header is added before the results, and both are given the same selectionState and
        // listState.
        addResultSection(scope, listener, viewModel, onClick, pageId, label, draft, counts, set, selectionState, listState)
        return Unit
    }
}
