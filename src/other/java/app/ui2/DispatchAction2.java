/*
 * Two-argument callback bound to a view model and a key, whose behaviour is chosen by variant.
 * Variant 0 takes two Long values and launches a LengthUpdateSuspend in the view model's scope.
 * Any other variant passes a StudySource and a ParsedStudy straight to BibleViewModel.applyStudy.
 * Both paths return Unit.
 */
package app.ui2;

import app.bible.ParsedStudy;
import io.StudySource;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchAction2 implements Function2 {
    public final int variant;
    public final BibleViewModel database;
    public final String key;

    public DispatchAction2(BibleViewModel database, String str, int i) {
        this.variant = i;
        this.database = database;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Both arguments are unboxed, so a null or non-Long input throws here.
                long longValue = (Long) obj;
                long longValue2 = (Long) obj2;
                BibleViewModel database = this.database;
                // launch returns at once; the progress update runs later in the view model's scope
                // and is cancelled along with it.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(database), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LengthUpdateSuspend(database, this.key, longValue, longValue2, null));
                return Unit.INSTANCE;
            default:
                StudySource studySource = (StudySource) obj;
                ParsedStudy parsedStudy = (ParsedStudy) obj2;
                BibleViewModel.applyStudy(this.database, studySource, this.key, parsedStudy);
                return Unit.INSTANCE;
        }
    }
}
