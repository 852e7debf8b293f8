/*
 * Turns a callback value into a BibleViewModel action for one chapter. The mode is fixed by which
 * secondary constructor is used: the one taking viewModel first opens matches, and the one taking
 * chapter first submits codes.
 */
package app.ui2

import app.bible.model.VerseMatch
import app.bible.model.VerseRef

class BookActionHandler private constructor(
    // 0 opens a matched passage, anything else submits an entered code
    private val mode: Int,
    private val viewModel: BibleViewModel,
    private val chapter: Int,
    private val onDone: () -> Unit,
) : (Any?) -> Unit {

    constructor(chapter: Int, verseRef: VerseRef, viewModel: BibleViewModel, onDone: () -> Unit) :
        this(1, viewModel, chapter, onDone)

    constructor(viewModel: BibleViewModel, onDone: () -> Unit, chapter: Int) :
        this(0, viewModel, chapter, onDone)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val match = value as VerseMatch
                viewModel.openMatch(chapter, match.fromVerse, match.toVerse, match.wordIndex)
                // onDone runs only after the match has been opened.
                onDone()
            }
            else -> {
                val code = value as String
                // The code prompt is dismissed before the code is submitted, and onDone is never
                // called on this path.
                viewModel.dismissCodePrompt()
                viewModel.submitCode(chapter, code)
            }
        }
    }
}
