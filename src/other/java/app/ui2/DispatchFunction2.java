/*
 * A single Function2 class serving thirteen composable call sites: each instance stores up to four
 * arguments in untyped slots plus the caller's change flags, and invoke chooses the composable by
 * variant and casts the slots back to the types that composable takes. Three typed constructors
 * fix variant at 11, 1 and 5 and place their arguments in the slots those cases read; the two
 * generic constructors take the variant from the caller. Slot order differs between cases, so a
 * constructor call and its invoke case must agree on which slot holds which argument, or the casts
 * throw ClassCastException.
 */
package app.ui2;

import M.Composer;
import app.bible.model.MarginImage;
import app.bible.model.MarginItem;
import app.bible.model.MarginText;
import app.tortabex.wordstudy.WordStudyUi;
import app.io.MineComposables;
import app.support.AppUtils;
import java.util.ArrayList;
import java.util.List;

public final class DispatchFunction2 implements y5.Function2 {
    public final int variant;
    /**
     * Untyped argument slots; what each holds depends on variant, e.g. first is a view model in
     * most cases but a title string in cases 0, 1, 5 and 6.
     */
    public final Object first, second, third, fourth;
    /**
     * Compose change flags from the enclosing call; every case sets bit 0 and passes the result
     * through M.d_2.i0 before handing it on.
     */
    public final int changed;

    /**
     * Variant 11: onDismiss goes to fourth and modifier to third, matching how case 11 reads them.
     */
    public DispatchFunction2(final BibleViewModel database, final y5.l_2 onSelect, final y5.Function0 onDismiss, final Y.q_2 modifier, final int changed) {
        this.variant = 11;
        this.first = database;
        this.second = onSelect;
        this.fourth = onDismiss;
        this.third = modifier;
        this.changed = changed;
    }

    /**
     * Variant 1: the title sits in first and the view model in second, the order case 1 reads for
     * BookmarkList.
     */
    public DispatchFunction2(final BibleViewModel database, final String title, final Y.q_2 modifier, final y5.l_2 onSelect, final int changed) {
        this.variant = 1;
        this.second = database;
        this.first = title;
        this.third = modifier;
        this.fourth = onSelect;
        this.changed = changed;
    }

    /**
     * Variant 5: title in first, view model in second, items in third, onSelect in fourth, as
     * OfferingsTable expects.
     */
    public DispatchFunction2(final BibleViewModel database, final List items, final y5.l_2 onSelect, final String title, final int changed) {
        this.variant = 5;
        this.second = database;
        this.third = items;
        this.fourth = onSelect;
        this.first = title;
        this.changed = changed;
    }

