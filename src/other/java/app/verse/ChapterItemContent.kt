/*
 * Composable body for one chapter list item, passed as a three-argument function. It keeps a
 * VerseActions object in the composer and builds a new one only when the verse list or one of the
 * three callbacks changes. It then hands that object, with the repository, book id, title and
 * translation, to ChapterViews.chapterItem.
 */
package app.verse


import app.ui2.BibleViewModel
class ChapterItemContent(private val repository: BibleViewModel , private val bookId: Int, private val title: String, private val translation: String, private val verses: List<*>, private val onVerseClick: M.c0_2, private val onLoad: M.g0_2, private val onNote: M.c0_2 ) : Function3<s.d_2, M.p_2, Int, Unit> {

    override fun invoke(
        itemScope: s.d_2,
        composer: M.p_2,
        changed: Int,
    ) {
        // Unchanged input and a skipping composer: keep the previous content
        if ((changed and 17) == 16 && composer.B()) {
            composer.O()
            return
        }

        composer.U(-1224400529)

        // The checks are joined with the Boolean or function, not ||, so all four comparisons run
        // on every pass.
        val invalidate = composer.h(verses)
            .or(composer.f(onVerseClick))
            .or(composer.f(onLoad))
            .or(composer.f(onNote))

        var onVerseAction = composer.K()

        // A new VerseActions is built when an input changed or the stored value equals M.l_2.a.
        // Otherwise the stored object is reused.
        if (invalidate || onVerseAction == M.l_2.a) {
            onVerseAction = VerseActions(verses, onVerseClick, onLoad, onNote, 1)
            composer.e0(onVerseAction)
        }

        composer.p(false)

        // The stored object is cast to a one-argument function, so whatever was stored must
        // implement (Any?) -> Unit or this cast throws ClassCastException.
        ChapterViews.chapterItem(repository, bookId, title, translation, false, onVerseAction as (Any?) -> Unit, composer, 24576, 0)
    }
}
