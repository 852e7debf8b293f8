package app.bible

object TextSplitter {
    val splitter = "".toRegex()

    fun splitWords(value: String): List<String> {
        return splitter.findAll(value).map { it.value }.toList()
    }
}
