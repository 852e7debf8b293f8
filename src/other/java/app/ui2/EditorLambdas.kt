package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

/**
 * One function object serving three callbacks; kind selects the branch, and every kind above 1
 * takes the last one.
 */
internal class EditorLambdas(
    private val alphaState: MutableState<Any?>,
    private val visibleState: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                addTagFromInput(alphaState, visibleState)
                Unit
            }
            1 -> {
                val density = obj as Density
                val alphaValue = alphaState.value as Offset
                // With density 2 and an anchor at y 100, 100 - 112 gives -12, so the fallback
                // applies; a NaN also fails the check.
                var y = alphaValue.y - density.density * 56

                // When the spot 56 units above the anchor is off the top, use 8 units past the stored edge instead
                if (!(y >= 0.0f)) {
                    y = (visibleState.value as Number).toFloat() + density.density * 8
                }
                IntOffset(
                    (alphaState.value as Offset).x.toInt(),
                    y.toInt(),
                )
            }
            else -> {
                val v = obj as androidx.compose.ui.text.TextLayoutResult
                // Step the value down by 0.1 while it is above 0.71, otherwise raise the flag
                if (v.hasVisualOverflow) {
                    // Counting only calls where hasVisualOverflow is true, 1.0 reaches about 0.7 after three
                    // steps; 0.71 absorbs float drift, so the fourth sets the flag.
                    if ((alphaState.value as Number).toFloat() > 0.71f) {
                        alphaState.value = (alphaState.value as Number).toFloat() - 0.1f
                    } else {
                        visibleState.value = true
                    }
                }
                Unit
            }
        }
    }
}
