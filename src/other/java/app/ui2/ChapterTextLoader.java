/*
 * Coroutine body that looks up the illustrations for a book and chapter in the view model's source
 * and returns them as its result. invoke builds a fresh copy bound to the given continuation
 * through create, then runs invokeSuspend at once. The body has no suspension point, so it
 * finishes within that first call.
 */
package app.ui2;

import app.bible.Illustrations;
import app.bible.LocaleScopedCache;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ChapterTextLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;
    public final int book;
    public final int chapter;

    public ChapterTextLoader(BibleViewModel database, int i, int i2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = database;
        this.book = i;
        this.chapter = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BibleViewModel database = this.viewModel;
        int i = this.book;
        int i2 = this.chapter;
        return new ChapterTextLoader(database, i, i2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChapterTextLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any lookup runs.
        kotlin.ResultKt.throwOnFailure(obj);
        LocaleScopedCache localeScopedCache = Illustrations.verseCache;
        return Illustrations.findIllustrations(this.viewModel.source, this.book, this.chapter);
    }
}
