/*
 * Holds a label's width and height as floats, together with its name.
 */
package app.ui2

class LabelMetrics(val width : Float, val height : Float, val name: String)
