package app.ui2

import app.bible.AzName
import app.bible.model.VerseRef
import app.bible.normalizeBookCode

/** The name linked to a Strong number, preferring a name that occurs at the given verse and then
 *  the most referenced one. Returns null when the Strong number cannot be normalized. */
class StrongNameLookup(private val repository: BibleViewModel, private val strongNumber: String, private val verseRef: VerseRef) {
    fun run(): AzName? {
        val db = repository.dictionary()
        val strong = normalizeBookCode(strongNumber) ?: return null
        // EXISTS sorts as 1 or 0, so names occurring at the verse come first; among those the
        // highest n.refs wins, and LIMIT 1 keeps that row.
        return db.query(
            "SELECT ${db.nameColumns} FROM name_strongs s JOIN names n ON n.id = s.name WHERE s.strong = ? ORDER BY EXISTS(SELECT 1 FROM name_refs r WHERE r.name = n.id AND r.verse = ?) DESC, n.refs DESC LIMIT 1",
            arrayOf(strong, verseRef.id.toString()),
        ).firstOrNull()
    }
}
