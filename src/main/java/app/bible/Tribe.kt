/*
 * Collects one tribe's descriptive text fields, order and two further integers, plus reading
 * links.
 */
package app.bible

/**
 * The named, jacob and moses links may be null, while read is a list.
 */
data class Tribe(
    val key: String,
    val name: String,
    val order: Int,
    val mother: String,
    val meaning: String,
    val named: ReadLink?,
    val jacob: ReadLink?,
    val moses: ReadLink?,
    val atSinai: Int,
    val later: Int,
    val side: String,
    val camp: String,
    val land: String,
    val people: String,
    val noteKind: String,
    val note: String,
    val read: List<ReadLink>,
    val picture: String,
    val az: String,
    val landShort: String,
    val known: String,
    val noteShort: String,
    val about: String,
)
