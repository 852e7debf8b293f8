/*
 * Acts as a callback on BibleViewModel that picks its action by kind. Kind 0 opens a VerseRef.
 * Kinds 1 and 2 call moveItem with the primary and secondary lists in swapped order. Any other
 * kind applies a string code to index.
 */
package app.ui2

import app.bible.VerseRef

private class DispatchHandler(
    private val owner: BibleViewModel,
    private val index: Int,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(a: Any?): Any? {
        when (kind) {
                0 -> {
                    // Selection is cleared before openReference, which takes index as the page
                    // number and takes book, chapter and verse from the reference.
                    val p = a as VerseRef
                    val pageNo = index
                    with(owner) {
                        clearSelection()
                        val verse = p.verse
                        val book = p.book
                        val chapter = p.chapter
                        openReference(pageNo, book, chapter, verse)
                    }
                }
                1 -> {
                    // The incoming Int is shifted by one, so 0 becomes position 1 and 2 becomes
                    // position 3.
                    val position = (a as Int) + 1
                    with(owner) {
                        moveItem(
                            index,
                            position,
                            listState().primary,
                            listState().secondary
                        )
                    }
                }
                2 -> {
                    // Same shift as kind 1, with the two lists passed in the other order.
                    val position = (a as Int) + 1
                    with(owner) {
                        moveItem(
                            index,
                            position,
                            listState().secondary,
                            listState().primary
                        )
                    }
                }
                else -> {
                    owner.applyCode(index, a as String)
                }
        }

        // The result is Unit whichever branch ran.
        return Unit
    }

}
