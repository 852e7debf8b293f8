/*
 * Applies one action to a text selection and then clears the selection through the controller. The
 * action depends only on which public constructor's argument order was used. View model,
 * selection, controller adds a highlight in the current colour. Selection first adds a bookmark at
 * the verse holding the start offset. Controller before selection shares the selected text with
 * its reference label.
 */
package app.ui2

import androidx.core.math.MathUtils

class HighlightUpdateTask private constructor(
    private val mode: Int,
    private val viewModel: BibleViewModel,
    private val selection: TextSelection,
    private val controller: SelectionController
) : Function0<Unit>
{
    constructor(viewModel: BibleViewModel, controller: SelectionController, selection: TextSelection) :
        this(2, viewModel, selection, controller)

    constructor(viewModel: BibleViewModel, selection: TextSelection, controller: SelectionController) :
        this(0, viewModel, selection, controller)

    constructor(selection: TextSelection, viewModel: BibleViewModel, controller: SelectionController) :
        this(1, viewModel, selection, controller)

    override fun invoke()
    {
        when (mode) {
            0 -> {
                val paragraph = selection.paragraph
                val color = viewModel.highlightColor.intValue
                viewModel.addHighlight(paragraph, selection.start, selection.end, color)
                controller.setSelection(null)
            }
            1 -> {
                val paragraph = selection.paragraph
                val verse = paragraph.verseAt(selection.start)
                val chapter = paragraph.chapter
                viewModel.addBookmark(paragraph.bookId, chapter, verse)
                controller.setSelection(null)
            }
            else -> {
                val label = controller.referenceLabel(selection)
                val paragraph = selection.paragraph
                val text = paragraph.layoutResult.layoutInput.text.text
                val start = selection.start
                val length = paragraph.textLength
                // Both ends are clamped to 0..textLength. For example, start 5 and end 40 on a
                // 30-character paragraph take characters 5 to 30.
                val excerpt = text.substring(MathUtils.clamp(start, 0, length), MathUtils.clamp(selection.end, 0, length))
                // Thin spaces are turned into plain spaces before sharing.
                viewModel.shareSelection(label, excerpt.replace('\u2009', ' '))
                controller.setSelection(null)
            }
        }
    }
}
