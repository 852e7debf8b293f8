/*
 * Plain holder bundling nullable segments and rect with two float arrays.
 */
package app.ui2

class PathSpec(
    val segments: List<*>?, val style: androidx.compose.ui.geometry.Rect?,
    val points: FloatArray, val source: FloatArray,
)
