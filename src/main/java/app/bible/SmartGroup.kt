/*
 * Record pairing a label with an ordered list of integer ids.
 */
package app.bible

data class SmartGroup(val label: String, val ids: List<Int>)
