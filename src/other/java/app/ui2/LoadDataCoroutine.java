package app.ui2;

import app.bible.LocaleScopedCache;
import app.bible.MapLoader;
import j5.Unit;
import M5.CoroutineScope;
import n5.Continuation;
import o5.CoroutineSingletons;
import p5.SuspendLambda;
import y5.Function2;

/**
 * Loads maps for the database's storage locations. The body has no suspension point, so it
 * completes on its first resume.
 */
public final class LoadDataCoroutine extends SuspendLambda implements Function2 {
    public final Database database;

    public LoadDataCoroutine(Database database, Continuation continuation) {
        super(2, continuation);
        this.database = database;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDataCoroutine(this.database, continuation);
    }

    @Override // y5.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every invoke builds a fresh instance through create, so no state carries over between
        // runs. The scope argument is not kept.
        return ((LoadDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        r6.l_2.Q(obj);
        LocaleScopedCache localeCache = MapLoader.localeCache;
        return MapLoader.loadMaps(this.database.storageLocations);
    }
}
