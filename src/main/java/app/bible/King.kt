package app.bible

// A king of a kingdom: reign years, verdict, readings and picture.
data class King(
    val kingdom: String,
    val name: String,
    val from: Int,
    val to: Int,
    val verdict: Char,
    val reign: String,
    val ending: String,
    val read: List<ReadLink>,
    val picture: String,
    val caption: String,
    val az: String
)
