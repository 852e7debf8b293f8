/*
 * Composable content with two layouts chosen by the constructor. Variant 0 lays out catalog items
 * as a column of rows with one or two cells each, pads short rows with empty cells, and gives each
 * item a remembered CatalogItemAction. Variant 1 emits one chip per tag entry, marks the entry
 * whose index equals selectedIndex, and gives each chip a remembered NoteDialogAction tied to its
 * index. onSelect and rows are cast differently in each variant, so each variant must be built
 * with its own constructor.
 */
package app.ui2

import actions.CatalogItemAction
import androidx.compose.runtime.MutableState
import chips.ChipComposable
import model.CatalogItem
import model.TagEntry

class TagChipsLayout : (Any?, M.p_2, Int) -> Unit {
    val variant: Int
    val rows: List<*>
    val tagStore: BibleViewModel
    val selectedIndex: Int
    /**
     * onSelect is a MutableState in variant 0, passed to CatalogItemAction, and an (Any?) -> Unit
     * in variant 1, passed to NoteDialogAction.
     */
    val onSelect: Any?

    constructor(selectedIndex: Int, tagStore: BibleViewModel, onSelect: MutableState<*>, rows: ArrayList<*>) {
        variant = 0
        // Variant 0 later casts rows back to ArrayList, and this constructor's ArrayList parameter
        // is what keeps that cast valid.
        this.rows = rows
        this.tagStore = tagStore
        this.selectedIndex = selectedIndex
        this.onSelect = onSelect
    }

    constructor(rows: List<*>, selectedIndex: Int, tagStore: BibleViewModel, onSelect: (Any?) -> Unit) {
        variant = 1
        this.rows = rows
        this.selectedIndex = selectedIndex
        this.tagStore = tagStore
        this.onSelect = onSelect
    }

