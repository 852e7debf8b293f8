/*
 * Renders one of four parts of a reading-progress panel, chosen by slot: slot 0 builds a layout
 * node holding a percentage and a translated "read" label, slots 1 and 2 draw the period picker
 * and the filter list, and any other slot draws the bar chart from chartData.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

class ProgressContent(private val progress: ReadingStats, private val slot: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips drawing when the change flags allow it and the composer is skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (slot) {
            0 -> {
                // Row holding the percentage and the "read" label
                val measurePolicy = r.w_2.a(r.m_2.c, Y.b_2.u, composer, 48)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val modifier = materializeModifier(composer, Modifier)
                val factory = ComposeUiNode.Constructor
                // Creates a node only while inserting and otherwise reuses the existing one; the
                // key hash is reapplied only when it differs from the remembered value.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                val total = progress.totalCount
                val percent: Int
                // A zero total gives 0% and avoids dividing by zero.
                if (total == 0) {
                    percent = 0
                } else {
                    val read = progress.readCount
                    // Integer division truncates: 1 read of 300 gives 0, which the next step
                    // raises to 1, while 299 of 300 gives 99, so 100% appears only once read
                    // reaches total.
                    var value = read * 100 / total
                    // Any progress shows at least 1%
                    if (value == 0 && read > 0) {
                        value = 1
                    }
                    percent = value
                }
                val label = "$percent%"
                val typography = J.Z3_2.a
                val percentStyle = composer.consume(typography).e
                J.S3_2.b(label, null, 0L, 0L, null, J0.z_2.n, null, 0L, null, null, 0L, 0, false, 0, 0, null, percentStyle, composer, 196608, 0, 65502)
                val readLabel = LocalizedStrings.translate("read")
                val readStyle = composer.consume(typography).n
                J.S3_2.b(readLabel, null, composer.consume(J.a0_2.a).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, readStyle, composer, 0, 0, 65530)
                composer.endNode()
            }
            1 -> renderPeriodPicker(progress, composer, 0)
            2 -> renderFilterList(progress, composer, 0)
            else -> renderBarChart(progress.chartData, composer, 0)
        }
    }
}
