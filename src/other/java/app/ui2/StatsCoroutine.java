/*
 * Coroutine body that loads map data between two captured bounds from the view model's database
 * through MapLoader.getMapsAt and returns it as the coroutine's result. invoke makes a fresh
 * instance for each scope and runs it at once without suspending.
 */
package app.ui2;

import app.bible.LocaleScopedCache;
import app.bible.MapLoader;

public final class StatsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel $repo;
    public final int $this_range;
    public final int $to;

    public StatsCoroutine(BibleViewModel bibleViewModel, int i, int i2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$repo = bibleViewModel;
        this.$this_range = i;
        this.$to = i2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new StatsCoroutine(this.$repo, this.$this_range, this.$to, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StatsCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        LocaleScopedCache localeScopedCache = MapLoader.cache;
        // Despite its name, the local to holds $this_range, which goes in as the first bound,
        // while $to goes in as the second.
        int to = this.$this_range;
        return MapLoader.getMapsAt(this.$repo.database, to, this.$to);
    }
}
