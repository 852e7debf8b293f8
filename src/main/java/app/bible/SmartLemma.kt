package app.bible

// A lemma: its Strong's number, transliteration and number of uses.
data class SmartLemma(val strong: String, val xlit: String, val uses: Int)
