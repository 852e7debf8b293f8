package app.ui2;

import app.bible.LocaleScopedCache;
import app.bible.MapLoader;
import app.bible.ui.BibleComposables;

/**
 * Fetches maps between two bounds: $this_range is the first bound and $to the second, whatever the
 * local name below says.
 */
public final class StatsCoroutine extends p5.SuspendLambda implements y5.Function2 {
    public final BibleViewModel $repo;
    public final int $this_range;
    public final int $to;

    public StatsCoroutine(BibleViewModel bibleViewModel, int i, int i2, n5.Continuation continuation) {
        super(2, continuation);
        this.$repo = bibleViewModel;
        this.$this_range = i;
        this.$to = i2;
    }

    @Override
    public final n5.Continuation create(Object obj, n5.Continuation continuation) {
        return new StatsCoroutine(this.$repo, this.$this_range, this.$to, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StatsCoroutine) create((M5.CoroutineScope) obj, (n5.Continuation) obj2)).invokeSuspend(j5.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.CoroutineSingletons coroutineSingletons = o5.CoroutineSingletons.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        // The cache value is unused here.
        LocaleScopedCache localeScopedCache = MapLoader.cache;
        int to = this.$this_range;
        // Returns the result directly without suspending, so the coroutine completes in one step.
        return MapLoader.getMapsAt(this.$repo.database, to, this.$to);
    }
}
