/*
 * Record tying a verse number to focus names, a caption and an optional view list.
 */
package app.bible

data class InTextMap(val verse: Int, val focus: Set<String>, val caption: String, val view: List<Float>?)
