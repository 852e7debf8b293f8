/*
 * Composable panel body that picks one of three contents. With a non-empty query it renders every
 * TocSection in turn. With no query but a chapter it renders only that chapter. With neither, it
 * shows an empty-state view wired to query and clear handlers. The body sits in a movable group
 * keyed on the chapter and on whether the query is empty, and the same trailing element follows
 * every branch.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import composeutil.ComposerOutline

class TocPanelContent(
    val chapter: TocSection?,
    val query: String,
    val state: BibleViewModel,
    val onSelect: MutableState<*>,
    val onDismiss: () -> Unit,
    val selectedIndex: MutableState<*>,
    val filter: MutableState<*>,
    val onItemClick: (Any?) -> Unit,
    val onItemLongPress: (Any?) -> Unit,
    val onBack: () -> Unit,
    val onRetry: () -> Unit,
    val onNavigate: () -> Unit,
    val scrollState: MutableState<*>,
    val onRefresh: () -> Unit,
    val expandedState: MutableState<*>,
    val titleState: MutableState<*>,
    val errorState: MutableState<*>
) : (M.p_2, Int) -> Unit {
    override fun invoke(composer: M.p_2, changed: Int) {
        if ((changed and 3) == 2 && composer.B()) {
            composer.O()
        } else {
            val queryEmpty = query.length == 0
            // Movable group keyed by the chapter and whether the query is empty
            val slotReader = composer.F
            val slot = slotReader.g
            val storedKey = if (slot < slotReader.h) slotReader.j(slotReader.b, slot) else null
            val movableKey = M.d_2.I(storedKey, chapter, queryEmpty)
            composer.S(-231548415, movableKey ?: M.P_2(chapter, queryEmpty))
            val modifier = v4.b_2.h0(r.z_2.a.a(1.0f, true), v4.b_2.c0(composer))
            val measurePolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = Y.a_2.d(composer, modifier)
            val factory = v0.j_2.b
            composer.Y()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            M.d_2.e0(composer, measurePolicy, v0.j_2.f)
            M.d_2.e0(composer, localMap, v0.j_2.e)
            val setCompositeKeyHash = v0.j_2.g
            if (composer.O || composer.K() != compositeKeyHash) {
                M.i0_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            M.d_2.e0(composer, materialized, v0.j_2.d)
            val length = query.length
            // A non-empty query takes precedence over chapter: the query "a" with a chapter set
            // still renders every section, in TocSection.entries order, each with the same
            // callbacks and states.
            if (length > 0) {
                composer.U(268679264)
                for (section in TocSection.entries) {
                    ComposeRunner.TocSectionContent(
                        state, onSelect, onDismiss, selectedIndex, filter, onItemClick, onItemLongPress,
                        onBack, onRetry, onNavigate, scrollState, onRefresh, expandedState,
                        section, composer
                    )
                }
                composer.p(false)
            } else if (chapter != null) {
                composer.U(-2068803884)
                ComposeRunner.TocSectionContent(
                    state, onSelect, onDismiss, selectedIndex, filter, onItemClick, onItemLongPress,
                    onBack, onRetry, onNavigate, scrollState, onRefresh, expandedState,
                    chapter, composer
                )
                composer.p(false)
            } else {
                composer.U(-2068801892)
                composer.U(-1633490746)
                // The query handler is rebuilt only when composer.h(state) reports a change or K()
                // returned the empty value, and titleState is captured when it is built.
                val changedState = composer.h(state)
                var onQueryChange = composer.K()
                val empty = M.l_2.a
                if (changedState || onQueryChange === empty) {
                    onQueryChange = ViewModelStateLambda(state, titleState, 3)
                    composer.e0(onQueryChange)
                }
                val queryHandler = onQueryChange as (Any?) -> Unit
                // The clear handler is created once, when the slot read by nextGroupSlot holds the
                // empty value, and is reused afterwards; errorState is captured at that moment.
                var onClear = ComposerOutline.nextGroupSlot(5004770, composer, false)
                if (onClear === empty) {
                    onClear = StateLambda(errorState, 4)
                    composer.e0(onClear)
                }
                val clearHandler = onClear as () -> Unit
                composer.p(false)
                ComposeRunner.EmptyTocContent(state, queryHandler, clearHandler, composer, 384)
                composer.p(false)
            }
            // Runs after whichever branch ran, so all three cases end with the same element built
            // from a 16f value.
            r.f_2.b(composer, androidx.compose.foundation.layout.c_2.f(Y.n_2.a, 16f))
            composer.p(true)
            composer.p(false)
        }
    }
}
