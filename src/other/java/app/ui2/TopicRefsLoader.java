/*
 * Loads two lists of cross-references for one packed verse inside a coroutine. First it finds the
 * nearest heading at or before the verse in the BSB translation's chapter that has reference text,
 * and parses that text into references. Then it asks the dictionary for entries matching the
 * packed verse. It queries topic_refs for passage ranges shared by at least two distinct topics
 * among those entry ids, keeping up to 20 that lie outside the verse's own chapter. The result is
 * a Pair of the heading references and those (start, end, count) triples.
 */
package app.ui2;

import android.database.Cursor;

import app.bible.DictionaryDb;
import app.bible.PassageParser;
import app.bible.RefLink;
import app.bible.StudyEntry;
import app.bible.model.Heading;
import app.io.QueryCursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class TopicRefsLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int packedVerse;
    public final Repository repository;

    public TopicRefsLoader(Repository repository, int packedVerse, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.packedVerse = packedVerse;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object coroutineScope, kotlin.coroutines.Continuation continuation) {
        return new TopicRefsLoader(this.repository, this.packedVerse, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TopicRefsLoader) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The verse is packed as book * 1000000 + chapter * 1000 + verse
        int i = this.packedVerse;
        // Example: 43012025 gives book 43, bookAndChapter 43012, chapter 12 and verse 25.
        int bookFromRef = i / 1000000;
        int bookAndChapter = i / 1000;
        int chapterFromRef = bookAndChapter % 1000;
        int verseFromRef = i % 1000;
        Iterable<Heading> headings = this.repository.getTranslation("BSB").getHeadings(bookFromRef, chapterFromRef);
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : headings) {
            // Only headings at or before the verse stay, in the order getHeadings returns them.
            if (((Heading) obj2).verse <= verseFromRef) {
                arrayList.add(obj2);
            }
        }
        // Last heading up to this verse that carries references
        ListIterator listIterator = arrayList.listIterator(arrayList.size());
        Object previous;
        while (true) {
            if (listIterator.hasPrevious()) {
                previous = listIterator.previous();
                if (!kotlin.text.StringsKt.isBlank(((Heading) previous).refs)) {
                    break;
                }
            } else {
                previous = null;
                break;
            }
        }
        Heading heading = (Heading) previous;
        List list = kotlin.collections.EmptyList.INSTANCE;
        List arrayList2;
        if (heading != null) {
            if (!arrayList.isEmpty()) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    // The chosen heading is dropped when a kept heading has a larger verse number,
                    // unless the last kept heading has the same verse as the chosen one.
                    if (((Heading) it.next()).verse > heading.verse) {
                        // Example: the kept headings are at verses 1, 5 and 9, and verse 9 has
                        // blank refs. The chosen heading is 5; since 9 > 5 and the last kept
                        // heading is 9, the references come out empty.
                        if (((Heading) kotlin.collections.CollectionsKt.last(arrayList)).verse != heading.verse) {
                            heading = null;
                            break;
                        }
                    }
                }
            }
            if (heading != null) {
                kotlin.text.Regex refPattern = PassageParser.refPattern;
                List books = this.repository.catalog.books;
                ArrayList links = PassageParser.parse(heading.refs, books);
                // collectionSizeOrDefault only presizes the list; each RefLink contributes its
                // reference in parse order.
                ArrayList references = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(links, 10));
                for (RefLink refLink : (ArrayList<RefLink>) links) {
                    references.add(refLink.reference);
                }
                arrayList2 = references;
            } else {
                arrayList2 = list;
            }
        } else {
            arrayList2 = list;
        }
        DictionaryDb dictionary = this.repository.getDictionary();
        kotlin.text.Regex regex = DictionaryDb.pattern;
        // Only the entry ids are kept, and they become the topic values in the IN list below.
        List entries = dictionary.findEntries(i, 60);
        ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator it2 = entries.iterator();
        while (it2.hasNext()) {
            arrayList3.add(Long.valueOf(((StudyEntry) it2.next()).id));
        }
        // With no dictionary entries the query is skipped, and list keeps kotlin.collections.EmptyList.INSTANCE.
        if (!arrayList3.isEmpty()) {
            // The ids are joined with commas into the IN list, and a joinToString limit of -1
            // means nothing is truncated. The query groups rows by start and end and counts
            // distinct topics. It keeps groups with two or more, sorted by count descending, then
            // by start, and returns at most 60.
            String str = "SELECT start, end, COUNT(DISTINCT topic) AS k FROM topic_refs WHERE topic IN (" + kotlin.collections.CollectionsKt.joinToString(arrayList3, ",", "", "", -1, "...", null) + ") GROUP BY start, end HAVING k >= 2 ORDER BY k DESC, start LIMIT 60";
            QueryCursor query = dictionary.db.query(str, null);
            Throwable failure = null;
            List rows;
            try {
                List arrayList4 = kotlin.collections.CollectionsKt.createListBuilder();
                while (true) {
                    Cursor cursor2 = query.cursor;
                    if (cursor2.moveToNext()) {
                        // Each row becomes a Triple of start, end and the distinct-topic count,
                        // read as ints from columns 0 to 2.
                        arrayList4.add(new kotlin.Triple(Integer.valueOf(cursor2.getInt(0)), Integer.valueOf(cursor2.getInt(1)), Integer.valueOf(cursor2.getInt(2))));
                    } else {
                        rows = kotlin.collections.CollectionsKt.build(arrayList4);
                        break;
                    }
                }
            } catch (Throwable e) {
                failure = e;
                throw e;
            } finally {
                // closeFinally closes the query on both paths and receives the caught throwable,
                // which is then rethrown to the caller.
                kotlin.io.CloseableKt.closeFinally(query, failure);
            }
            list = new ArrayList();
            for (Object row : rows) {
                // Drops rows whose first value, divided by 1000, equals this verse's bookAndChapter.
                // For example, 43012007 / 1000 = 43012 matches 43012025.
                if (((Number) ((kotlin.Triple) row).getFirst()).intValue() / 1000 != bookAndChapter) {
                    list.add(row);
                }
            }
            // Only the first 20 rows left after the chapter filter are returned, in the query's
            // order.
            list = kotlin.collections.CollectionsKt.take(list, 20);
        }
        return new kotlin.Pair(arrayList2, list);
    }
}
