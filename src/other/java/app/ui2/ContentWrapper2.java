/*
 * Replayable composable wrapper that stores the arguments for one of five UI calls and re-issues
 * that call when invoked with a composer and an int; kind picks the target. The caller's integer
 * is only unboxed or null-checked and is otherwise ignored. Instead, one stored int is ORed with 1
 * and passed through M.d_2.i0, while the other is passed unchanged. Three constructors fix kind at
 * 1, 3 or 4. The six-argument constructor takes kind from its last parameter, and its value and
 * callback must match the casts of the chosen branch.
 */
package app.ui2;

import app.bible.ItemState;
import app.bible.PackEntry;
import app.support2.AppUtils;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper2 implements Function2 {

    /**
     * Selects the branch in invoke, and any value other than 0 to 3 falls to TextPrompt.
     */
    public final int kind;
    /**
     * For kinds 0, 2 and 4, count goes through i0 and index is passed as is; for kinds 1 and 3 the
     * roles swap.
     */
    public final int index;
    public final int count;
    /**
     * Both callback and value are untyped and only cast in invoke, so a type that does not match
     * kind surfaces as ClassCastException at invoke time, not at construction.
     */
    public final Object callback;
    public final Object value;
    public final BibleViewModel repository;

    /**
     * Kind 3: function0 becomes the callback and transform becomes the value, matching the casts
     * in branch 3.
     */
    public ContentWrapper2(int i, int i2, BibleViewModel repository, Function0 function0, Function1 transform) {
        this.kind = 3;
        this.repository = repository;
        this.callback = function0;
        this.value = transform;
        this.index = i;
        this.count = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i = this.index;
                // Forcing the low bit means count 4 and count 5 both yield i0(5).
                int i0 = M.d_2.i0(this.count | 1);
                PackCatalog.PackItem(this.repository, (PackEntry) this.value, i, (Function0) this.callback, composer, i0);
                return Unit.INSTANCE;
            case 1:
                M.p_2 composer2 = (M.p_2) obj;
                ((Integer) obj2).getClass();
                int i2 = this.index;
                // Here index carries the value ORed with 1, while count is passed unchanged as the
                // last argument.
                int i02 = M.d_2.i0(1 | i2);
                FeedbackFormKt.FeedbackPrompt(this.repository, (ItemState) this.value, (Y.q_2) this.callback, composer2, i02, this.count);
                return Unit.INSTANCE;
            case 2:
                M.p_2 composer3 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                AppUtils.WordPickerHint(this.repository, (List) this.value, this.index, (Function1) this.callback, composer3, M.d_2.i0(this.count | 1));
                return Unit.INSTANCE;
            case 3:
                M.p_2 composer4 = (M.p_2) obj;
                ((Integer) obj2).getClass();
                int i3 = this.index;
                int i03 = M.d_2.i0(1 | i3);
                AppUtils.ShowPickerDialog(this.repository, (Function0) this.callback, (Function1) this.value, composer4, i03, this.count);
                return Unit.INSTANCE;
            default:
                M.p_2 composer5 = (M.p_2) obj;
                ((Integer) obj2).intValue();
                int i4 = this.index;
                int i04 = M.d_2.i0(this.count | 1);
                // TextPrompt takes its ints first and the string and callback last, unlike the
                // other targets.
                PromptScreens.TextPrompt(i4, i04, this.repository, composer5, (String) this.value, (Function1) this.callback);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1: itemState becomes the value and modifier the callback, as FeedbackPrompt expects.
     */
    public ContentWrapper2(BibleViewModel repository, ItemState itemState, Y.q_2 modifier, int i, int i2) {
        this.kind = 1;
        this.repository = repository;
        this.value = itemState;
        this.callback = modifier;
        this.index = i;
        this.count = i2;
    }

    /**
     * Kind 4 reaches the default branch, with str as the value and transform as the callback.
     */
    public ContentWrapper2(BibleViewModel repository, int i, String str, Function1 transform, int i2) {
        this.kind = 4;
        this.repository = repository;
        this.index = i;
        this.value = str;
        this.callback = transform;
        this.count = i2;
    }

    public ContentWrapper2(BibleViewModel repository, Object obj, int i, Function function, int i2, int i3) {
        this.kind = i3;
        this.repository = repository;
        this.value = obj;
        this.index = i;
        this.callback = function;
        this.count = i2;
    }
}
