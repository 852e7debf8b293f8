/*
 * Groups an ordered list of MapPlace points under a label and colour.
 */
package app.bible

import java.util.ArrayList

data class MapLine(val label: String, val colour: String, val places: ArrayList<MapPlace>)
