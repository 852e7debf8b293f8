package app.ui2

import androidx.compose.ui.graphics.drawscope.DrawScope

// Record block; both variants only call the target.
class RecordCallback(private val target: v0.F, private val kind: Int) : (DrawScope) -> Unit {

    /**
     * The DrawScope argument and kind are never read.
     */
    override fun invoke(scope: DrawScope) {
        target.b()
    }
}
