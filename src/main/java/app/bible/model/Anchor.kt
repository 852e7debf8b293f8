package app.bible.model

/** Which side of its text a stroke is kept against. */
enum class Anchor { RIGHT }
