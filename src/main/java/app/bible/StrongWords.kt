package app.bible

/** This Strong's number without a letter after its digits: H1254a gives H1254. */
fun String.base(): String = Regex("^[HG]\\d+").find(this)?.value ?: this

/** Where the words of this text stand: its runs of letters and apostrophes. */
fun String.splitWords(): List<IntRange> = Regex("[\\p{L}’']+").findAll(this).map { it.range }.toList()
