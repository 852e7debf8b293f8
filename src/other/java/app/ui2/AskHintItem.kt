/*
 * Draws one lazy-list entry for the AI question area of a chat. Kind 0 shows a hint explaining how
 * a question is answered, and any other kind shows a small spinner with a searching label. Both
 * wordings depend on state.searchesOnlyChosenSites(), so the chat state is read again on every
 * recomposition that is not skipped.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import app.common.getLocalizedString
import kotlin.jvm.functions.Function3

/**
 * kind is fixed at construction and picks the branch in invoke; state is only read here.
 */
class AskHintItem(
    private val state: ChatState,
    private val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer0: Composer, changed: Int) {
        // Nothing changed since the last composition: skip.
        if ((changed and 0x11) == 16 && composer0.skipping) {
            // skipToGroupEnd keeps the content drawn last time in place, so this early return does
            // not leave the item blank.
            composer0.skipToGroupEnd()
            return
        }
        when (kind) {
            // The hint is one string built from two localized pieces. The first piece depends on
            // the search mode, and in chosen-sites mode its {0} is filled with chosenSites.size,
            // so three chosen sites give "(3)". The passage tip is always appended, which is why
            // both first pieces end in a space.
            0 -> Text(
                text = ((if (state.searchesOnlyChosenSites())
                    getLocalizedString("Ask a question. The AI searches only your chosen sites ({0}) and sums up what they say, with links to the pages. ",
                        state.chosenSites.size)
                else
                    getLocalizedString("Ask a question. The AI searches the web, your chosen sites first, reads the best articles and sums them up, with links to the pages. "))
                        + getLocalizedString("To ask about a passage, select it or hold a finger on a highlight, then tap Ask AI.")),
                modifier = Modifier.padding(vertical = 12.dp),
                color = (composer0.consume(LocalColorScheme) as ColorScheme).A,
                style = (composer0.consume(LocalTypography) as Typography).k,
                composer = composer0,
                changed = 48
            )
            else -> Row(
                modifier = Modifier.padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spinner is 18 dp with a 2 dp stroke and sits before the label in a
                // vertically centred Row.
                androidx.compose.material3.CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    strokeWidth = 2.dp,
                    composer = composer0,
                    changed = 390
                )
                // The label is indented 10 dp from the spinner and, like the hint, reflects
                // whether only chosen sites are searched.
                Text(
                    text = (if (state.searchesOnlyChosenSites()) getLocalizedString("Searching your chosen sites…")
                    else getLocalizedString("Searching the web…")),
                    modifier = Modifier.padding(start = 10.dp),
                    style = (composer0.consume(LocalTypography) as Typography).k,
                    composer = composer0,
                    changed = 48
                )
            }
        }
    }
}
