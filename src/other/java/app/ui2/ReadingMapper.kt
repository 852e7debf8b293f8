/*
 * A single function object whose step picks one of five mappings, each built around the target
 * page number. Step 0 sets a page-count content description, step 1 builds a string key, step 2
 * moves a layer to the target page, step 3 builds a numeric key, and any other step copies a page
 * state onto the target page.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.bible.model.DrawnPath
import app.bible.model.Highlight
import app.bible.model.Layer
import app.bible.model.MarginImage
import app.bible.model.MarginText
import app.bible.model.PageState

class ReadingMapper(private val target: Int, private val step: Int) : (Any?) -> Any? {
    override fun invoke(arg0: Any?): Any? {
        return when (step) {
            0 -> {
                val receiver = arg0 as SemanticsPropertyReceiver
                receiver.contentDescription = format("Page {0} of {1}", target, slides.size)
                Unit
            }
            1 -> {
                val author = arg0 as Int
                // For target 3 and argument 7 the result is "g3-7".
                val tag = "g$target"
                "$tag-$author"
            }
            2 -> {
                val startIndex = arg0 as Layer
                // Margin images map to null; every other layer type is copied with its page set to
                // target.
                when (startIndex) {
                    is DrawnPath -> startIndex.copy(page = target)
                    is Highlight -> startIndex.copy(page = target)
                    is MarginImage -> null
                    is MarginText -> startIndex.copy(page = target)
                }
            }
            3 -> {
                val offset = arg0 as Int
                // Key built from the next position, above a fixed base, plus the offset
                (target + 1) * 100000L + 8000000000000000000L + offset
            }
            else -> (arg0 as PageState).copy(page = target)
        }
    }
}
