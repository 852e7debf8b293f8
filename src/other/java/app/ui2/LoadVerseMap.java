/*
 * Runs a verse search over one chapter and reshapes the result into a map from each match key to
 * its list of mark ranges. The chapter's verses are turned into (number, text) pairs and passed to
 * VerseSearch.findMatches with the storage, dictionary, translation, book, chapter and switches.
 * Each returned list of AidMark is then reduced to its range values. Nothing is caught, so an
 * exception from the search reaches the caller of the coroutine.
 */
package app.ui2;

import app.bible.AidMark;
import app.bible.AidSwitches;
import app.bible.DictionaryDb;
import app.bible.VerseSearch;
import app.bible.model.ChapterData;
import app.bible.model.Verse;
import kotlin.ResultKt;
import app.io.StorageLocations;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Looks up the aid marks for a chapter's verses and returns, per key of the
 * search result, the list of the marks' ranges.
 */
public final class LoadVerseMap extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel this$0;
    public final String $translation;
    public final int $bookId;
    public final int $chapter;
    public final ChapterData $verses;
    public final AidSwitches $opts;

    public LoadVerseMap(BibleViewModel host, String str, int i, int i2, ChapterData chapterData, AidSwitches aidSwitches, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = host;
        this.$translation = str;
        this.$bookId = i;
        this.$chapter = i2;
        this.$verses = chapterData;
        this.$opts = aidSwitches;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies every captured argument into the new instance; no scope is kept because the body
        // does not use one.
        return new LoadVerseMap(this.this$0, this.$translation, this.$bookId, this.$chapter, this.$verses, this.$opts, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadVerseMap) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Object obj2 = VerseSearch.lock;
        BibleViewModel host = this.this$0;
        StorageLocations storage = host.storage;
        DictionaryDb dictionary = host.dictionary();
        Iterable verses = this.$verses.verses;
        // Presized to the verse count when verses is a Collection, or to 10 otherwise.
        ArrayList verseList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(verses, 10));
        for (Verse verse : (Iterable<Verse>) verses) {
            verseList.add(new kotlin.Pair(Integer.valueOf(verse.number), verse.text));
        }
        Map matchedSpans = VerseSearch.findMatches(storage, dictionary, this.$translation, this.$bookId, this.$chapter, verseList, this.$opts);
        // mapCapacity sizes the map to hold every entry without rehashing, and LinkedHashMap keeps
        // the keys in the order the map from findMatches iterates them.
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(matchedSpans.size()));
        for (Map.Entry entry : (Set<Map.Entry>) matchedSpans.entrySet()) {
            Object key = entry.getKey();
            Iterable<AidMark> iterable = (List) entry.getValue();
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            // Marks keep their list order; an empty list for a key yields an empty range list, and
            // an empty search result gives an empty map.
            for (AidMark aidMark : iterable) {
                arrayList.add(aidMark.range);
            }
            linkedHashMap.put(key, arrayList);
        }
        return linkedHashMap;
    }
}
