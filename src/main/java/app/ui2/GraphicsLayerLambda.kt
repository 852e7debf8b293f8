/*
 * A graphics-layer block that, depending on kind, shifts the layer along x (0) or y (1) by (1 −
 * progress) of its size.
 */
package app.ui2

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerLambda(
	val kind: Int,
	private val progress: () -> Any?,
) : (Any?) -> Unit {
	override fun invoke(obj: Any?) {
		when (kind) {
			// Progress 0.25 with width 400 gives translationX 300, and progress 1 gives 0.
			0 -> {
				(obj as GraphicsLayerScope).translationX =
					(1f - (progress() as Number).toFloat()) * obj.size.width
			}
			1 -> {
				(obj as GraphicsLayerScope).translationY =
					(1f - (progress() as Number).toFloat()) * obj.size.height
			}
			else -> {
				obj as Boolean
				progress()
			}
		}
	}
}
