package app.bible

import app.ui2.TextBlockData

// Map lookups chosen by selector: 0 maps a word, 1 builds a Tribe from a row, 2 tells whether a
// block's key maps to "other", 3 maps a block's key.
class IndexedLookup(val map: Map<String, *>?, val selector: Int) : (Any?) -> Any? {
    override fun invoke(line: Any?): Any? {
        // A word with no mapping is returned unchanged.
        if (selector == 0) return map!![line as String] as String? ?: line
        if (selector == 1) {
            var row = line as List<String>
            // Rows with fewer than 19 fields give null. Field 2 must parse as an integer, while
            // fields 8 and 9 fall back to 0.
            if (row.size < 19) return null
            // Only fields 1 to 4 of the extra row are used, and missing ones become empty strings.
            var append = map!![row[0]] as List<String>?
            return Tribe(row[0], row[1], row[2].toInt(), row[3], row[4], TextSplitter.splitWords(row[5]).first() as ReadLink, TextSplitter.splitWords(row[6]).first() as ReadLink, TextSplitter.splitWords(row[7]).first() as ReadLink, row[8].toIntOrNull() ?: 0, row[9].toIntOrNull() ?: 0, row[10], row[11], row[12], row[13], row[14], row[15], TextSplitter.splitWords(row[16]), row[17], row[18], append?.getOrNull(1) ?: "", append?.getOrNull(2) ?: "", append?.getOrNull(3) ?: "", append?.getOrNull(4) ?: "")
        }
        if (selector == 2) {
            return (map?.get((line as TextBlockData).key) as String?) == "other"
        }
        // Any other selector ends here; a null map gives null.
        return map?.get((line as TextBlockData).key) as String?
    }
}
