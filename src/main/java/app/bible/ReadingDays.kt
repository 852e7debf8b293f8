/*
 * Gathers, for one book and chapter, the low three digits of every verse key that falls inside any
 * reading's ranges. Readings are loaded once through a shared cache and reused by later calls.
 */
package app.bible

import app.ui2.BibleViewModel

object ReadingDays {

    val cache = Cache<List<Reading>>()

    fun loadReadings(context: BibleViewModel): List<Reading> {
        // The lambda calls context.readings() to supply the list when the cache needs a value.
        return cache.getOrCompute {
            context.readings()
        }
    }

    fun daysInRange(context: BibleViewModel, book: Int, chapter: Int): Set<Int> {
        val readings = loadReadings(context)
        val days = HashSet<Int>()
        for (reading in readings) {
            // Keys spanning every verse of the chapter
            val chapterStart = verseKey(book, chapter, 0)
            val chapterEnd = verseKey(book, chapter, 999)
            val chapters = ArrayList<Int>()
            var index = 0
            // Pairs are read two at a time, so an odd-length ranges array fails on the last index
            // + 1.
            while (index < reading.ranges.size) {
                // ranges holds start/end key pairs; clip each pair to this chapter
                val start = maxOf(reading.ranges[index], chapterStart)
                val end = minOf(reading.ranges[index + 1], chapterEnd)
                // A pair wholly outside the chapter leaves start above end, so this loop adds
                // nothing.
                for (key in start..end) {
                    chapters.add((key % 1000).toInt())
                }
                index += 2
            }
            days.addAll(chapters)
        }
        return days
    }

}
