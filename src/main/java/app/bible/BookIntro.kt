package app.bible

import java.util.ArrayList

/** One book's introduction. */
data class BookIntro(
    val book: Int,
    val name: String,
    val author: String,
    val date: String,
    val place: String,
    val audience: String,
    val type: String,
    val background: String,
    val purpose: String,
    val themes: String,
    val outline: ArrayList<String>,
    val people: String,
    val places: String,
    val keyVerses: ArrayList<String>,
    val connections: String,
)
