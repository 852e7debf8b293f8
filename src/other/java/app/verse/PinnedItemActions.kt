/*
 * Draws parts of a pinned item, chosen by variant. Variants 0 and 1 draw a pattern string with the
 * book name and chapter. Variant 2 draws an adaptive book and chapter label followed by an icon in
 * a row. Every other value draws an icon described as Unpin, followed by the book name and
 * chapter. Book and chapter values come from item.book and item.chapter on each composition, and
 * the book name comes from resources.
 */
package app.verse


import app.ui2.BibleViewModel
// Composable content for a pinned reader item; [variant] selects which part is drawn.
class PinnedItemActions(
    @JvmField val resources: BibleViewModel,
    @JvmField val item: PinnedItem,
    @JvmField val variant: Int
) : y5.q_2 {

    /**
     * This constructor fixes variant at 2 and takes the item before the view model, the reverse of
     * the primary order.
     */
    constructor(item: PinnedItem, resources: BibleViewModel) : this(resources, item, 2)

    override fun invoke(scope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as M.p_2
                val flags = (flagsArg as Number).toInt()
                // Variants 0, 1 and the default have no scope parameter, so they test flags
                // directly: only a value whose bits under 0x11 equal 16 allows the short path
                // through composer.O().
                if ((flags and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val args = arrayOfNulls<Any>(2)
                    val item = this.item
                    val book = item.book.h()
                    // Arguments at index 0 and 1 line up with the {0} and {1} placeholders of the
                    // pattern.
                    args[0] = resources.bookName(book)
                    args[1] = item.chapter.h()
                    r6.l_2.e(v4.b_2.L("In {0} {1}", *args), composer, 0)
                }
            }
            1 -> {
                val composer = composerArg as M.p_2
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    val args = arrayOfNulls<Any>(2)
                    val item = this.item
                    val book = item.book.h()
                    args[0] = resources.bookName(book)
                    args[1] = item.chapter.h()
                    val text = v4.b_2.L("For {0} {1}", *args)
                    val style = (composer.k(J.Y3_2.a) as J.X3_2).i
                    J.R3_2.b(
                        text,
                        androidx.compose.foundation.layout.a_2.o(Y.n_2.a, 0.0f, 12f, 0.0f, 4f, 5),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 48, 0, 65532
                    )
                }
            }
            2 -> {
                val rowScope = scope as r.p0_2
                val composer = composerArg as M.p_2
                val flags = (flagsArg as Number).toInt()
                // The row scope contributes bit 4 or bit 2 only when the low two bits of flags are
                // clear; otherwise flags pass through unchanged.
                val dirty = if ((flags and 6) == 0) flags or (if (composer.f(rowScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18 && composer.B()) {
                    composer.O()
                } else {
                    val style = (composer.k(J.Y3_2.a) as J.X3_2).i
                    val item = this.item
                    val book = item.book.h()
                    val translation = item.translation()
                    composer.U(-1633490746)
                    val scaleKeysChanged = composer.d(book) or composer.f(translation)
                    var scaleState = composer.K()
                    val empty = M.l_2.a
                    val policy = M.W_2.m
                    // Font scale, reset whenever the book or translation changes
                    if (scaleKeysChanged || scaleState === empty) {
                        // Starting at 1.0 means a new book or translation is first laid out at the
                        // style's full size.
                        scaleState = M.d_2.R(1.0f, policy)
                        composer.e0(scaleState)
                    }
                    val fontScale = scaleState as M.c0_2
                    composer.p(false)
                    val bookState = item.book
                    val currentBook = bookState.h()
                    val currentTranslation = item.translation()
                    val chapterState = item.chapter
                    val chapter = chapterState.h()
                    composer.U(-1746271574)
                    val splitKeysChanged = composer.d(currentBook) or composer.f(currentTranslation) or composer.d(chapter)
                    var splitState = composer.K()
                    // Whether book name and chapter are drawn as separate texts
                    if (splitKeysChanged || splitState === empty) {
                        // The split flag also resets to false on a new chapter, so each change of
                        // book, translation or chapter first tries the single combined text.
                        splitState = M.d_2.R(false, policy)
                        composer.e0(splitState)
                    }
                    val splitLabel = splitState as M.c0_2
                    composer.p(false)
                    val fontSize = style.a.b
                    val scale = (fontScale.getValue() as Number).toFloat()
                    // Scaling needs a concrete font size, so a size for which B5.a_2.c0 returns
                    // true raises IllegalArgumentException instead of being multiplied.
                    if (B5.a_2.c0(fontSize)) {
                        throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
                    }
                    // The new size is Q0.m_2.c(fontSize) times scale, recombined with the masked
                    // upper bits of fontSize; for example, a value of 16 at scale 0.75 becomes 12.
                    val scaledStyle = E0.N_2.a(
                        style, 0L, B5.a_2.f0(Q0.m_2.c(fontSize) * scale, fontSize and 0xff00000000L), null,
                        null, null, 0L, null, 0, 0L, null, null, 16777213
                    )
                    val labelTranslation = item.translation()
                    val labelBook = bookState.h()
                    val bookName = resources.bookNameIn(labelBook, labelTranslation)
                    val split = splitLabel.getValue() as Boolean
                    val modifier = Y.n_2.a
                    if (!split) {
                        composer.U(-117597574)
                        val text = bookName + " " + chapterState.h()
                        val weighted = rowScope.a(modifier, 1.0f, false)
                        composer.U(-1633490746)
                        // The callback is recreated only when either state holder changes. This
                        // method never writes fontScale or splitLabel itself, leaving any change
                        // to TextFitCallback.
                        val callbackChanged = composer.f(fontScale) or composer.f(splitLabel)
                        var callback = composer.K()
                        if (callbackChanged || callback === empty) {
                            callback = TextFitCallback(fontScale, splitLabel, 1)
                            composer.e0(callback)
                        }
                        val onTextLayout = callback as y5.l_2
                        composer.p(false)
                        J.R3_2.b(
                            text, weighted, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0,
                            onTextLayout, scaledStyle, composer, 0, 3120, 22524
                        )
                        composer.p(false)
                    } else {
                        // In the split form, the book name takes the weighted space and the
                        // chapter text follows with no modifier. Both use the scaled style and no
                        // layout callback.
                        composer.U(-117325859)
                        J.R3_2.b(
                            bookName, rowScope.a(modifier, 1.0f, false), 0L, 0L, null, null, null, 0L, null, null,
                            0L, 2, false, 1, 0, null, scaledStyle, composer, 0, 3120, 55292
                        )
                        J.R3_2.b(
                            M.i0_2.f(chapterState.h(), " "), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 1, 0, null, scaledStyle, composer, 0, 3456, 53246
                        )
                        composer.p(false)
                    }
                    // The icon at the end is drawn after both the combined and the split form.
                    J.O0_2.a(
                        U3.o_2.y(), null,
                        androidx.compose.foundation.layout.c_2.l(
                            androidx.compose.foundation.layout.a_2.o(modifier, 2f, 0.0f, 0.0f, 0.0f, 14), 18f
                        ),
                        0L, composer, 432, 8
                    )
                }
            }
            else -> {
                val composer = composerArg as M.p_2
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    J.O0_2.a(
                        r6.l_2.C(), v4.b_2.L("Unpin"),
                        androidx.compose.foundation.layout.a_2.o(Y.n_2.a, 0.0f, 0.0f, 4f, 0.0f, 11), 0L, composer,
                        384, 8
                    )
                    val item = this.item
                    // The book value passed through Z4.b_2.W with 1 and 66 is used only for the
                    // name; the chapter is read unchanged.
                    val book = Z4.b_2.W(item.book.h(), 1, 66)
                    J.R3_2.b(
                        resources.bookName(book) + " " + item.chapter.h(), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122878
                    )
                }
            }
        }
        return j5.B_2.a
    }
}