    /**
     * Generic form: the caller must fill the slots in the order the chosen case reads them, e.g.
     * the default case takes view model, ChapterList, MarginItem and modifier.
     */
    public DispatchFunction2(final Object first, final Object second, final Object third, final Object fourth, final int changed, final int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    /**
     * Form for cases whose first two slots are strings, e.g. case 2 reads the view model from
     * third and two strings from first and second, and cases 4 and 6 read a k0.e_2 from third.
     */
    public DispatchFunction2(final Object third, final String first, final String second, final Object fourth, final int changed, final int variant) {
        this.variant = variant;
        this.third = third;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            // Any variant not listed below, including values above 11, draws a margin item card.
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // Bit 0 is set on the stored flags before they are passed on; the same step
                // repeats in every case.
                final int i0 = M.d_2.i0(this.changed | 0x1);
                MarginItemUi.MarginItemCard((BibleViewModel)this.first, (ChapterList)this.second, (MarginItem)this.third, (Y.q_2)this.fourth, composer, i0);
                break;
            }
            case 11: {
                final Composer composer1 = (Composer)o;
                ((Integer)o2).getClass();
                final int i1 = M.d_2.i0(this.changed | 0x1);
                PickerDialogs.PickerDialog((BibleViewModel)this.first, (y5.l_2)this.second, (y5.Function0)this.fourth, (Y.q_2)this.third, composer1, i1);
                break;
            }
            case 10: {
                final Composer composer2 = (Composer)o;
                ((Integer)o2).intValue();
                final int i2 = M.d_2.i0(this.changed | 0x1);
                VerseUi.showVerseEditor((BibleViewModel)this.first, (ChapterList)this.second, (ScrollOffset)this.third, (MarginText)this.fourth, composer2, i2);
                break;
            }
            case 9: {
                final Composer composer3 = (Composer)o;
                ((Integer)o2).getClass();
                final int i3 = M.d_2.i0(this.changed | 0x1);
                VerseUi.showVerseRow((BibleViewModel)this.first, (ChapterList)this.second, (MarginText)this.third, (Y.q_2)this.fourth, composer3, i3);
                break;
            }
            case 8: {
                final Composer composer4 = (Composer)o;
                ((Integer)o2).getClass();
                final int i4 = M.d_2.i0(this.changed | 0x1);
                WordStudyUi.LassoBar((BibleViewModel)this.first, (ArrayList)this.second, (Y.q_2)this.third, (y5.l_2)this.fourth, composer4, i4);
                break;
            }
            case 7: {
                final Composer composer5 = (Composer)o;
                ((Integer)o2).getClass();
                final int i5 = M.d_2.i0(this.changed | 0x1);
                CanvasGestures.ContentColumn((BibleViewModel)this.first, (ChapterList)this.second, (TextSelection)this.third, (Y.q_2)this.fourth, composer5, i5);
                break;
            }
            case 6: {
                final Composer composer6 = (Composer)o;
                ((Integer)o2).intValue();
                final int i6 = M.d_2.i0(this.changed | 0x1);
                MineComposables.ActionButton((k0.e_2)this.third, (String)this.first, (String)this.second, (y5.Function0)this.fourth, composer6, i6);
                break;
            }
            case 5: {
                final Composer composer7 = (Composer)o;
                ((Integer)o2).intValue();
                final int i7 = M.d_2.i0(this.changed | 0x1);
                FeastScreens.OfferingsTable((BibleViewModel)this.second, (List)this.third, (y5.l_2)this.fourth, (String)this.first, composer7, i7);
                break;
            }
            case 4: {
                final Composer composer8 = (Composer)o;
                ((Integer)o2).intValue();
                final int i8 = M.d_2.i0(this.changed | 0x1);
                IntroScreensKt.iconLabelRow((k0.e_2)this.third, (String)this.first, (String)this.second, (ButtonColors)this.fourth, composer8, i8);
                break;
            }
            case 3: {
                final Composer composer9 = (Composer)o;
                ((Integer)o2).getClass();
                final int i9 = M.d_2.i0(this.changed | 0x1);
                AppUtils.ImageCard((BibleViewModel)this.first, (ChapterList)this.second, (MarginImage)this.third, (Y.q_2)this.fourth, composer9, i9);
                break;
            }
            case 2: {
                final Composer composer10 = (Composer)o;
                ((Integer)o2).getClass();
                final int i10 = M.d_2.i0(this.changed | 0x1);
                PackCatalog.PackDownloadRow((BibleViewModel)this.third, (String)this.first, (String)this.second, (Y.q_2)this.fourth, composer10, i10);
                break;
            }
            case 1: {
                final Composer composer11 = (Composer)o;
                ((Integer)o2).intValue();
                final int i11 = M.d_2.i0(this.changed | 0x1);
                BookDetailScreensKt.BookmarkList((BibleViewModel)this.second, (String)this.first, (Y.q_2)this.third, (y5.l_2)this.fourth, composer11, i11);
                break;
            }
            case 0: {
                final Composer composer12 = (Composer)o;
                ((Integer)o2).intValue();
                final int i12 = M.d_2.i0(this.changed | 0x1);
                WordStudyUi.ClickableCard((String)this.first, (String)this.second, (String)this.third, (y5.Function0)this.fourth, composer12, i12);
                break;
            }
        }
        // Every branch falls through to return Unit.
        return j5.Unit.INSTANCE;
    }
}
