package app.ui2;

import app.bible.AidMark;
import app.bible.AidSwitches;
import app.bible.DictionaryDb;
import app.bible.VerseSearch;
import app.bible.model.ChapterData;
import app.bible.model.Verse;
import app.bible.ui.BibleComposables;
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
public final class LoadVerseMap extends p5.j_2 implements y5.p_2 {
    public final Database this$0;
    public final String $translation;
    public final int $bookId;
    public final int $chapter;
    public final ChapterData $verses;
    public final AidSwitches $opts;

    public LoadVerseMap(Database host, String str, int i, int i2, ChapterData chapterData, AidSwitches aidSwitches, n5.c_2 continuation) {
        super(2, continuation);
        this.this$0 = host;
        this.$translation = str;
        this.$bookId = i;
        this.$chapter = i2;
        this.$verses = chapterData;
        this.$opts = aidSwitches;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        // The coroutine argument is ignored, and every captured value is copied into the new
        // instance.
        return new LoadVerseMap(this.this$0, this.$translation, this.$bookId, this.$chapter, this.$verses, this.$opts, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadVerseMap) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        Object obj2 = VerseSearch.lock;
        Database host = this.this$0;
        StorageLocations storage = host.storage;
        DictionaryDb dictionary = host.dictionary();
        Iterable verses = this.$verses.verses;
        ArrayList verseList = new ArrayList(k5.p_2.q0(verses, 10));
        // Each verse becomes a pair of its number and text, in chapter order.
        for (Verse verse : (Iterable<Verse>) verses) {
            verseList.add(new j5.k_2(Integer.valueOf(verse.number), verse.text));
        }
        // The search receives the translation, book, chapter and aid switches along with the
        // pairs. Its keys are used unchanged in the result.
        Map matchedSpans = VerseSearch.findMatches(storage, dictionary, this.$translation, this.$bookId, this.$chapter, verseList, this.$opts);
        // LinkedHashMap keeps the search result's iteration order. An empty search result gives an
        // empty map.
        LinkedHashMap linkedHashMap = new LinkedHashMap(k5.B_2.U(matchedSpans.size()));
        for (Map.Entry entry : (Set<Map.Entry>) matchedSpans.entrySet()) {
            Object key = entry.getKey();
            Iterable<AidMark> iterable = (List) entry.getValue();
            ArrayList arrayList = new ArrayList(k5.p_2.q0(iterable, 10));
            for (AidMark aidMark : iterable) {
                // Only each mark's range is kept and all other mark data is dropped. A key whose
                // list is empty keeps an empty list.
                arrayList.add(aidMark.range);
            }
            linkedHashMap.put(key, arrayList);
        }
        return linkedHashMap;
    }
}
