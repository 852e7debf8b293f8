/*
 * Coroutine body that loads a span of chapters for a book and compares each verse of a given
 * BookData against the loaded text with the same verse number. The loaded list is first indexed by
 * verse number in a map. BookData's verses are then walked in order, and each verse with a loaded
 * counterpart yields a number-to-comparison pair. These pairs become the returned map.
 */
package app.verse;


import app.ui2.BibleViewModel;
import app.bible.VerseComparer;
import app.model.BookData;
import app.model.VerseData;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VerseTextLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int startChapter;
    public final int endChapter;
    public final BookData chapterSet;
    public final String bookName;
    public final BibleViewModel viewModel;


    /**
     * The arguments fill the fields in order: the third is startChapter, the fourth endChapter and
     * the fifth chapterSet.
     */
    public VerseTextLoader(BibleViewModel readerViewModel, String str, int i, int i2, BookData bookData, Continuation continuation) {
        super(2, continuation);
        this.viewModel = readerViewModel;
        this.bookName = str;
        this.startChapter = i;
        this.endChapter = i2;
        this.chapterSet = bookData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.startChapter;
        int i2 = this.endChapter;
        BookData bookData = this.chapterSet;
        return new VerseTextLoader(this.viewModel, this.bookName, i, i2, bookData, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VerseTextLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; nothing after this line suspends, so all the work
        // completes in this call.
        ResultKt.throwOnFailure(obj);
        List verseSnapshotList = this.viewModel.repository(this.bookName).range(this.startChapter, this.endChapter);
        // collectionSizeOrDefault gives the list size, or 10 if the list is not a Collection.
        // mapCapacity turns 10 into 14, which the floor below raises to 16.
        int capacitySize = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(verseSnapshotList, 10));
        if (capacitySize < 16) {
            capacitySize = 16;
        }

        // LinkedHashMap keeps insertion order; if two loaded verses share a number, the later text
        // replaces the earlier one.
        Map<Integer, String> mapCache = new LinkedHashMap<>(capacitySize);
        ListIterator listIterator = verseSnapshotList.listIterator(0);


        while (true) {
            // The list's iterator must be a ListIterator, or this cast throws ClassCastException.
            ListIterator l = (ListIterator) listIterator;
            if (!l.hasNext()) {
                break;
            }

            VerseData f = (VerseData) l.next();
            int b = f.number;
            Integer verseNum =  b;
            String rawVerse = f.text;
            mapCache.put(verseNum, rawVerse);
        }

        // pair each verse of the chapter with its comparison against the loaded text
        Iterable chapterverse = this.chapterSet.verses;
        List result = new ArrayList();
        // Example: loaded verses 1, 2 and 3 against chapterSet verses 2, 3 and 4 give entries for
        // 2 and 3 only; verse 4 has no counterpart and is left out.
        for (VerseData f : (Iterable<VerseData>) chapterverse) {

            int b = f.number;
            String selectedVersion = (String) mapCache.get(new Integer(b));
            Pair pair;
            if (selectedVersion != null) {
                Integer verseNum = new Integer(f.number);
                kotlin.text.Regex pattern = VerseComparer.pattern;
                // The chapterSet text goes first and the loaded text second in the comparison.
                List textVerse = VerseComparer.compare(f.text, selectedVersion);
                pair = new Pair(verseNum, textVerse);
            } else {
                pair = null;
            }
            if (pair != null) {
                result.add(pair);
            }
        }

        // toMap keeps the order of the pairs; if chapterSet repeats a verse number, only its last
        // comparison is kept.
        return kotlin.collections.MapsKt.toMap(result);
    }
}
