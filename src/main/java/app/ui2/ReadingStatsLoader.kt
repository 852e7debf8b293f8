/*
 * Builds reading statistics from two tables, per-day read and study seconds and per-chapter opens,
 * read-throughs and seconds, taking only the rows the queries select. Both tables are loaded into
 * maps first. Every figure after that is derived from those maps, the book list and today, then
 * passed by position to ReadingStats, so the argument order must match its constructor. The day
 * map also feeds streaks, which finds the current and the longest run of read days.
 */
package app.ui2

import app.bible.model.BookInfo
import app.io.Database
import java.time.LocalDate

/**
 * The reading stats of this tablet's rows (dev '') of reading_days (day, read_s, study_s) and
 * reading_chapters (book, chapter, opens, times_read, seconds), over [books], as of [today].
 */
fun computeReadingStats(db: Database, books: List<BookInfo>, today: LocalDate): ReadingStats {
    val days = HashMap<LocalDate, Pair<Int, Int>>()
    // A day that fails to parse as an ISO date is skipped; a repeated day keeps the later row.
    db.rawQuery("SELECT day, read_s, study_s FROM reading_days WHERE dev = ''", null).use { h ->
        while (h.cursor.moveToNext()) runCatching { LocalDate.parse(h.cursor.getString(0)) }.getOrNull()?.let { days[it] = h.cursor.getInt(1) to h.cursor.getInt(2) }
    }
    // (book, chapter) to (opens, times read, seconds)
    val chapters = LinkedHashMap<Pair<Int, Int>, Triple<Int, Int, Int>>()
    // Sorted by book and chapter, so the linked map, timesRead and ties among the top chapters
    // keep that order.
    db.rawQuery("SELECT book, chapter, opens, times_read, seconds FROM reading_chapters WHERE dev = '' ORDER BY book, chapter", null).use { h ->
        val c = h.cursor
        while (c.moveToNext()) chapters[c.getInt(0) to c.getInt(1)] = Triple(c.getInt(2), c.getInt(3), c.getInt(4))
    }
    // Sums read seconds from first through today inclusive, so minusDays(6) covers seven days;
    // rows dated after today are left out here but still count in total.
    fun secondsSince(first: LocalDate) = days.filterKeys { !it.isBefore(first) && !it.isAfter(today) }.values.sumOf { it.first }
    // Only read seconds make a read day, so a day with study time alone breaks a streak.
    val readDays = days.filterValues { it.first > 0 }.keys
    val streaks = streaks(readDays, today)
    // A chapter read through at least once counts as read.
    val read = chapters.filterValues { it.second > 0 }.keys
    // Chapters of books missing from books still count in read.size but belong to no book here.
    val bookReadings = ArrayList(books.map { b ->
        BookReading(b.id, b.name, read.count { it.first == b.id }, b.chapters, chapters.filterKeys { it.first == b.id }.values.sumOf { it.third })
    })
    fun readIn(range: IntRange) = bookReadings.filter { it.book in range }.let { l -> l.sumOf { it.chaptersRead } to l.sumOf { it.chapters } }
    val ot = readIn(1..39)
    val nt = readIn(40..66)
    val gospels = readIn(40..43)
    // Thirty entries, oldest first, each as date text to whole minutes: 119 seconds gives 1.
    val last30 = ArrayList((29 downTo 0).map { back ->
        val day = today.minusDays(back.toLong())
        day.toString() to (days[day]?.first ?: 0) / 60
    })
    val names = books.associate { it.id to it.name }
    val topChapters = chapters.entries.filter { it.value.first > 0 }.sortedByDescending { it.value.first }
        .map { (names[it.key.first] ?: it.key.first.toString()) + " " + it.key.second to it.value.first }
    // The key is book times 1000 plus chapter: book 19, chapter 23 gives 19023.
    val timesRead = LinkedHashMap<Int, Int>().apply { chapters.forEach { (k, v) -> if (v.second > 0) put(k.first * 1000 + k.second, v.second) } }
    val total = days.values.sumOf { it.first }
    // Each achievement pairs progress with a target. For "book", progress is the best percentage
    // of any book, rounded down: 149 of 150 chapters gives 99, and a book with zero chapters gives
    // 0.
    val achievements = listOf(
        Achievement("first", read.size.coerceAtMost(1), 1),
        Achievement("week", streaks.second, 7),
        Achievement("month", streaks.second, 30),
        Achievement("hours", total / 3600, 10),
        Achievement("book", bookReadings.maxOfOrNull { if (it.chapters == 0) 0 else it.chaptersRead * 100 / it.chapters } ?: 0, 100),
        Achievement("gospels", gospels.first, gospels.second),
        Achievement("nt", nt.first, nt.second),
        Achievement("ot", ot.first, ot.second),
        Achievement("bible", ot.first + nt.first, ot.second + nt.second),
    )
    return ReadingStats(
        read.size, bookReadings.sumOf { it.chapters }, ot.first, ot.second, nt.first, nt.second,
        days[today]?.first ?: 0, secondsSince(today.minusDays(6)), secondsSince(today.minusDays(29)), total,
        days.values.sumOf { it.second }, readDays.size, streaks.first, streaks.second,
        last30, bookReadings, topChapters, timesRead, achievements,
    )
}

/**
 * The current streak (days in a row read up to [today], or up to yesterday while today has no
 * reading yet) and the longest, in days.
 */
fun streaks(readDays: Set<LocalDate>, today: LocalDate): Pair<Int, Int> {
    // While today has no reading, the run is counted from yesterday: reads on the 3rd to the 5th,
    // with today the 6th, give 3.
    var day = if (today in readDays) today else today.minusDays(1)
    var current = 0
    while (day in readDays) {
        current++
        day = day.minusDays(1)
    }
    var longest = 0
    for (first in readDays) {
        // Only a day with no read day before it starts a walk, so each run is measured once; an
        // empty set gives 0 and 0.
        if (first.minusDays(1) in readDays) continue
        var length = 0
        while (first.plusDays(length.toLong()) in readDays) length++
        longest = maxOf(longest, length)
    }
    return current to longest
}
