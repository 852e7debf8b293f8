package app.bible

import kotlin.math.max

object TextSplitter {
    /** A link in the study tables' text: [[start-end|label]], verses as book * 1000000 + chapter * 1000 + verse. */
    val splitter = "\\[\\[(\\d+)-(\\d+)\\|([^\\]]+)\\]\\]".toRegex()

    /** The links in [value], in order, as RecordMapper kind 1 reads each. */
    fun splitWords(value: String): List<ReadLink> {
        return splitter.findAll(value).map {
            val (start, end, label) = it.destructured
            val s = start.toInt()
            val e = end.toInt()
            ReadLink(label, Passage(s / 1000000, s / 1000 % 1000, max(s % 1000, 1), e / 1000 % 1000, e % 1000))
        }.toList()
    }
}
