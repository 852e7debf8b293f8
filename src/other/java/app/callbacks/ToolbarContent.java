/*
 * Compose content lambda for toolbar and intro pieces. slot selects which piece is drawn, and
 * active switches its icon, label text or colour. Every branch first checks the changed-flags
 * argument together with composer.B(), and then either calls composer.O() or emits its content.
 * Labels come from BibleComposables.getLocalizedString, with one string for the active state and
 * one for the inactive state.
 */
package app.callbacks;

import app.bible.ui.BibleComposables;
import app.icons.FilledIcons;
import app.io.MineComposables;
import app.support2.AppUtils;
import app.ui2.IntroScreensKt;
import app.ui2.Icons;

import J.P0_2;
import J.S3_2;
import J.Y_2;
import J.a0_2;
import J.j0_2;

import M.Composer;

import com.fasterxml.jackson.databind.deser.std.h0_2;

import j5.Unit;

import y5.Function2;

public final class ToolbarContent implements Function2 {
    public final int slot;
    public final boolean active;

    /**
     * The constructor takes active before slot.
     */
    public ToolbarContent(boolean z, int i2) {
        this.slot = i2;
        this.active = z;
    }

    @Override // y5.Function2
    public final Object invoke(Object obj, Object obj2) {
        k0.e_2 bookmarkBorderIcon;
        String localizedString;
        j5.p_2 p_2Var;
        Composer composer = (Composer) obj;
        // Changed-flags bitmask passed alongside the composer by the caller.
        int iIntValue = ((Number) obj2).intValue();
        Unit unit = Unit.a;
        // Colour value, used only by slots 1 and 5; every other slot passes its own colour
        // argument or none.
        long j2 = 0;
        boolean z = this.active;
        switch (this.slot) {
            case 0:
                // Example: flags 6 give 6 & 3 = 2, so composer.B() is consulted and, if true, only
                // composer.O() runs; flags 1 give 1, so the content is always emitted.
                if ((iIntValue & 3) == 2 && composer.B()) {
                    composer.O();
                    break;
                } else {
                    // Slot 0: the active flag is forwarded unchanged to the getting-ready screen.
                    IntroScreensKt.gettingReadyScreen(0, composer, z);
                    break;
                }
            case 1:
                if ((iIntValue & 3) == 2 && composer.B()) {
                    composer.O();
                    break;
                } else {
                    // Slot 1: active gives the filled bookmark icon and the label "Bookmarked";
                    // inactive gives the outlined icon and "Bookmark".
                    if (z) {
                        bookmarkBorderIcon = FilledIcons.getBookmarkIcon();
                    } else {
                        bookmarkBorderIcon = MineComposables.getBookmarkBorderIcon();
                    }
                    if (z) {
                        localizedString = BibleComposables.getLocalizedString("Bookmarked");
                    } else {
                        localizedString = BibleComposables.getLocalizedString("Bookmark");
                    }
                    // Each branch passes its own constant to U before reading its colour: field a
                    // of the value behind a0_2.a when active, or field a of the value behind
                    // j0_2.a otherwise. Both paths then reach the single p(false) that follows.
                    if (z) {
                        composer.U(-460408614);
                        j2 = ((Y_2) composer.k(a0_2.a)).a;
                    } else {
                        composer.U(-460407622);
                        j2 = ((f0.t_2) composer.k(j0_2.a)).a;
                    }
                    composer.p(false);
                    P0_2.a(bookmarkBorderIcon, localizedString, null, j2, composer, 0, 4);
                    break;
                }
            case 2:
                if ((iIntValue & 3) == 2 && composer.B()) {
                    composer.O();
                    break;
                } else {
                    // Slot 2: text only, "Edit note" when active and "Note" otherwise; every other
                    // argument is left at its zero, null or false value.
                    S3_2.b(z ? BibleComposables.getLocalizedString("Edit note") : BibleComposables.getLocalizedString("Note"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 3:
                if ((iIntValue & 3) == 2 && composer.B()) {
                    composer.O();
                    break;
                } else {
                    Object[] objArr = new Object[0];
                    // Slot 3 draws the same bookmark labels as slot 1 as text, looked up with an
                    // empty arguments array.
                    S3_2.b(z ? BibleComposables.getLocalizedString("Bookmarked", objArr) : BibleComposables.getLocalizedString("Bookmark", objArr), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 4:
                if ((iIntValue & 3) == 2 && composer.B()) {
                    composer.O();
                    break;
                } else {
                    // Slot 4: the same icon in both states; only the label switches between hiding
                    // and showing today's countries, with colour 0L.
                    P0_2.a(AppUtils.getPublicIcon(), z ? BibleComposables.getLocalizedString("Hide today's countries") : BibleComposables.getLocalizedString("Show today's countries"), null, 0L, composer, 0, 12);
                    break;
                }
            case 5:
                if ((iIntValue & 3) == 2 && composer.B()) {
                    composer.O();
                    break;
                } else {
                    // Slot 5: active shows the link icon with "Unlink from the Bible" in colour
                    // field a; inactive shows the link-off icon with "Link to the Bible" in field
                    // A of the same value.
                    bookmarkBorderIcon = z ? h0_2.z() : AppUtils.getLinkOffIcon();
                    localizedString = z ? BibleComposables.getLocalizedString("Unlink from the Bible") : BibleComposables.getLocalizedString("Link to the Bible");
                    if (z) {
                        composer.U(1288516563);
                        j2 = ((Y_2) composer.k(a0_2.a)).a;
                    } else {
                        composer.U(1288517811);
                        j2 = ((Y_2) composer.k(a0_2.a)).A;
                    }
                    composer.p(false);
                    P0_2.a(bookmarkBorderIcon, localizedString, null, j2, composer, 0, 4);
                    break;
                }
            default:
                // Any other slot value, negative or above 5, draws an unlabelled icon: the
                // tertiary one when active, the secondary one otherwise.
                if ((iIntValue & 3) == 2 && composer.B()) {
                    composer.O();
                    break;
                } else {
                    p_2Var = Icons.PrimaryIcon;
                    P0_2.a(z ? (k0.e_2) Icons.TertiaryIcon.getValue() : (k0.e_2) Icons.SecondaryIcon.getValue(), null, null, 0L, composer, 48, 12);
                    break;
                }
        }
        return unit;
    }
}
