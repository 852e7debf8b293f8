/*
 * Looks up the term in the dictionary's term column and returns its id, or null without a match.
 */
package app.ui2

import app.bible.HardWord

class TermLookup(
    private val term: HardWord,
    private val viewModel: BibleViewModel,
) : () -> Long? {
    override fun invoke(): Long? {
        val queries = viewModel.dictionary()
        val word = term.term
        val entry = queries.findEntry("dictionary", "term", word)
        return entry?.id
    }
}
