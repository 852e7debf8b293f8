package app.bible

/** Keeps the first value computed, for every later call. */
class Cache<T> {
    private var value: T? = null

    @Synchronized
    fun getOrCompute(compute: () -> T): T = value ?: compute().also { value = it }
}

/** A verse's key, as the readings' ranges hold it: book * 1000000 + chapter * 1000 + verse. */
fun verseKey(book: Int, chapter: Int, verse: Int): Long = book * 1_000_000L + chapter * 1_000L + verse

/**
 * A line of study/readings.tsv, read as LineParser (kind 18) reads it: kind ("prophecy" sets the
 * reading's first flag), title, start-end verse key pairs separated by commas, reference,
 * fulfilment and note; null for a line of fewer columns or ranges that don't pair up.
 */
fun parseReading(line: String): Reading? {
    val parts = line.split('\t')
    if (parts.size < 6) return null
    val ranges = parts[2].split(',').filter { it.isNotEmpty() }.flatMap { it.split('-').map { n -> n.trim().toLong() } }.toLongArray()
    return if (ranges.isEmpty() || ranges.size % 2 != 0) null
    else Reading(parts[0] == "prophecy", parts[1], ranges, parts[3], parts[4], parts[5])
}
