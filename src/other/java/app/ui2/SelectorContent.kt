/*
 * Supplies composable content for three cases chosen by type. Type 0 emits the view model's
 * quantity text for count, and type 1 emits its section title for count with a style and color
 * read from the composer. Any other value lays out count items from a U.a_2 as a grid of
 * equal-width rows. The count-and-content constructor always sets type 2, while the view-model
 * constructor takes type from its caller. Each branch reads second as an M.p_2 and third as Number
 * flags before deciding whether to emit anything.
 */
package app.ui2

class SelectorContent : (Any?, Any?, Any?) -> Any? {

    val type: Int
    val count: Int
    /**
     * A BibleViewModel for types 0 and 1 and a U.a_2 for the grid, and invoke casts it according
     * to type.
     */
    val value: Any

    constructor(count: Int, itemContent: U.a_2) {
        type = 2
        this.count = count
        value = itemContent
    }

    constructor(viewModel: BibleViewModel, count: Int, type: Int) {
        this.type = type
        value = viewModel
        this.count = count
    }

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (type) {
            0 -> {
                val composer = second as M.p_2
                val changed = (third as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // count is passed as both arguments of quantityText.
                    J.S3_2.b(
                        (value as BibleViewModel).quantityText(count, count), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            1 -> {
                val composer = second as M.p_2
                val changed = (third as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val title = (value as BibleViewModel).sectionTitle(count)
                    val style = (composer.k(J.Z3_2.a) as J.Y3_2).i
                    val color = (composer.k(J.a0_2.a) as J.Y_2).a
                    J.S3_2.b(
                        title, androidx.compose.foundation.layout.a_2.o(Y.n_2.a, 0.0f, 14f, 0.0f, 2f, 5), color, 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528
                    )
                }
                return Unit
            }
            else -> {
                val scope = first as r.v_2
                val composer = second as M.p_2
                val changed = (third as Number).toInt()
                // When bits 0x06 are clear, 4 or 2 is first added depending on composer.f(scope),
                // and then bits 0x13 are tested. For example, changed 16 with f false becomes 18
                // and may skip, while changed 0 becomes 2 and always lays out the grid.
                if (((if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed) and 0x13) == 18 && composer.B()) {
                    composer.O()
                } else {
                    // Wider layouts get more items per row.
                    var columns = 2
                    // The thresholds compare scope.b(): 800 gives 4 columns, 600 gives 3 and 400
                    // gives 2, and exactly 520 or 760 takes the higher count.
                    if (scope.b().compareTo(760f) >= 0) {
                        columns = 4
                    } else if (scope.b().compareTo(520f) >= 0) {
                        columns = 3
                    }
                    // The same spacing of 12 is used between rows and between the items in a row.
                    val spacing = 12f
                    val arrangement = r.m_2.g(spacing)
                    val modifier = Y.n_2.a
                    val columnPolicy = r.w_2.a(arrangement, Y.b_2.t, composer, 6)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.m()
                    val columnModifier = Y.a_2.d(composer, modifier)
                    val columnFactory = v0.j_2.b
                    composer.Y()
                    if (composer.O) {
                        composer.l(columnFactory)
                    } else {
                        composer.h0()
                    }
                    M.d_2.e0(composer, columnPolicy, v0.j_2.f)
                    M.d_2.e0(composer, columnLocals, v0.j_2.e)
                    val setColumnKeyHash = v0.j_2.g
                    // The key-hash step runs when composer.O is true or the read value differs
                    // from composer.P, and is skipped otherwise; the row loop repeats the same
                    // test.
                    if (composer.O || composer.K() != columnKeyHash) {
                        M.i0_2.y(columnKeyHash, composer, columnKeyHash, setColumnKeyHash)
                    }
                    M.d_2.e0(composer, columnModifier, v0.j_2.d)
                    composer.U(-957471959)
                    // Steps by columns, so each row starts at a multiple of it. With count 7 and 3
                    // columns, rows start at 0, 3 and 6, and a count of 0 emits no rows.
                    for (rowStart in 0 until count step columns) {
                        val rowPolicy = r.n0_2.b(r.m_2.g(spacing), Y.b_2.q, composer, 6)
                        val rowKeyHash = composer.P
                        val rowLocals = composer.m()
                        val rowModifier = Y.a_2.d(composer, modifier)
                        val rowFactory = v0.j_2.b
                        composer.Y()
                        if (composer.O) {
                            composer.l(rowFactory)
                        } else {
                            composer.h0()
                        }
                        M.d_2.e0(composer, rowPolicy, v0.j_2.f)
                        M.d_2.e0(composer, rowLocals, v0.j_2.e)
                        val setRowKeyHash = v0.j_2.g
                        if (composer.O || composer.K() != rowKeyHash) {
                            M.i0_2.y(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
                        }
                        M.d_2.e0(composer, rowModifier, v0.j_2.d)
                        val rowScope = r.q0_2.a
                        composer.U(2068702884)
                        // Always runs columns times, so every row, including the last, has the
                        // same number of cells.
                        for (index in rowStart until rowStart + columns) {
                            if (index < count) {
                                composer.U(2068705065)
                                (value as U.a_2).invoke(index, rowScope.a(modifier, 1.0f, true), composer, 0)
                                composer.p(false)
                            } else {
                                // Fills the rest of the last row so the items keep their width.
                                composer.U(2068706152)
                                // In the example of count 7 with 3 columns, indices 7 and 8 take
                                // this path, which leaves the last row with one item and two
                                // fillers.
                                r.f_2.b(composer, rowScope.a(modifier, 1.0f, true))
                                composer.p(false)
                            }
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                }
                return Unit
            }
        }
    }
}
