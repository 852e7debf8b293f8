/*
 * Renders the list item at a given index with one of three layouts, chosen by kind. Kind 0 draws a
 * King detail from an IndexedValue. Kind 1 draws a selectable chip for a GodName. Any other kind
 * draws a clickable card for an Anchor, with a count of matching notes. The fields queryState,
 * viewModel, prefixState and selectionState are cast to different types in each branch, so whoever
 * builds an instance must pass values that fit its kind. Click actions are kept across calls and
 * rebuilt only when a value they capture reports a change.
 */
package app.ui2

import app.labels.NameChipLabel
import app.bible.GodName
import app.bible.King
import app.widgets.AnimatedNotesVisibilityHandler
import kotlin.jvm.internal.Lambda

class BoardContentRenderer(
    @JvmField val items: List<Any>,
    @JvmField val queryState: Any?,
    @JvmField val viewModel: Any?,
    @JvmField val prefixState: Any?,
    @JvmField val selectionState: Any?,
    @JvmField val kind: Int
) : Lambda<Unit>(4), Function4<s.d_2, Int, M.p_2, Int, Unit> {

    /**
     * Fixes kind to 0, so instances built this way only take the King branch; viewModel comes
     * before queryState here, unlike in the primary constructor.
     */
    constructor(
        items: List<Any>,
        viewModel: BibleViewModel,
        queryState: M.c0_2<*>,
        prefixState: M.c0_2<*>,
        selectionState: M.c0_2<*>
    ) : this(items, queryState, viewModel, prefixState, selectionState, 0)

    /**
     * Works out a change mask from changed, may skip, and then dispatches on kind; each composer.U
     * call in a branch is closed by a later composer.p call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: s.d_2, index: Int, composer: M.p_2, changed: Int) {
        val modifierCompanion = Y.n_2.a
        val empty = M.l_2.a
        var dirty = changed
        // dirty starts as changed; if bits 6 are clear it gains 4 when composer.f(scope) is true,
        // else 2, and the index check below adds 32 or 16 the same way, so changed 0 with both
        // checks false gives 2 or 16 = 18.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.f(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Nothing changed and the composer allows skipping this item.
        if ((dirty and 0x93) == 146 && composer.B()) {
            // Masking with 0x93 and comparing to 146 needs bits 2, 16 and 128 set and bit 1 clear;
            // 128 is never added above, so it must already be in changed.
            composer.O()
            return
        }
        when (kind) {
            0 -> {
                // Kind 0: items must hold IndexedValue entries whose value is a King.
                val entry = items[index] as IndexedValue<*>
                composer.U(-1975974759)
                val kv = entry.index
                val data = entry.value as King

                // The key joins the prefix text and the index, so prefix "k" with index 2 gives
                // key "k2" and number 3; a null prefix puts the text "null" in front, and selected
                // is true only when the query's value equals the key.
                val prefix = (prefixState as M.c0_2<*>).value as String?
                val key = prefix + kv
                val number = kv + 1
                val query = queryState as M.c0_2<*>
                val selected = query.value as String? == key

                composer.U(-1633490746)
                // Both checks are joined with the non-short-circuit or, so both run; onSelect is
                // rebuilt when either reports a change or when composer.K() returns the empty
                // marker.
                val keyChanged = composer.f(query) or composer.f(key)
                var onSelect = composer.K()
                if (keyChanged || onSelect === empty) {
                    onSelect = SelectKeyAction(key, query, 1)
                    composer.e0(onSelect)
                }
                // onNavigate has no dependency check: it is built only when the returned value is
                // the empty marker, and is kept after that.
                var onNavigate = C.p_2.g(5004770, composer, false)
                if (onNavigate === empty) {
                    onNavigate = SelectionUpdater(selectionState as M.c0_2<*>, 3)
                    composer.e0(onNavigate)
                }
                // This closes the group opened just before onSelect; the later composer.p(false)
                // closes the branch group.
                composer.p(false)
                FeastScreens.showKingDetail(
                    viewModel as BibleViewModel,
                    number,
                    data,
                    selected,
                    onSelect as () -> Unit,
                    onNavigate as (Any?) -> Unit,
                    composer,
                    196608
                )
                composer.p(false)
            }
            1 -> {
                // Kind 1: items must be GodName, viewModel an R5.c_2, prefixState a List and
                // selectionState an s.y_2; the chip's tag is "nameChip:" plus the key, e.g. key
                // "x" gives "nameChip:x".
                val item = items[index] as GodName
                composer.U(1972558984)
                val nameHandler = FeastScreens.nameChipHandler
                val query = queryState as M.c0_2<*>
                val isSelected = query.value as String? == item.key
                val modifier = androidx.compose.ui.platform.a_2.a(modifierCompanion, "nameChip:${item.key}")

                composer.U(-1224400529)
                val scrollScope = viewModel as R5.c_2
                // All five checks run on every call; onToggle is rebuilt if any one of them
                // reports a change.
                val onToggle = composer.f(query) or composer.h(scrollScope) or
                        composer.h(prefixState as List<*>) or composer.f(selectionState as s.y_2) or composer.h(item)
                var onToggleLambda = composer.K()
                if (onToggle || onToggleLambda === empty) {
                    onToggleLambda = NameChipClick(item, scrollScope, query, prefixState, selectionState, 0)
                    composer.e0(onToggleLambda)
                }
                composer.p(false)
                J.X_2.c(
                    isSelected,
                    onToggleLambda as () -> Unit,
                    U.f_2.b(-1174010023, NameChipLabel(item, 7), composer),
                    modifier,
                    false,
                    null, null, null, null, null, null, null,
                    composer,
                    384,
                    0,
                    4080
                )
                composer.p(false)
            }
            else -> {
                // Other kinds: items must be Anchor, queryState a List of TextBlockData,
                // prefixState a no-argument function, and selectionState a J.Y_2 that supplies
                // values for the description, the count and the marker.
                val type = items[index] as Anchor
                composer.U(-1683749141)
                val notes = queryState as List<TextBlockData>
                // ALL counts every note, other anchors only their own.
                val matching = if (type == Anchor.ALL) notes.size else {
                    if (notes.isEmpty()) 0 else notes.count { it.anchor == type }
                }

                val fillModifier = androidx.compose.foundation.layout.c_2.d(modifierCompanion, 1.0f)
                // The same 10f goes to the shape call for the card and as the last argument of the
                // outer call that wraps the clickable, tagged modifier.
                val corner = 10f
                val cardModifier = U3.o_2.O(fillModifier, y.e_2.b(corner))

                composer.U(-1746271574)
                val model = viewModel as BibleViewModel
                val onSelectAnchor = prefixState as () -> Unit
                // clickAction captures model, type and onSelectAnchor and is rebuilt when any of
                // them reports a change; type is checked by its ordinal.
                val onClick = composer.h(model) or composer.d(type.ordinal) or composer.f(onSelectAnchor)
                var clickAction = composer.K()
                if (onClick || clickAction === empty) {
                    clickAction = UiUpdateAction(model, type, onSelectAnchor, 5)
                    composer.e0(clickAction)
                }
                composer.p(false)
                // Wrapping order is card modifier, then the click call, then the tag "mine:" plus
                // the name (e.g. "mine:ALL"), then the outer call with 6f.
                val testTagModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.a_2.e(cardModifier, false, null, null, clickAction as () -> Unit, 7),
                        "mine:${type.name}"
                    ),
                    6f,
                    corner
                )

                // Row node steps: composer.Y, then composer.l(nodeFactory) when composer.O is
                // true, else composer.h0(), then setters for policy, locals, key and modifier; the
                // key setter runs only when composer.O is true or composer.K() differs from
                // rowKey.
                val rowPolicy = r.n0_2.b(r.m_2.g(12f), Y.b_2.r, composer, 54)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowModifier = Y.a_2.d(composer, testTagModifier)
                val nodeFactory = v0.j_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = v0.j_2.f
                M.d_2.e0(composer, rowPolicy, setMeasurePolicy)
                val setLocals = v0.j_2.e
                M.d_2.e0(composer, rowLocals, setLocals)
                val setKeyHash = v0.j_2.g
                if (composer.O || composer.K() != rowKey) {
                    M.i0_2.y(rowKey, composer, rowKey, setKeyHash)
                }
                val setModifier = v0.j_2.d
                M.d_2.e0(composer, rowModifier, setModifier)
                val rowScope = r.q0_2.a

                // Placed first in the row, ahead of the text column.
                AnimatedNotesVisibilityHandler(type, null, composer, 48)

                // The column repeats the row's node steps with its own policy, locals, key and
                // modifier, and reuses the setter values fetched for the row.
                val columnModifier = rowScope.a(modifierCompanion, 1.0f, true)
                val columnPolicy = r.w_2.a(r.m_2.c, Y.b_2.t, composer, 0)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = Y.a_2.d(composer, columnModifier)
                composer.Y()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                M.d_2.e0(composer, columnPolicy, setMeasurePolicy)
                M.d_2.e0(composer, columnLocals, setLocals)
                if (composer.O || composer.K() != columnKey) {
                    M.i0_2.y(columnKey, composer, columnKey, setKeyHash)
                }
                M.d_2.e0(composer, columnMaterialized, setModifier)

                // Title and description text come from the Anchor's titleRes and descriptionRes.
                val label = r6.l_2.S(type.titleRes, *arrayOf<Any>())
                val typography = J.Z3_2.a
                val titleStyle = (composer.k(typography) as J.Y3_2).i
                J.S3_2.b(
                    label, null, 0L, 0L, null, J0.z_2.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    composer, 196608, 0, 65502
                )
                val description = r6.l_2.S(type.descriptionRes, *arrayOf<Any>())
                val descriptionStyle = (composer.k(typography) as J.Y3_2).l
                val colors = selectionState as J.Y_2
                J.S3_2.b(
                    description, null, colors.s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    descriptionStyle, composer, 0, 0, 65530
                )
                // Closes the column opened above, so the count and the marker sit in the row after
                // it.
                composer.p(true)
                // The count is shown in decimal, e.g. 2 becomes "2".
                val countText = matching.toString()
                val countStyle = (composer.k(typography) as J.Y3_2).m
                J.S3_2.b(
                    countText, null, colors.A, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    countStyle, composer, 0, 0, 65530
                )
                composer.U(1093874285)
                // The marker is drawn only on the card whose type equals model.currentAnchor().
                if (model.currentAnchor() == type) {
                    J.P0_2.a(a.a_2.p(), null, null, colors.a, composer, 48, 4)
                }
                composer.p(false)
                // composer.p(true) closes the row node; the composer.p(false) after it closes the
                // group opened at the start of this branch.
                composer.p(true)
                composer.p(false)
            }
        }
    }
}
