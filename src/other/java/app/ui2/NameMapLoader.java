/*
 * Builds a name map for a Topic's referenced entries. Each id in passages is looked up with the
 * "dictionary" and "term" arguments and stored under a "d"-prefixed key. Each id in links is then
 * looked up with "topics" and "name" and stored under a "t"-prefixed key. Found text is passed
 * through r6.l_2.r. A missing entry or null text becomes the empty string, so every id gets a key.
 * The two maps are merged into the result.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.bible.LookupResult;
import app.bible.Topic;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NameMapLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Map<String, String>>, Object> {
    public final Topic $state;
    public final BibleViewModel $viewModel;

    public NameMapLoader(Topic topic, BibleViewModel database, Continuation continuation) {
        super(2, continuation);
        this.$state = topic;
        this.$viewModel = database;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new NameMapLoader(this.$state, this.$viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Map<String, String>> continuation) {
        return ((NameMapLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Topic state = this.$state;
        BibleViewModel database = this.$viewModel;
        // Dictionary terms keyed by "d" ids.
        ArrayList passages = state.passages;
        // The size is the list size, or 10 if the value is not a Collection. mapCapacity scales it
        // for the load factor, and any result below 16 is raised to 16.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(passages, 10));
        // LinkedHashMap keeps insertion order, so keys follow the order of the passages list.
        Map a0 = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        Iterator iterator = passages.iterator();
        while (iterator.hasNext()) {
            // For example, id 7 gives the key "d7". If an id appears twice, the second put
            // overwrites the first with the same value.
            long id = ((Number) iterator.next()).longValue();
            String key = "d" + id;
            String value = "";
            LookupResult entry = database.studyStore().lookup(id, "dictionary", "term");
            if (entry != null) {
                String text = entry.text;
                if (text != null) {
                    value = r6.l_2.r(text);
                }
            }
            a0.put(key, value);
        }
        // Topic names keyed by "t" ids.
        ArrayList links = state.links;
        int capacity2 = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(links, 10));
        Map a02 = new LinkedHashMap<>(capacity2 >= 16 ? capacity2 : 16);
        for (Object item : links) {
            long id = ((Number) item).longValue();
            // For example, id 7 gives the key "t7". This never collides with "d7", so the merge
            // cannot drop an entry.
            String key = "t" + id;
            LookupResult entry = database.studyStore().lookup(id, "topics", "name");
            String text;
            String value;
            if (entry != null && (text = entry.text) != null) {
                value = r6.l_2.r(text);
            } else {
                value = "";
            }
            a02.put(key, value);
        }
        // plus returns a new map with the "d" entries first, followed by the "t" entries.
        return kotlin.collections.MapsKt.plus(a0, a02);
    }
}
