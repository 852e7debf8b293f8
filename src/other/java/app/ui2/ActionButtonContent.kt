/*
 * Maps a fixed integer variant to one block of composable calls, so one class can serve as the
 * content lambda for many buttons and list items. Each instance keeps its variant from
 * construction. When invoked with a composer, it branches on that variant and passes the composer
 * to every call in the branch. Most branches pass one label through l_2.S to S3_2.b, a few first
 * emit an icon through P0_2.a, and two call AppUtils.StepBibleCredit instead. The companion holds
 * one shared instance for each variant from 0 to 29.
 */
package app.ui2

import J.P0_2
import J.S3_2
import J.Y3_2
import J.Z3_2
import M.p_2
import Y.n_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import icons.AppIcons
import app.bible.ui.l_2
import support.AppUtils
import v4.CanvasRenderer

// Content lambdas for buttons and list items; the variant picks which one is drawn.
class ActionButtonContent(@JvmField val variant: Int) : (Any, p_2, Int) -> Unit {

    /**
     * The scope and flags arguments are never read, so only variant and composer decide which
     * calls are made, and an instance emits the same content wherever it is placed.
     */
    override fun invoke(scope: Any, composer: p_2, flags: Int) {
        when (variant) {
            // Every plain-label branch passes the same arguments apart from the string, so
            // changing a label means editing only the first argument.
            0 -> S3_2.b(l_2.S("Save what’s shown…"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            // Unlike the other label branches, this one reads a value from the composer with
            // Z3_2.a, casts it to Y3_2 and passes its h field, and its final integer is 65534
            // rather than 131070; keep both in step when editing this call.
            1 -> S3_2.b(l_2.S("Rate Quillbook"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.k(Z3_2.a) as Y3_2).h, composer, 0, 0, 65534)
            2 -> S3_2.b(l_2.S("Cancel"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            3 -> S3_2.b(l_2.S("Hide all"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            4 -> S3_2.b(l_2.S("Edit"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            5 -> S3_2.b(l_2.S("Save"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            // The icon gets a c_2.l modifier at 18f, and r.f_2.b then runs with a c_2.p modifier
            // at 6f before the label, so these three calls are emitted in this order.
            6 -> {
                val mod = n_2.a
                P0_2.a(CanvasRenderer.getAboutIcon(), null, c_2.l(mod, 18f), 0L, composer, 432, 8)
                r.f_2.b(composer, c_2.p(mod, 6f))
                S3_2.b(l_2.S("About this book"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            // Same three-call shape as variant 6, with only the icon source and the label changed.
            7 -> {
                val mod = n_2.a
                P0_2.a(AppIcons.getAddIcon(), null, c_2.l(mod, 18f), 0L, composer, 432, 8)
                r.f_2.b(composer, c_2.p(mod, 6f))
                S3_2.b(l_2.S("New sketch page"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            8 -> S3_2.b(l_2.S("Read more"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            // No label is emitted here, and variant 14 makes the same call, so the companion
            // entries for 9 and 14 produce identical content.
            9 -> AppUtils.StepBibleCredit(0, composer)
            10 -> S3_2.b(l_2.S("Cancel"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            11 -> S3_2.b(l_2.S("Save"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            12 -> S3_2.b(l_2.S("Save"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            13 -> S3_2.b(l_2.S("Add"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            14 -> AppUtils.StepBibleCredit(0, composer)
            // Unlike variants 6 and 7, these icon branches make no separate r.f_2.b call, and the
            // icon's modifier comes from a_2.o with 8f in its fourth slot.
            15 -> {
                P0_2.a(AppIcons.getMenuBookIcon(), null, a_2.o(n_2.a, 0.0F, 0.0F, 8f, 0.0F, 11), 0L, composer, 432, 8)
                S3_2.b(l_2.S("Go to…"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            16 -> S3_2.b(l_2.S("All settings"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            17 -> S3_2.b(l_2.S("Done"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            18 -> S3_2.b(l_2.S("Continue"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            19 -> {
                P0_2.a(CanvasRenderer.getListenIcon(), null, a_2.o(n_2.a, 0.0F, 0.0F, 8f, 0.0F, 11), 0L, composer, 432, 8)
                S3_2.b(l_2.S("Listen"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            // This icon comes from k5.F.C() rather than from AppIcons or CanvasRenderer.
            20 -> {
                P0_2.a(k5.F.C(), null, a_2.o(n_2.a, 0.0F, 0.0F, 8f, 0.0F, 11), 0L, composer, 432, 8)
                S3_2.b(l_2.S("Search"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            // Variants 2 and 10 also emit "Cancel", and 5, 11 and 12 all emit "Save", so these
            // variants differ only in which companion field a caller uses.
            21 -> S3_2.b(l_2.S("Cancel"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            22 -> S3_2.b(l_2.S("Stop"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            23 -> S3_2.b(l_2.S("What's in it?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            24 -> S3_2.b(l_2.S("Download"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            25 -> S3_2.b(l_2.S("Update"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            26 -> S3_2.b(l_2.S("Downloads…"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            27 -> S3_2.b(l_2.S("Not now"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            // Any variant outside 0 to 28 lands in else, so an unlisted number still shows
            // "Remove" instead of failing.
            28 -> S3_2.b(l_2.S("Remove"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            else -> S3_2.b(l_2.S("Remove"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }

    /**
     * The number given to each field is the value invoke branches on, so renumbering a branch
     * means updating the matching field here.
     */
    companion object {
        @JvmField val saveShownButton       = ActionButtonContent(0)
        @JvmField val rateButton            = ActionButtonContent(1)
        @JvmField val cancelButton          = ActionButtonContent(2)
        @JvmField val hideAllButton         = ActionButtonContent(3)
        @JvmField val editButton            = ActionButtonContent(4)
        @JvmField val saveButton            = ActionButtonContent(5)
        @JvmField val aboutBookButton       = ActionButtonContent(6)
        @JvmField val newSketchPageButton   = ActionButtonContent(7)
        @JvmField val readMoreButton        = ActionButtonContent(8)
        /**
         * Variant 9 calls AppUtils.StepBibleCredit, and spacerItemAlt with variant 14 does the
         * same.
         */
        @JvmField val spacerItem            = ActionButtonContent(9)
        @JvmField val cancelFooterButton    = ActionButtonContent(10)
        @JvmField val saveFooterButton      = ActionButtonContent(11)
        @JvmField val saveDialogButton      = ActionButtonContent(12)
        @JvmField val addButton             = ActionButtonContent(13)
        @JvmField val spacerItemAlt         = ActionButtonContent(14)
        @JvmField val goToButton            = ActionButtonContent(15)
        @JvmField val allSettingsButton     = ActionButtonContent(16)
        @JvmField val doneButton            = ActionButtonContent(17)
        @JvmField val continueButton        = ActionButtonContent(18)
        @JvmField val listenButton          = ActionButtonContent(19)
        @JvmField val searchButton          = ActionButtonContent(20)
        @JvmField val cancelSheetButton     = ActionButtonContent(21)
        @JvmField val stopButton            = ActionButtonContent(22)
        @JvmField val whatsInItButton       = ActionButtonContent(23)
        @JvmField val downloadButton        = ActionButtonContent(24)
        @JvmField val updateButton          = ActionButtonContent(25)
        @JvmField val downloadsButton       = ActionButtonContent(26)
        @JvmField val notNowButton          = ActionButtonContent(27)
        @JvmField val removeButton          = ActionButtonContent(28)
        /**
         * Variant 29 has no branch of its own and falls through to else, giving the same "Remove"
         * content as removeButton.
         */
        @JvmField val removeDefaultButton   = ActionButtonContent(29)
    }
}
