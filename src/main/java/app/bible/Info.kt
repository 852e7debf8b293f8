package app.bible

data class Info(val id: Int, val abbreviation: String, val title: String, val books: Set<String>,
                       val copyright: String, val about: String) {
        /** Abbreviation without the "eng" prefix and the "11" suffix, in upper case. */
        val displayAbbreviation: String
            get() {
                // "engnasb11" gives "NASB". If dropping "11" leaves nothing, the label is kept, so
                // "eng11" gives "11".
                val label = abbreviation.removePrefix("eng").uppercase()
                return label.removeSuffix("11").ifEmpty { label }
            }
    }
