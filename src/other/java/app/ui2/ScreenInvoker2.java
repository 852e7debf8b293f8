/*
 * Packs the arguments of one of three screen composables into a two-argument Kotlin function, so
 * the screen can be called again later with a new M.p_2. Variant 0 calls StudyScreens.WordScreen,
 * 1 calls DialogScreens.DialogScreen, and any other value calls ViewerScreens.ViewerScreen. The
 * word, wordKey and original fields are stored as Object and cast in each branch to the types that
 * variant needs.
 */
package app.ui2;

import app.bible.OriginalWord;
import app.dialogs.DialogScreens;
import app.viewer.ViewerScreens;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenInvoker2 implements Function2 {
    public final int variant;
    public final BibleViewModel viewModel;
    // Variant 0 passes this as a plain argument; the other variants use it as the changed flags
    public final int changed;
    public final Object word;
    public final Object wordKey;
    public final Object original;
    // Variant 0 uses this as the changed flags; the other variants use it as the default flags
    public final int defaults;

    /**
     * Typed constructor for the word screen. It always yields variant 0, with two strings and an
     * OriginalWord.
     */
    public ScreenInvoker2(BibleViewModel viewModel, int changed, String word, String wordKey, OriginalWord original, int defaults) {
        variant = 0;
        this.viewModel = viewModel;
        this.changed = changed;
        this.word = word;
        this.wordKey = wordKey;
        this.original = original;
        this.defaults = defaults;
    }

    /**
     * General constructor that takes the variant from the caller. The stored values must have
     * runtime types matching that variant's casts, or invoke throws ClassCastException.
     */
    public ScreenInvoker2(BibleViewModel viewModel, Object word, Object wordKey, Function original, int changed, int defaults, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.word = word;
        this.wordKey = wordKey;
        this.original = original;
        this.changed = changed;
        this.defaults = defaults;
    }

    @java.lang.Override()
    public final Object invoke(Object composer, Object changedArg) {
        switch (this.variant) {
            case 0:
                {
                    M.p_2 p = (M.p_2) composer;
                    // ORs 1 into defaults before M.d_2.i0, so 6 becomes 7. The changed field goes
                    // to WordScreen unmodified.
                    int flags = M.d_2.i0(this.defaults | 1);
                    StudyScreens.WordScreen(viewModel, changed, (String) word, (String) wordKey, (OriginalWord) this.original, p, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    M.p_2 p = (M.p_2) composer;
                    int flags = M.d_2.i0(changed | 1);
                    Function2 content = (Function2) this.original;
                    // In the dialog variant, word is a String, wordKey a Function0 and original
                    // the Function2 content, and defaults is passed after the flags.
                    DialogScreens.DialogScreen(viewModel, (String) word, (Function0) wordKey, content, p, flags, this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    M.p_2 p = (M.p_2) composer;
                    int flags = M.d_2.i0(changed | 1);
                    Function0 action = (Function0) this.original;
                    // In the viewer variant, word is cast to Y.q_2, wordKey to ViewerState and
                    // original to a Function0 action.
                    ViewerScreens.ViewerScreen(viewModel, (Y.q_2) word, (ViewerState) wordKey, action, p, flags, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
