/*
 * Handles two callbacks chosen by kind: kind 0 returns a disposer for a DisposableEffect, and any
 * other kind handles an edited TextFieldValue. Edits always land in pageState. For passages with
 * book 1000 or above, the changed margin text is also saved, and a reference link ending the text
 * becomes the active link.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.bible.PassageParser
import app.bible.model.MarginText

class PassageEffect(
    private val kind: Int,
    private val viewModel: BibleViewModel,
    private val passage: MarginText,
    private val pageState: MutableState<TextFieldValue?>
) : (Any) -> Any {
    override fun invoke(z: Any): Any {
        if (kind == 0) {
            // DisposableEffect body
            return PassageEffectDisposer(viewModel, passage, pageState, 0)
        }
        z as TextFieldValue
        val page = z.annotatedString.text
        pageState.value = z
        if (passage.book >= 1000) {
            val matched = viewModel.marginTextsFor(passage.book, passage.chapter)
                .firstOrNull { it.id == passage.id }
            if (matched != null && matched.text != page)
                viewModel.updateMarginText(
                    matched.copy(text = page)
                )
            val link = PassageParser.findRefLinks(
                page, viewModel.library.bookNames
            ).firstOrNull()?.takeIf { it.end == page.length }
            viewModel.activeRefLink.value =
                if (link != null) Pair(passage.id, link.passage)
                else null
        }
        return Unit
    }
}
