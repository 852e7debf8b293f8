/*
 * Draws one row of a lazy note list: items starting with "## " become heading text, and every
 * other item goes through NoteBlock with a modifier picked by the nearest heading above it. A
 * heading is special when it contains "Christ" in any case and is under 30 characters; it then
 * takes another theme color, and items beneath it get a full-width, tinted, rounded background.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class NoteItemRenderer(
    private val items: List<String>,
    private val onClick: (String) -> Unit,
    private val viewModel: BibleViewModel,
    private val colorIndex: Int,
    private val onRemove: (String) -> Unit
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Records whether index changed when the caller left that unknown, so the skip test below
        // can rely on it.
        val dirty = if ((changed and 0x30) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        if ((dirty and 0x91) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val item = items[index]
        // Lines starting with "## " are headings
        if (item.startsWith("## ")) {
            composer.startReplaceGroup(-1318311002)
            // nc is true for ordinary headings, so the first color branch below serves the special
            // case.
            val nc = !item.contains("Christ", true) || item.length >= 30
            val text = item.removePrefix("## ")
            val textStyle = composer.consume(J.Z3_2.a).i
            val color = if (!nc) {
                composer.startReplaceGroup(1481503009)
                composer.consume(J.a0_2.a).a
            } else {
                composer.startReplaceGroup(1481504259)
                composer.consume(J.a0_2.a).q
            }
            composer.endReplaceGroup()
            J.S3_2.b(text, androidx.compose.foundation.layout.a_2.o(Modifier, 0.0f, 12f, 0.0f, 2f, 5), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1317833602)
            // Find the nearest heading above this item
            val subList = items.subList(0, index)
            // Scans backwards from the row just above, so the closest heading wins; for ["## Words
            // of Christ", "a", "b"] at index 2 it passes "a" and stops at the heading, 18
            // characters long, which matches. Each call walks up to index items.
            val listIterator = subList.listIterator(subList.size)
            var found: String? = null
            while (true) {
                if (!listIterator.hasPrevious()) break
                val previous = listIterator.previous()
                if (previous.startsWith("## ")) {
                    found = previous
                    break
                }
            }
            val header = found
            val match = header != null && header.contains("Christ", true) && header.length < 30
            composer.startReplaceGroup(1481519655)
            val modifier = if (!match) {
                androidx.compose.foundation.layout.a_2.o(Modifier, 0.0f, 0.0f, 0.0f, 8f, 7)
            } else {
                val modifierD = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f), 0.0f, 3f, 1)
                // The tint is a theme color at 0.08 alpha; radius 10 goes both to the background
                // shape and to the outer wrapper.
                val background = f0.t_2.b(0.08f, composer.consume(J.a0_2.a).a)
                val radius = 10f
                androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.a_2.b(modifierD, background, y.e_2.b(radius)), radius)
            }
            composer.endReplaceGroup()
            NoteBlock.render(item, onClick, modifier, null, viewModel, BrushSettings(-11, colorIndex, index), null, null, null, null, onRemove, composer, 48, 0, 968)
            composer.endReplaceGroup()
        }
    }
}
