package app.ui2

import androidx.compose.runtime.MutableState

// Selects the given word and opens its study view.
class WordStudyHandler(
    private val selectedWord: MutableState<WordStudy>,
    private val studyState: MutableState<Boolean>,
    private val arity: Int
) : (WordStudy) -> Unit {
    /**
     * Stores the word before turning the flag on, so the view opens on it.
     */
    override fun invoke(word: WordStudy) {
        selectedWord.value = word
        studyState.value = true
    }
}
