/*
 * Coroutine body that resolves one text by index for a key. It looks first in the table that
 * textsFor returns for the key and then in the view model's default table. It never suspends, and
 * its result is the text itself.
 */
package app.ui2;

import content.TextTable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LocalizedTextLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;
    public final String key;
    public final int index;

    public LocalizedTextLoader(int i, BibleViewModel database, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = database;
        this.key = str;
        this.index = i;
    }

    /**
     * The copy carries the index, view model and key unchanged; the scope argument obj is not
     * used.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        final String key = this.key;
        return new LocalizedTextLoader(this.index, this.viewModel, key, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Returns the looked-up String directly as the result of invoke, rather than Unit.
        return ((LocalizedTextLoader) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        String text;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(object);
        TextTable table = this.viewModel.textsFor(this.key);
        // Only a null from lookup triggers the fallback; an empty string found here is returned as
        // it is.
        text = table.lookup(this.index);
        // Fall back to the default texts, then to an empty string
        if (text == null) {
            text = this.viewModel.defaultTexts.lookup(this.index);
            if (text == null) {
                return "";
            }
        }
        return text;
    }
}
