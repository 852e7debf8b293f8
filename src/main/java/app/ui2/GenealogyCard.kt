/*
 * Wraps the genealogy view of one person in a raised surface capped at 560 dp wide. All data and
 * callbacks pass straight through to personDetailContent, which builds the content.
 */
package app.ui2

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.GenealogyIndex
import app.bible.PersonSummary

/** A person's card from the genealogy: [personDetailContent] on a raised surface at most 560 dp wide (SketchCards.kt). */
@Composable
fun showGenealogyCard(
    vm: BibleViewModel,
    timeline: GenealogyIndex,
    p: PersonSummary,
    modifier: Modifier,
    onPerson: (PersonSummary) -> Unit,
    onVerse: (Int) -> Unit,
    onClose: () -> Unit,
    onOther: ((PersonSummary) -> Unit)?,
) {
    Surface(
        modifier.widthIn(max = 560.dp).testTag("genealogyCard"),
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 4.dp,
        shadowElevation = 6.dp,
    ) {
        // personDetailContent returns a composable that is invoked at once with (), so it draws
        // inside the Surface. Its arguments come in a different order from this function's
        // parameters.
        personDetailContent(p, onOther, vm, timeline, onClose, onPerson, onVerse)()
    }
}
