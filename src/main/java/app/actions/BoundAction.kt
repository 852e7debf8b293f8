package app.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.ui2.BibleViewModel
import app.ui2.PaneTransition
import app.ui2.WindowWidthClass

/**
 * An action bound to an owner and an argument, chosen by kind: 18 records the Bible screen's width
 * class on the view model; 19 gives the second pane's progress in its enter or exit transition, 1
 * when none is running.
 */
class BoundAction(private val owner: Any?, private val kind: Int, private val argument: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        18 -> { (owner as BibleViewModel).windowWidthClass.value = argument as WindowWidthClass }
        19 -> {
            // Read first, so a layer that draws with it is redrawn as it animates.
            val progress = (owner as Animatable<Float, AnimationVector1D>).value
            val transition = argument as PaneTransition
            if (transition.entering || transition.exitingPane != null) progress else 1f
        }
        else -> throw IllegalArgumentException("No bound action of kind $kind")
    }
}
