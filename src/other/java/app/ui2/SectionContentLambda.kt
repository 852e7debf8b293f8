/*
 * Composable content lambda whose variant selects one of four bodies: a titled dialog with tabs
 * for the bookmark list, highlights and verse details; a chip layout of categories; a single
 * translated text line; or an element given a remembered click action. The untyped payload and
 * selection fields are cast in invoke to whatever the chosen variant expects. The first two
 * constructors fix both the variant and the argument types, while the third accepts any variant
 * and leaves matching the types to the caller.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.io.MineComposables
import app.bible.ui.BibleComposables

class SectionContentLambda : (M.p_2, Int) -> Unit {
    val variant: Int
    val pagination: BibleViewModel
    val position: Int
    /**
     * payload is a MutableState in variants 0 and 2 and in the default branch, but a callback in
     * variant 1. selection is a close callback, a List, a String or a MutableState, depending on
     * the variant.
     */
    val payload: Any?
    val selection: Any?

    constructor(position: Int, pagination: BibleViewModel, payload: MutableState<*>, selection: MutableState<*>) {
        // Both MutableState arguments end up in the default branch, which builds an
        // IndexStateAction from them.
        variant = 3
        this.pagination = pagination
        this.position = position
        this.payload = payload
        this.selection = selection
    }

    constructor(position: Int, pagination: BibleViewModel, payload: MutableState<*>, selection: () -> Unit) {
        // Variant 0 needs selection to be a no-argument callback, because it serves as the
        // dialog's close handler and is passed to each tab's content.
        variant = 0
        this.selection = selection
        this.pagination = pagination
        this.position = position
        this.payload = payload
    }

    /**
     * No type checks happen here: variant 1 expects selection to be a List and payload a callback,
     * and variant 2 expects a String selection and a MutableState payload.
     */
    constructor(pagination: BibleViewModel, position: Int, selection: Any?, payload: Any?, variant: Int) {
        this.variant = variant
        this.selection = selection
        this.position = position
        this.pagination = pagination
        this.payload = payload
    }

    override fun invoke(composer: M.p_2, changed: Int) {
        val empty = M.l_2.a
        when (variant) {
            0 -> {
                // Every branch starts with this guard: when changed and 3 equals 2 (for example
                // changed = 6) and composer.B() returns true, only composer.O() runs and none of
                // the branch's content is built.
                if ((changed and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val modifier = Y.n_2.a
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
                    val columnScope = r.z_2.a
                    val title = BibleComposables.translate("Bookmarks, highlights & notes")
                    val helpTopics = HelpTopics.topics
                    val onClose = selection as () -> Unit
                    BibleScreens.showTitledDialog(title, onClose, null, "Getting around", null, composer, 0, 20)
                    val tabState = payload as MutableState<*>
                    // TabRowContent receives the same tabState that picks the branch below, so
                    // both read one value.
                    J.L3_2.a(
                        (tabState.value as Number).toInt(),
                        androidx.compose.foundation.layout.a_2.o(modifier, 0.0f, 0.0f, 0.0f, 8f, 7),
                        0L,
                        0L,
                        null,
                        null,
                        U.f_2.b(403320375, TabRowContent(tabState, 4), composer),
                        composer,
                        1572912,
                        60
                    )
                    // Tab 0 shows the bookmark list and tab 1 the highlights sheet; any other
                    // value, such as 2 or -1, shows the verse details for position.
                    val selectedTab = (tabState.value as Number).toInt()
                    if (selectedTab != 0) {
                        if (selectedTab != 1) {
                            composer.U(1109292680)
                            BibleScreens.VerseDetailDialogFor(pagination, position, onClose, columnScope.a(1.0f, true), composer, 0)
                            composer.p(false)
                        } else {
                            composer.U(1109289901)
                            BibleScreens.HighlightsSheet(pagination, position, onClose, columnScope.a(1.0f, true), composer, 0)
                            composer.p(false)
                        }
                    } else {
                        composer.U(1109285260)
                        val filterText = pagination.bookmarkFilter()
                        val listModifier = columnScope.a(1.0f, true)
                        composer.U(-1746271574)
                        // The handler is rebuilt and stored through e0 only when pagination,
                        // position or onClose reports a change, or when K() returned the empty
                        // value; otherwise the stored BookActionHandler is reused.
                        val changedAny = composer.h(pagination) or composer.d(position) or composer.f(onClose)
                        var action = composer.K()
                        if (changedAny || action === empty) {
                            action = BookActionHandler(pagination, onClose, position)
                            composer.e0(action)
                        }
                        val onBookAction = action as (Any?) -> Unit
                        composer.p(false)
                        // filterText is fetched from the model on every pass through this branch
                        // and is not remembered.
                        BibleScreens.BookmarkList(pagination, filterText, listModifier, onBookAction, composer, 0)
                        composer.p(false)
                    }
                    composer.p(true)
                }
            }

            1 -> {
                if ((changed and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(Y.n_2.a, 1.0f)
                    val horizontalArrangement = r.m_2.g(2f)
                    val verticalArrangement = r.m_2.g(4f)
                    // In variant 1, payload is the chip click callback and selection is the
                    // category list. position becomes selectedIndex in TagChipsLayout, whose
                    // variant 1 marks the chip at that index as selected.
                    val onSelect = payload as (Any?) -> Unit
                    val categories = selection as List<*>
                    r.L_2.a(
                        rowModifier,
                        horizontalArrangement,
                        verticalArrangement,
                        0,
                        0,
                        null,
                        U.f_2.b(792270150, TagChipsLayout(categories, position, pagination, onSelect), composer),
                        composer,
                        1573302,
                        56
                    )
                }
            }

            2 -> {
                if ((changed and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    J.S3_2.b(
                        BibleComposables.translate(
                            "{0} \u00b7 {1}",
                            MineComposables.label(pagination, payload as MutableState<*>, selection as String),
                            position
                        ),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                        composer, 0, 3072, 122878
                    )
                }
            }

            else -> {
                if ((changed and 3) == 2 && composer.B()) {
                    composer.O()
                } else {
                    // In the default branch, IndexStateAction is rebuilt only when pagination,
                    // position or tabState reports a change, or when K() returned the empty value;
                    // selection is captured at that moment.
                    composer.U(-1224400529)
                    val changedPagination = composer.h(pagination)
                    val changedPosition = composer.d(position) or changedPagination
                    val tabState = payload as MutableState<*>
                    val changedAny = changedPosition or composer.f(tabState)
                    var action = composer.K()
                    if (changedAny || action === empty) {
                        action = IndexStateAction(pagination, position, tabState, selection as MutableState<*>, 4)
                        composer.e0(action)
                    }
                    val onClick = action as () -> Unit
                    composer.p(false)
                    J.W1.m(
                        onClick, null, false, null, null, null, null, null, null,
                        ActionButtonSingletons.content, composer, 805306368, 510
                    )
                }
            }
        }
    }
}
