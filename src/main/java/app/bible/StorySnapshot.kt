package app.bible

/** One account of a [SameEvent]: its verses [lo] to [hi] (book * 1000000 + chapter * 1000 + verse) and what it adds. */
data class StorySnapshot(val lo: Int, val hi: Int, val adds: String)
