/*
 * Returns a produceState producer that publishes the DictionaryLookup result for the panel's
 * selected verse, run through runOnIo, or null when no verse is selected.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.StudyEntry
import app.ui.runOnIo

fun loadSelectedStudyEntry(panel: StudyPanelState, store: BibleViewModel): suspend ProduceStateScope<StudyEntry?>.() -> Unit = {
    val selectedVerse = panel.selectedVerseRef
    var entry: StudyEntry? = null
    if (selectedVerse != null) {
        entry = runOnIo(DictionaryLookup(store, selectedVerse))
    }
    value = entry
}
