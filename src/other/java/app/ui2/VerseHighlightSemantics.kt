package app.ui2

import app.util.getLocalizedString

class VerseHighlightSemantics(val verse: Int, val highlighted: Boolean) : (C0.j_2) -> Unit {
    override fun invoke(semantics: C0.j_2) {
        // {0} is filled with colorName(verse), not the raw verse number.
        C0.u_2.d(semantics, getLocalizedString("Highlight the verse {0}", colorName(verse)))
        C0.u_2.g(semantics, highlighted)
    }
}
