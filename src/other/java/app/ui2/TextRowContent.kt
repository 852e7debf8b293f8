package app.ui2

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.model.VerseRef
import app.morph.MorphPlate

/** Row content showing the verse text at [index] across the full width. */
fun verseTextContent(viewModel: BibleViewModel): @Composable (Int, String, String) -> Unit = { index, code, text ->
    VerseText(
        viewModel,
        index,
        code,
        text,
        Modifier.fillMaxWidth(),
        onAction = remember(viewModel) { VerseActions(viewModel, 7) },
    )
}

/** Row content showing the morphology plate for the verse at [index]. */
fun morphPlateContent(viewModel: BibleViewModel): @Composable (Int, String, String) -> Unit = { index, code, _ ->
    MorphPlate(viewModel, index, code, 4000.dp)
}

/** Row content showing the panel for the verse at [index], keeping the selected word if that verse is selected. */
fun versePanelContent(viewModel: BibleViewModel): @Composable (Int, String, String) -> Unit = { index, code, _ ->
    // The index packs book, chapter and verse as book * 1000000 + chapter * 1000 + verse.
    val selected = viewModel.selectedVerse()?.takeIf {
        // The selection, and its word index, is kept only on the row whose packed index matches.
        // Every other row gets -1. Example: book 43, chapter 3, verse 16 packs to 43003016. It
        // decodes as 43003016 / 1000000 = 43, / 1000 % 1000 = 3, and % 1000 = 16. This holds only
        // while chapter and verse stay below 1000.
        it.book * 1000000 + it.chapter * 1000 + it.verse == index
    }
    val ref = VerseRef(index / 1000000, index / 1000 % 1000, index % 1000, selected?.wordIndex ?: -1)
    VersePanel(viewModel, ref, code, remember { StaticActions(17) }, Modifier.fillMaxSize())
}
