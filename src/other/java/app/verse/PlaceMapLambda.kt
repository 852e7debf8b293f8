/*
 * A function object that turns a numeric fraction into a coordinate through PlaceMapGeometry,
 * using the draw scope, scale and progress state it holds.
 */
package app.verse

// kind 0 and 2 map the x coordinate, 1 and 3 the y coordinate
class PlaceMapLambda(private val drawScope : androidx.compose.ui.graphics.drawscope.DrawScope , private val scale : Float , private val progressState : androidx.compose.runtime.MutableFloatState , private val kind : Int ) : ( Any? ) -> Any?  {
    override fun invoke(value: Any?): Any? {
        // Any Number is accepted and widened or narrowed to Float. A non-numeric value throws
        // ClassCastException.
        val fraction = (value as Number).toFloat()

        // Every kind other than 0 or 2 maps y, including values outside 0 to 3.
        return if (kind == 0 || kind == 2)
            PlaceMapGeometry.mapX(drawScope, scale, progressState, fraction)
        else
            PlaceMapGeometry.mapY(drawScope, scale, progressState, fraction)
    }
}
