/*
 * Tests whether a layer mark has the same id as a fixed target, casting both marks to the subtype
 * chosen by kind.
 */
package app.ui2

import app.bible.model.LayerMark
import app.bible.model.DrawnPath
import app.bible.model.Highlight
import app.bible.model.MarginImage
import app.bible.model.MarginText

class IdMatchPredicate(val target: LayerMark, val kind: Int) : (LayerMark) -> Boolean {
    /**
     * Kinds 0 and 1 both compare as DrawnPath, and any kind outside 0 to 3 compares as MarginText;
     * a mark of another subtype throws ClassCastException.
     */
    override fun invoke(x: LayerMark): Boolean = when (kind) {
        0 -> (x as DrawnPath).id == (target as DrawnPath).id
        1 -> (x as DrawnPath).id == (target as DrawnPath).id
        2 -> (x as Highlight).id == (target as Highlight).id
        3 -> (x as MarginImage).id == (target as MarginImage).id
        else -> (x as MarginText).id == (target as MarginText).id
    }
}
