/*
 * Composable lambda object. When Compose invokes it with a Composer and an int, it re-calls
 * AppUtils.marginImageScreen with the captured view model, image and reset callback. The changed
 * value it passes on is rebuilt from the captured $changed.
 */
package app.ui2;

import app.bible.model.MarginImage;
import app.support.AppUtils;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CallScreenAction implements Function2 {
    // selects the branch taken in invoke()
    public final int kind;
    public final int $changed;
    public final MarginImage $image;
    public final BibleViewModel $onBack;
    public final Function0 $resetChannel;

    public CallScreenAction(BibleViewModel bibleViewModel, MarginImage marginImage, Function0 function0, int changed, int kind) {
        this.kind = kind;
        // Despite its name, $onBack holds the view model, which is the first argument to
        // marginImageScreen.
        this.$onBack = bibleViewModel;
        this.$image = marginImage;
        this.$resetChannel = function0;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The changed flags come from the value captured at construction, with its lowest
                // bit forced on, passed through M.d_2.i0. They do not come from the int passed to
                // invoke.
                int changed = M.d_2.i0(this.$changed | 1);
                AppUtils.marginImageScreen(this.$onBack, this.$image, this.$resetChannel, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = M.d_2.i0(this.$changed | 1);
                AppUtils.marginImageScreen(this.$onBack, this.$image, this.$resetChannel, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