    override fun invoke(scope: Any?, composer: M.p_2, changed: Int) {
        when (variant) {
            0 -> {
                val constraintsScope = scope as r.v_2
                var dirty = changed
                // When bits 2 and 4 of changed are both clear, one of them is set from
                // composer.f(scope): 4 when it returns true, 2 otherwise.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.f(constraintsScope)) 4 else 2)
                }
                // 0x13 keeps bits 1, 2 and 16, and the guard needs exactly 2 and 16. Example:
                // changed = 16 with f false gives dirty = 18, which meets the guard; with f true,
                // dirty = 20, 20 and 0x13 = 16, and the rows are built.
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.O()
                } else {
                    // Two columns from a width of 700 up, otherwise one
                    val columnsCountForWidth: Int
                    // Example: 700f or 1024f gives 2, while 699.9f gives 1.
                    if (java.lang.Float.compare(constraintsScope.b(), 700f) >= 0) {
                        columnsCountForWidth = 2
                    } else {
                        columnsCountForWidth = 1
                    }
                    val modifier = Y.n_2.a
                    val columnPolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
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
                    M.d_2.e0(composer, columnPolicy, v0.j_2.f)
                    M.d_2.e0(composer, localMap, v0.j_2.e)
                    val setCompositeKeyHash = v0.j_2.g
                    if (composer.O || composer.K() != compositeKeyHash) {
                        M.i0_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    M.d_2.e0(composer, materialized, v0.j_2.d)
                    composer.U(495995572)
                    // chunked splits rows into groups the size of the column count. With 5 items
                    // and 2 columns that gives groups of 2, 2 and 1; an empty list gives no rows
                    // at all.
                    for (row in (rows as ArrayList<*>).chunked(columnsCountForWidth)) {
                        val rowPolicy = r.n0_2.b(r.m_2.g(12f), Y.b_2.q, composer, 6)
                        val rowKeyHash = composer.P
                        val rowLocalMap = composer.m()
                        val rowMaterialized = Y.a_2.d(composer, modifier)
                        val rowFactory = v0.j_2.b
                        composer.Y()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, rowPolicy, v0.j_2.f)
                        M.d_2.e0(composer, rowLocalMap, v0.j_2.e)
                        val setRowKeyHash = v0.j_2.g
                        if (composer.O || composer.K() != rowKeyHash) {
                            M.i0_2.y(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                        }
                        M.d_2.e0(composer, rowMaterialized, v0.j_2.d)
                        val rowScope = r.q0_2.a
                        composer.U(-1618626616)
                        for (item in row) {
                            val entry = item as CatalogItem
                            val cellModifier = rowScope.a(modifier, 1.0f, true)
                            val boxPolicy = r.r_2.e(Y.b_2.c, false)
                            val cellKeyHash = composer.P
                            val cellLocalMap = composer.m()
                            val cellMaterialized = Y.a_2.d(composer, cellModifier)
                            val cellFactory = v0.j_2.b
                            composer.Y()
                            if (composer.O) {
                                composer.l(cellFactory)
                            } else {
                                composer.h0()
                            }
                            M.d_2.e0(composer, boxPolicy, v0.j_2.f)
                            M.d_2.e0(composer, cellLocalMap, v0.j_2.e)
                            val setCellKeyHash = v0.j_2.g
                            if (composer.O || composer.K() != cellKeyHash) {
                                M.i0_2.y(cellKeyHash, composer, cellKeyHash, setCellKeyHash)
                            }
                            M.d_2.e0(composer, cellMaterialized, v0.j_2.d)
                            composer.U(-1633490746)
                            // The click action is rebuilt only when composer.h(entry) reports a
                            // change or K() returned the empty value, and onSelect is captured
                            // when it is built.
                            val changedInstance = composer.h(entry)
                            var rememberedValue = composer.K()
                            if (changedInstance || rememberedValue === M.l_2.a) {
                                rememberedValue = CatalogItemAction(entry, 13, onSelect as MutableState<*>)
                                composer.e0(rememberedValue)
                            }
                            val onClick = rememberedValue as () -> Unit
                            composer.p(false)
                            // The same selectedIndex goes to every PackItem in the layout.
                            PackCatalog.PackItem(tagStore, entry, selectedIndex, onClick, composer, 0)
                            composer.p(true)
                        }
                        composer.p(false)
                        composer.U(-1618622782)
                        // Fill the rest of a short row with empty cells
                        val emptyCells = columnsCountForWidth - row.size
                        for (cell in 0 until emptyCells) {
                            r.r_2.a(rowScope.a(modifier, 1.0f, true), composer, 0)
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                }
            }

            else -> {
                val flowRowScope = scope as r.T_2
                // 0x11 keeps bits 1 and 16, and the guard needs exactly 16. So changed = 16
                // reaches the B() check, while changed = 17 always builds the chips.
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    rows.forEachIndexed { index, item ->
                        val tag = item as TagEntry
                        // Only the entry whose position equals selectedIndex is selected; a
                        // negative or out-of-range selectedIndex selects none.
                        val selected = index == selectedIndex
                        // showChipDetails is read once per chip and must hold a Boolean, or the
                        // cast throws.
                        val showDetails = tagStore.showChipDetails.value as Boolean
                        composer.U(-1633490746)
                        val onSelectIndex = onSelect as (Any?) -> Unit
                        // Keyed on both the callback and the index, so each chip keeps its own
                        // NoteDialogAction for its position.
                        val changedInstance = composer.f(onSelectIndex) or composer.d(index)
                        var rememberedValue = composer.K()
                        if (changedInstance || rememberedValue === M.l_2.a) {
                            rememberedValue = NoteDialogAction(index, 3, onSelectIndex)
                            composer.e0(rememberedValue)
                        }
                        val onClick = rememberedValue as () -> Unit
                        composer.p(false)
                        ChipComposable.Chip(tag, selected, showDetails, onClick, composer, 0)
                    }
                }
            }
        }
    }
}
