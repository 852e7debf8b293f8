/*
 * Fills a verse's accessibility semantics with a localized highlight description built from
 * colorName(verse) and a selected state copied from highlighted.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import app.bible.ui.getLocalizedString

/**
 * As a function type, an instance can be passed wherever a block taking a
 * SemanticsPropertyReceiver is expected.
 */
class VerseHighlightSemantics(val verse: Int, val highlighted: Boolean) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // {0} is filled with colorName(verse), not the raw verse number.
        semantics.contentDescription = getLocalizedString("Highlight the verse {0}", colorName(verse))
        semantics.selected = highlighted
    }
}
