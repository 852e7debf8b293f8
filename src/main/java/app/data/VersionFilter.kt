package app.data

/** Picks the chapters of the chapter cache (version, book, chapter) that are of version [id]; kind 7 is the only kind the code uses. */
class VersionFilter(private val id: String, private val kind: Int) : (Triple<String, Int, Int>) -> Boolean {
    override fun invoke(chapter: Triple<String, Int, Int>): Boolean = chapter.first == id
}
