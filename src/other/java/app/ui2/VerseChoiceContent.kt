/*
 * Renders one of two composable bodies, picked by kind. With 0, it places two chips in the row
 * passed as p1, switching vm between the verse and the original view. With any other value, it
 * shows the download size for title. title serves as the second chip's label in the first case and
 * as the key for downloadSizeMb in the second.
 */
package app.ui2

class VerseChoiceContent(
    val vm: BibleViewModel,
    val title: String,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val row = p1 as J.z2_2
                val composer = p2 as M.p_2
                var changed = (p3 as Number).toInt()
                // If none of the bits in 6 is set, 4 is added when composer.f(row) is true and 2
                // otherwise. With changed = 0 and a changed row, this gives 4.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(row)) 4 else 2)
                }
                // The skip test comes only after that. With changed = 18 and composer.B() true,
                // nothing is emitted but composer.O().
                if ((changed and 0x13) == 18 && composer.B()) {
                    composer.O()
                } else {
                    // Both chips read vm.showOriginal, this one negated, so exactly one chip is
                    // selected. A null value fails the Boolean cast.
                    val versePicked = !(vm.showOriginal.value as Boolean)
                    composer.U(5004770)
                    val vmChanged = composer.h(vm)
                    var onVerse = composer.K()
                    val empty = M.l_2.a
                    if (vmChanged || onVerse === empty) {
                        // ViewModelAction 14 and 15 are kept per chip and rebuilt only when
                        // composer.h(vm) reports a change or the stored value is M.l_2.a.
                        onVerse = ViewModelAction(vm, 14)
                        composer.e0(onVerse)
                    }
                    val selectVerse = onVerse as () -> Unit
                    composer.p(false)
                    val verseShape = J.k2_2.c(0, composer)
                    val base = Y.n_2.a
                    val verseTag = androidx.compose.ui.platform.a_2.a(base, "verseChip")
                    val verseLabel = NamesMenuSingletons.verseChipLabel
                    // Keeps the 0xe bits of changed and sets 0x6000. With changed = 4, both chips
                    // get 0x6004.
                    val flags = (0xe and changed) or 0x6000
                    J.r2.a(row, versePicked, selectVerse, verseShape, verseTag, false, null, null, null, null, verseLabel, composer, flags, 6)
                    val originalPicked = vm.showOriginal.value as Boolean
                    composer.U(5004770)
                    val vmChangedAgain = composer.h(vm)
                    var onOriginal = composer.K()
                    if (vmChangedAgain || onOriginal === empty) {
                        onOriginal = ViewModelAction(vm, 15)
                        composer.e0(onOriginal)
                    }
                    val selectOriginal = onOriginal as () -> Unit
                    composer.p(false)
                    J.r2.a(row, originalPicked, selectOriginal, J.k2_2.c(1, composer),
                        androidx.compose.ui.platform.a_2.a(base, "originalChip"), false, null, null, null, null,
                        U.f_2.b(362752543, StringLabel(title, 9), composer), composer, flags, 6)
                }
            }
            else -> {
                p1 as r.p0_2
                val composer = p2 as M.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.B()) {
                    composer.O()
                } else {
                    // The size from vm.downloadSizeMb(title) fills the {0} slot of the label.
                    J.S3_2.b(r6.l_2.S("Download ({0} MB)", vm.downloadSizeMb(title)), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }
        }
        return Unit
    }
}
