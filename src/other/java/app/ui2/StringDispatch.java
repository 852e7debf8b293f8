/*
 * One Function2 holding a single string and the caller's change flags. invoke casts its arguments
 * to Composer and Integer, then calls the composable chosen by variant with the text and the flags
 * with bit 0 set. Cases 4 and 5 make the same helpLine call, and any variant outside 0 to 8 falls
 * to the default BibleComposables.SectionHeader.
 */
package app.ui2;

import M.Composer;
import app.help.ui.BaseDecoder;
import app.tortabex.wordstudy.WordStudyUi;
import app.bible.ui.BibleComposables;
import app.ui.AppComposablesKt;

public final class StringDispatch implements y5.Function2 {
    public final int variant;
    public final String text;
    /**
     * Compose change flags from the enclosing call, passed on with bit 0 set through M.d_2.i0.
     */
    public final int changed;

    public StringDispatch(final String text, final int changed, final int variant) {
        this.variant = variant;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        switch (this.variant) {
            // Reached for any variant above 8 or below 0.
            default: {
                BibleComposables.SectionHeader(this.text, composer, M.d_2.i0(this.changed | 0x1));
                return j5.Unit.INSTANCE;
            }
            case 8: {
                ComposeRunner.TextRow(this.text, composer, M.d_2.i0(this.changed | 0x1));
                return j5.Unit.INSTANCE;
            }
            case 7: {
                CanvasGestures.showLabel(this.text, composer, M.d_2.i0(this.changed | 0x1));
                return j5.Unit.INSTANCE;
            }
            case 6: {
                BaseDecoder.SectionTitle(this.text, composer, M.d_2.i0(this.changed | 0x1));
                return j5.Unit.INSTANCE;
            }
            case 5: {
                HelpScreen2.helpLine(this.text, composer, M.d_2.i0(this.changed | 0x1));
                return j5.Unit.INSTANCE;
            }
            case 4: {
                // Same call as case 5.
                HelpScreen2.helpLine(this.text, composer, M.d_2.i0(this.changed | 0x1));
                return j5.Unit.INSTANCE;
            }
            case 3: {
                HelpScreen2.helpIcon(this.text, composer, M.d_2.i0(this.changed | 0x1));
                return j5.Unit.INSTANCE;
            }
            case 2: {
                AppComposablesKt.SectionHeader(this.text, composer, M.d_2.i0(this.changed | 0x1));
                return j5.Unit.INSTANCE;
            }
            case 1: {
                BookDetailScreensKt.showTextLabel(this.text, composer, M.d_2.i0(this.changed | 0x1));
                return j5.Unit.INSTANCE;
            }
            case 0: {
                WordStudyUi.renderTitle(this.text, composer, M.d_2.i0(this.changed | 0x1));
                return j5.Unit.INSTANCE;
            }
        }
    }
}
