package app.bible

/** What one searched word hits: verses through its lemmas (with the gloss), in the Bibles' text, and in notes (with the note's title). */
data class WordEvidence(val lemmaHits: Map<Int, String>, val textHits: Set<Int>, val noteHits: Map<Int, String>)
