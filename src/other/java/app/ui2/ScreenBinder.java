/*
 * Holds the arguments for one of three composable screens and replays them when invoke is called
 * with a Composer. Each constructor sets variant and packs its arguments into the shared Object
 * fields, and invoke casts those fields back. Which field holds what therefore depends on variant:
 * 0 draws StatCard, 1 draws SlimPanelHeader and any other value draws BaseDecoder.PassageScreen.
 */
package app.ui2;

import app.bible.Passage;
import app.help.ui.BaseDecoder;
import app.ui.AppComposablesKt;
import app.ui.panel.ComposeUtilsKt;

public final class ScreenBinder implements y5.Function2 {
    public final int variant;
    public final Object repo;
    public final Object target;
    public final String label;
    public final y5.Function0 onDone;
    public final Object onChange;
    public final Object key;
    public final Object selection;
    public final int flags;

    /**
     * Variant 1: key holds the icon, selection the modifier and onChange the y5.q_2 content.
     */
    public ScreenBinder(BibleViewModel bibleViewModel, NoteSlot noteSlot, k0.e_2 itemIcon, String str, Y.q_2 modifier, y5.Function0 onDone, y5.q_2 content, int $changed) {
        this.variant = 1;
        this.repo = bibleViewModel;
        this.target = noteSlot;
        this.key = itemIcon;
        this.label = str;
        this.selection = modifier;
        this.onDone = onDone;
        this.onChange = content;
        this.flags = $changed;
    }

    /**
     * Variant 0: label is the title, repo the subtitle, onChange the painter and target the to
     * string; swapping any assignment breaks the matching cast in invoke.
     */
    public ScreenBinder(String title, String subtitle, f0.e_2 painter, k0.e_2 key, String to, Y.q_2 selection, y5.Function0 onDone, int $changed) {
        this.variant = 0;
        this.label = title;
        this.repo = subtitle;
        this.onChange = painter;
        this.key = key;
        this.target = to;
        this.selection = selection;
        this.onDone = onDone;
        this.flags = $changed;
    }

    /**
     * Variant 2: onDone, onChange, key and selection hold four y5.Function0 callbacks, passed on
     * in this order.
     */
    public ScreenBinder(BibleViewModel bibleViewModel, Passage passage, String str, y5.Function0 function0, y5.Function0 function02, y5.Function0 function03, y5.Function0 function04, int $changed) {
        this.variant = 2;
        this.repo = bibleViewModel;
        this.target = passage;
        this.label = str;
        this.onDone = function0;
        this.onChange = function02;
        this.key = function03;
        this.selection = function04;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch passes flags with bit 0 set through M.d_2.i0; for example, flags 6 becomes
        // 7.
        switch (this.variant) {
            case 0:
                M.Composer composer = (M.Composer) obj;
                ((Integer) obj2).getClass();
                AppComposablesKt.StatCard(this.label, (String) this.repo, (f0.e_2) this.onChange, (k0.e_2) this.key, (String) this.target, (Y.q_2) this.selection, this.onDone, composer, M.d_2.i0(this.flags | 1));
                return j5.Unit.INSTANCE;
            case 1:
                M.Composer composer2 = (M.Composer) obj;
                ((Integer) obj2).getClass();
                ComposeUtilsKt.SlimPanelHeader((BibleViewModel) this.repo, (NoteSlot) this.target, (k0.e_2) this.key, this.label, (Y.q_2) this.selection, this.onDone, (y5.q_2) this.onChange, composer2, M.d_2.i0(this.flags | 1));
                return j5.Unit.INSTANCE;
            default:
                M.Composer composer3 = (M.Composer) obj;
                ((Integer) obj2).getClass();
                BaseDecoder.PassageScreen((BibleViewModel) this.repo, (Passage) this.target, this.label, this.onDone, (y5.Function0) this.onChange, (y5.Function0) this.key, (y5.Function0) this.selection, composer3, M.d_2.i0(this.flags | 1));
                return j5.Unit.INSTANCE;
        }
    }
}
