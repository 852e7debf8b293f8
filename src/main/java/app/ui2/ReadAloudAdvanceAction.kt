package app.ui2

import androidx.lifecycle.viewModelScope
import app.bible.model.Verse
import kotlinx.coroutines.launch

/** Hears how [verse] was spoken; when to the end, reads on [step] verses later, or into the next chapter. */
class ReadAloudAdvanceAction(
    private val generation: Int,
    private val step: Int,
    private val controller: ReadAloudController,
    private val verse: Verse,
) : (Boolean) -> Unit {
    override fun invoke(spoken: Boolean) {
        controller.vm.viewModelScope.launch {
            // A stop, a step or a new start since this verse began has moved the generation on.
            if (generation != controller.generation || !controller.isSpeaking()) return@launch
            if (!spoken) return@launch controller.setSpeaking(false)
            controller.setSpeedPreset(verse.verse + step)
            ReadAloudChapterLoader(controller, controller.lastRequest ?: return@launch, generation).load()
        }
    }
}
