package app.bible.model

/** Which books a search looks in: all, the Old or the New Testament, or one book. */
enum class SearchCategory { All, Old, New, Book }
