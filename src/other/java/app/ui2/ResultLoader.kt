package app.ui2

import app.bible.StudyEntry

fun loadSelectedStudyEntry(panel: StudyPanelState, store: ReaderViewModel): suspend M.p0_2.() -> Unit = {
    val selectedVerse = panel.selectedVerseRef
    var entry: StudyEntry? = null
    if (selectedVerse != null) {
        // The lookup runs only when a verse is selected; otherwise value is set to null.
        entry = r6.d_2.e(DictionaryLookup(store, selectedVerse))
    }
    value = entry
}
