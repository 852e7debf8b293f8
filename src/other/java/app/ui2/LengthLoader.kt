package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.ui.HttpClient
import app.bible.HardWord

// Produces a Long for the term of a [HardWord]; the state stays null when the term is empty.
class LengthLoader(
    private val chapter: HardWord,
    private val viewModel: BibleViewModel
) {
    suspend operator fun invoke(lengthState: ProduceStateScope<Long?>) {
        // An empty term skips the lookup; a non-Long result makes the cast throw.
        lengthState.value = if (chapter.term.isNotEmpty()) {
            HttpClient.runScoped(TermLookup(chapter, viewModel)) as Long?
        } else {
            null
        }
    }
}
