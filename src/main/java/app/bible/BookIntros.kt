package app.bible

/**
 * Reads lang/<code>/intros/books.txt: one block of "field: value" lines a book, blocks apart by a
 * blank line, opened by "book: <number>"; "outline" and "key" (a key verse) come once a line each.
 */
object BookIntros {
    fun parse(text: String): Map<Int, BookIntro> = text.split(Regex("\\n\\s*\\n")).mapNotNull { block ->
        val fields = LinkedHashMap<String, MutableList<String>>()
        for (line in block.lines()) {
            if (line.startsWith("#") || ':' !in line) continue
            fields.getOrPut(line.substringBefore(':').trim()) { ArrayList() }.add(line.substringAfter(':').trim())
        }
        fun one(key: String) = fields[key]?.joinToString(" ").orEmpty()
        val book = one("book").toIntOrNull() ?: return@mapNotNull null
        book to BookIntro(
            book, one("name"), one("author"), one("date"), one("place"), one("audience"), one("type"), one("background"),
            one("purpose"), one("themes"), ArrayList(fields["outline"].orEmpty()), one("people"), one("places"),
            ArrayList(fields["key"].orEmpty()), one("connections"),
        )
    }.toMap()
}
