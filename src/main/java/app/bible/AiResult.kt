package app.bible

/** What the AI makes of a question: an [AiAnswer], or an [AiError] with the message for the user. */
sealed interface AiResult

/** The answer's text, with superscript numbers that cite its [sources], and how many sources the AI was given or found. */
data class AiAnswer(val answer: String, val sources: List<CitationSource>, val read: Int) : AiResult

data class AiError(val message: String) : AiResult
