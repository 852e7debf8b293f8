package app.bible

/**
 * Resolves a word to an entry id: first from [byWord], then from [byStrong]
 * when one of the given refs carries that id, else the best-ranked ref.
 */
class MarkPicker(
    @JvmField val byWord: HashMap<String, Long>,
    @JvmField val byStrong: HashMap<String, Long>,
    @JvmField val root: Map<String, Long>,
    @JvmField val order: Map<EntryRef, Int>,
    @JvmField val defOf: Map<EntryRef, String?>,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        val word = p0 as String
        val refs = p1 as List<EntryRef>
        return byWord[word] ?: byStrong[word]?.takeIf { refs.any { r -> r.vid == it } }
        ?: refs.takeIf { it.isNotEmpty() }?.maxWith(
            ThenMapComparator(ThenMapComparator(MapComparator(root, 1), order, 0), defOf, 1)
        )?.vid
    }
}
