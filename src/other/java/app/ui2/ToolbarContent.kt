/*
 * Acts as a composable lambda that takes a composer and change flags, and the constructor that was
 * used fixes kind. In invoke, kind 0 takes the button body and any other kind takes the swatch
 * body. Each body returns early after composer.O() when the low two bits of changed equal 2 and
 * composer.B() is true. The click action and the semantics block are rebuilt only when their
 * inputs change; otherwise the value returned by K is reused.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import app.bible.lambdas.CapturedLambda
import app.bible.model.ColourLabel
import app.bible.DeferredAction

/** Composable content: kind 0 draws the action button, kind 1 a round tool swatch with a label for the eraser. */
class ToolbarContent : (Any?, Any?) -> Any? {
    /**
     * Set to 1 by the swatch constructor and to 0 by the button constructor.
     */
    private val kind: Int
    private val packs: Long
    /**
     * Holds a MutableState for kind 0 and a ColourLabel for kind 1; invoke casts it by kind, so a
     * value of the other type throws ClassCastException.
     */
    private val aid: Any?
    private val viewModel: BibleViewModel

    constructor(packs: Long, aid: ColourLabel, viewModel: BibleViewModel) {
        kind = 1
        this.packs = packs
        this.aid = aid
        this.viewModel = viewModel
    }

    constructor(viewModel: BibleViewModel, packs: Long, aid: MutableState<Any?>) {
        kind = 0
        this.viewModel = viewModel
        this.packs = packs
        this.aid = aid
    }

    override fun invoke(o: Any?, changed: Any?): Any? {
        if (kind == 0) {
            val composer = o as M.p_2
            if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
                composer.O()
            } else {
                composer.U(-1746271574)
                val model = viewModel
                val modelChanged = composer.h(model)
                val id = packs
                val anyChanged = modelChanged or composer.e(id)
                var onClick = composer.K()
                // A new DeferredAction is built and passed to e0 only when h or e reported a
                // change or K returned M.l_2.a.
                if (anyChanged || onClick === M.l_2.a) {
                    onClick = DeferredAction(model, id, aid as MutableState<Any?>, 2)
                    composer.e0(onClick)
                }
                // Pairs with the U call that opens this branch.
                composer.p(false)
                J.W1.m(onClick as () -> Any?, null, false, null, null, null, null, null, null, ToolbarSingletons.buttonLabel, composer, 805306368, 510)
            }
            return Unit
        }
        val composer = o as M.p_2
        if (((changed as Number).toInt() and 3) == 2 && composer.B()) {
            composer.O()
            return Unit
        }
        val shape = y.e_2.a
        val clipped = U3.o_2.O(androidx.compose.foundation.layout.c_2.l(Y.n_2.a, 26), shape)
        val rectangle: f0.K_2 = f0.L_2.a
        val bordered = a.a_2.h(
            androidx.compose.foundation.a_2.b(clipped, packs, rectangle), 1,
            (composer.k(J.a0_2.a) as J.Y_2).A, shape
        )
        composer.U(5004770)
        val tool = aid as ColourLabel
        val ordinalChanged = composer.d(tool.ordinal)
        var semanticsBlock = composer.K()
        // The semantics block is rebuilt only when the tool ordinal changes or K returned M.l_2.a.
        if (ordinalChanged || semanticsBlock === M.l_2.a) {
            semanticsBlock = CapturedLambda(tool, 24)
            composer.e0(semanticsBlock)
        }
        composer.p(false)
        val semantic = C0.l_2.a(bordered, false, semanticsBlock as (Any?) -> Any?)
        val measurePolicy = r.r_2.e(Y.b_2.l, false)
        val keyHash = composer.P
        val locals = composer.m()
        val materialized = Y.a_2.d(composer, semantic)
        val factory = v0.j_2.b
        composer.Y()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.h0()
        }
        M.d_2.e0(composer, measurePolicy, v0.j_2.f)
        M.d_2.e0(composer, locals, v0.j_2.e)
        val setHash = v0.j_2.g
        // M.i0_2.y runs when composer.O is set or K differs from the key hash read above.
        if (composer.O || composer.K() != keyHash) {
            M.i0_2.y(keyHash, composer, keyHash, setHash)
        }
        M.d_2.e0(composer, materialized, v0.j_2.d)
        composer.U(-1506587148)
        // Only the eraser gets a text label: "P" in pen mode, otherwise "W".
        if (tool == ColourLabel.ERASER) {
            val programaticChordKeyboardName = if (viewModel.isPenMode()) "P" else "W"
            J.S3_2.b(
                programaticChordKeyboardName, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, (composer.k(J.Z3_2.a) as J.Y3_2).o, composer, 0, 0, 65534
            )
        }
        // The false call pairs with U(-1506587148); the true call pairs with the earlier Y().
        composer.p(false)
        composer.p(true)
        return Unit
    }
}
