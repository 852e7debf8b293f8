/*
 * Draws sheet content: an optional search field, a row of ReadingLevel badges with a caption, and
 * then a version list whose content is a VersionListContent built from the captured fields. The
 * search text lives in searchState and is written by QueryUpdater. sortState and filterIcon pass
 * through to the list content unchanged. invoke receives an r.z_2 scope whose a() call gives the
 * list its modifier, plus the composer and a change mask.
 */
package app.ui2

import java.util.ArrayList

class SettingsSheetContent(
    @JvmField val showSearch: Boolean,
    @JvmField val query: String,
    @JvmField val style: J.Y_2,
    @JvmField val actions: VersionSource,
    @JvmField val viewModel: BibleViewModel,
    @JvmField val onDismiss: Function0<Unit>,
    @JvmField val sortOrder: Int,
    @JvmField val entries: ArrayList<Any>,
    @JvmField val hiddenEntries: ArrayList<Any>,
    @JvmField val searchState: M.c0_2<*>,
    @JvmField val sortState: M.c0_2<*>,
    @JvmField val filterIcon: M.c0_2<*>
) : Function3<r.z_2, M.p_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: r.z_2, p2: M.p_2, p3: Int) {
        val composer = p2
        // Only the scope is checked: if bits 6 of p3 are clear, 4 or 2 is added; the skip test
        // (mask 0x13 equal to 18) needs bits 2 and 16 set and bit 1 clear, and 16 can only come
        // from p3.
        val dirty = if ((p3 and 6) == 0) p3 or (if (composer.f(p1)) 4 else 2) else p3
        // Nothing changed and the composer allows skipping this content.
        if ((dirty and 0x13) == 18 && composer.B()) {
            composer.O()
            return
        }

        // This group wraps the showSearch branch and is closed after it whether or not the field
        // is drawn, so the same group sequence runs either way.
        composer.U(-1945430528)
        val empty = M.l_2.a
        val modifier4 = Y.n_2.a
        if (showSearch) {
            // searchState must hold a String or the cast throws; the field takes full width and
            // has the tag "versionSearch".
            val searchValue = searchState.value as String
            val searchModifier = androidx.compose.ui.platform.a_2.a(
                androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.c_2.d(modifier4, 1.0f),
                    0.0f,
                    0.0f,
                    0.0f,
                    6f,
                    7
                ),
                "versionSearch"
            )
            composer.U(5004770)
            var onQueryChange = composer.K()
            // QueryUpdater is built only when the empty marker comes back; with no dependency
            // check, the first one built is kept.
            if (onQueryChange === empty) {
                onQueryChange = QueryUpdater(searchState, 17)
                composer.e0(onQueryChange)
            }
            composer.p(false)
            J.D1_2.a(
                searchValue,
                onQueryChange as (Any?) -> Unit,
                searchModifier,
                false,
                false,
                null,
                null,
                VersionSearchParts.placeholder,
                VersionSearchParts.leadingIcon,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                true,
                0,
                0,
                null,
                null,
                null,
                composer,
                113246640,
                12582912,
                0,
                8257144
            )
        }
        composer.p(false)

        // The value 4f goes both to the modifier call for the row and to the spacing given to the
        // row's measure policy.
        val spacing = 4f
        val modifier5 = androidx.compose.foundation.layout.a_2.o(modifier4, 8f, 0.0f, 0.0f, spacing, 6)
        val alignment = Y.b_2.r
        val rowMeasure = r.n0_2.b(r.m_2.g(spacing), alignment, composer, 54)
        val density = composer.P
        val modifierNode = composer.m()
        val modifierFactory = Y.a_2.d(composer, modifier5)
        val node = v0.j_2.b
        // Row node steps: the node comes from composer.l when composer.O is true, else
        // composer.h0(); the key setter runs only when composer.O is true or composer.K() differs
        // from density; the row ends at the composer.p(true) after the caption.
        composer.Y()
        if (composer.O) {
            composer.l(node)
        } else {
            composer.h0()
        }
        M.d_2.e0(composer, rowMeasure, v0.j_2.f)
        M.d_2.e0(composer, modifierNode, v0.j_2.e)
        val setKeyHash = v0.j_2.g
        if (composer.O || composer.K() != density) {
            M.i0_2.y(density, composer, density, setKeyHash)
        }
        M.d_2.e0(composer, modifierFactory, v0.j_2.d)
        composer.U(-1336445780)

        // Adds one badge per ReadingLevel constant, in declaration order.
        for (level in ReadingLevel.entries) {
            ReadingLevelBadge(level, null, composer, 0, 2)
        }

        composer.p(false)
        val label = r6.l_2.S("how easy each one is to read")
        val tvLayout = (composer.k(J.Z3_2.a) as J.Y3_2).l
        val finalPadding = androidx.compose.foundation.layout.a_2.o(modifier4, 2f, 0.0f, 0.0f, 0.0f, 14)
        val textStyle = style.s
        J.S3_2.b(
            label,
            finalPadding,
            textStyle,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            tvLayout,
            composer,
            48,
            0,
            65528
        )
        composer.p(true)

        // The modifier from the scope's a(1.0f, false) call goes to the list below.
        val fillMaxWidth = p1.a(1.0f, false)
        composer.U(-1224400529)
        // All eight checks use the non-short-circuit or, so each one runs; the content is rebuilt
        // if any reports a change, while sortState and filterIcon are captured without a check, so
        // a change to only those keeps the earlier object.
        val needsRecompose = composer.f(query) or composer.f(style)
        val depResult = needsRecompose or composer.h(actions) or composer.h(viewModel) or composer.f(onDismiss) or
                composer.d(sortOrder) or composer.h(entries) or composer.h(hiddenEntries)
        var existing = composer.K()
        if (depResult || existing === empty) {
            existing = VersionListContent(
                query,
                entries,
                viewModel,
                hiddenEntries,
                actions,
                onDismiss,
                sortOrder,
                style,
                sortState,
                filterIcon
            )
            composer.e0(existing)
        }
        composer.p(false)

        B5.a_2.a(
            fillMaxWidth,
            null,
            null,
            false,
            null,
            null,
            null,
            false,
            existing as (Any?) -> Unit,
            composer,
            0,
            254
        )
    }
}
