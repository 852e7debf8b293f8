/*
 * Re-invokes one of two composables with arguments captured at construction. The constructor used
 * fixes id: 0 selects AppComposablesKt.ContinueReadingCard with Function0 content, and 1 selects
 * SummaryComposables.showAccountRow with a ChapterGlance. invoke passes the stored values along
 * with the composer it receives.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import app.bible.ChapterGlance;
import app.ui.AppComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.ComposeFlags;

public final class PanelContent implements Function2 {
    public final int id;
    public final BibleViewModel viewModel;
    public final int chapter;
    public final int note;
    public final String chapterLabel;
    /**
     * Holds a Function0 when id is 0 and a ChapterGlance when id is 1. invoke casts by id, and
     * because each constructor sets id and content together, the cast always matches.
     */
    public final Object content;
    public final int changed;

    public PanelContent(BibleViewModel bibleViewModel, int i, int i2, String str, Function0 obj, int i3) {
        this.id = 0;
        this.viewModel = bibleViewModel;
        this.chapter = i;
        this.note = i2;
        this.chapterLabel = str;
        this.content = obj;
        this.changed = i3;
    }

    /**
     * The parameter order differs from the first constructor: the label comes before the two ints.
     */
    public PanelContent(BibleViewModel viewModel, String chapterLabel, int chapter, int note, ChapterGlance craft, int changed) {
        this.id = 1;
        this.viewModel = viewModel;
        this.chapter = chapter;
        this.note = note;
        this.chapterLabel = chapterLabel;
        this.content = craft;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (id) {
            case 0:
                ((Integer) changedArg).intValue();
                // Sets bit 0 of the stored changed value before calling updateChangedFlags, so for
                // example 4 becomes 5. The composable receives the result of that call, not the
                // original value.
                int updatedChanged = ComposeFlags.updateChangedFlags(changed | 1);
                AppComposablesKt.ContinueReadingCard(viewModel, chapter, note, chapterLabel, (Function0) content, composer, updatedChanged);
                break;
            default:
                ((Integer) changedArg).intValue();
                int updatedChanged2 = ComposeFlags.updateChangedFlags(changed | 1);
                SummaryComposables.showAccountRow(viewModel, chapterLabel, chapter, note, (ChapterGlance) content, composer, updatedChanged2);
                break;
        }
        return Unit.INSTANCE;
    }
}
