/*
 * Indexes a list of PersonSummary records three ways, all built once in the constructor. The
 * indexes are: personId to record, parent id to that parent's children, and chapter to the records
 * citing it. The maps are read directly after construction. chainOf walks the id index upward from
 * one record to list its line of ancestors.
 */
package app.bible;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.builders.MapBuilder;

public final class GenealogyIndex {

    public static final LocaleScopedCache NONE = new LocaleScopedCache();

    /**
     * The list exactly as passed; every element is cast to PersonSummary, so any other element
     * type fails construction with ClassCastException.
     */
    public final List passages;

    /**
     * Maps personId to its record; if an id repeats, the later record replaces the earlier but
     * keeps the earlier one's position in iteration order.
     */
    public final LinkedHashMap<Integer, PersonSummary> byId;

    /**
     * Maps each id that appears as some record's father or mother to the records naming it, sorted
     * with TextComparator(10); a parent id gets a key even when no record with that id exists.
     */
    public final LinkedHashMap<Integer, List<PersonSummary>> childrenById;

    /**
     * Maps chapter number (verse divided by 1000) to every record with at least one verse in it,
     * in list order.
     */
    public final MapBuilder byChapter;

    public GenealogyIndex(List passages) {
        this.passages = passages;
        // Sizes the map so every record fits without rehashing, with a floor of 16 buckets.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(passages, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap byId = new LinkedHashMap(capacity);
        for (Object summary : passages) {
            byId.put(((PersonSummary) summary).personId, summary);
        }
        this.byId = byId;
        // Group each entry under its non-null parent ids
        MapBuilder byParent = new MapBuilder();
        for (PersonSummary personSummary : (List<PersonSummary>) this.passages) {
            // When fatherId and motherId are the same id, the record is added to that id's bucket
            // twice.
            Integer[] parentIds = new Integer[]{personSummary.fatherId, personSummary.motherId};
            for (Number parentId : (ArrayList<Number>) kotlin.collections.ArraysKt.<Number>filterNotNull(parentIds)) {
                Integer key = parentId.intValue();
                Object bucket = byParent.get(key);
                if (bucket == null) {
                    bucket = new ArrayList();
                    byParent.put(key, bucket);
                }
                ((Collection) bucket).add(personSummary);
            }
        }
        // The builder is frozen first, and then each bucket is copied into a new sorted list, so
        // the stored children lists are the sorted copies.
        MapBuilder builtByParent = (MapBuilder) byParent.build();
        LinkedHashMap childrenById = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(builtByParent.size()));
        for (Map.Entry entry : (Set<Map.Entry>) builtByParent.entrySet()) {
            childrenById.put(entry.getKey(), kotlin.collections.CollectionsKt.sortedWith((List) entry.getValue(), new TextComparator(10)));
        }
        this.childrenById = childrenById;
        // Group each entry under every distinct chapter of its child ids
        MapBuilder byChapter = new MapBuilder();
        for (PersonSummary personSummary : (List<PersonSummary>) this.passages) {
            int[] verses = personSummary.verses;
            // Integer division turns an encoded verse into its chapter; for example 3016 gives 3
            // and 12005 gives 12, and values below 1000 fall into chapter 0.
            ArrayList chapters = new ArrayList(verses.length);
            for (int verse : verses) {
                chapters.add(Integer.valueOf(verse / 1000));
            }
            // distinct keeps a record from appearing more than once in one chapter's bucket when
            // it cites several verses there.
            for (Number chapter : (List<Number>) kotlin.collections.CollectionsKt.distinct(chapters)) {
                Integer key = chapter.intValue();
                Object bucket = byChapter.get(key);
                if (bucket == null) {
                    bucket = new ArrayList();
                    byChapter.put(key, bucket);
                }
                ((Collection) bucket).add(personSummary);
            }
        }
        this.byChapter = (MapBuilder) byChapter.build();
        Iterator minScoreIterator = this.passages.iterator();
        if (minScoreIterator.hasNext()) {
            float minScore = ((PersonSummary) minScoreIterator.next()).score;
            while (minScoreIterator.hasNext()) {
                minScore = Math.min(minScore, ((PersonSummary) minScoreIterator.next()).score);
            }
        }
        Iterator maxScoreIterator = this.passages.iterator();
        if (maxScoreIterator.hasNext()) {
            float maxScore = ((PersonSummary) maxScoreIterator.next()).score;
            while (maxScoreIterator.hasNext()) {
                maxScore = Math.max(maxScore, ((PersonSummary) maxScoreIterator.next()).score);
            }
        }
        Iterator minGenerationIterator = this.passages.iterator();
        if (minGenerationIterator.hasNext()) {
            Integer minGeneration = ((PersonSummary) minGenerationIterator.next()).generationEstimate;
            while (minGenerationIterator.hasNext()) {
                Integer generation = ((PersonSummary) minGenerationIterator.next()).generationEstimate;
                if (minGeneration.compareTo(generation) > 0) {
                    minGeneration = generation;
                }
            }
        }
        Iterator maxGenerationIterator = this.passages.iterator();
        if (maxGenerationIterator.hasNext()) {
            Integer maxGeneration = ((PersonSummary) maxGenerationIterator.next()).generationEstimate;
            while (maxGenerationIterator.hasNext()) {
                Integer generation = ((PersonSummary) maxGenerationIterator.next()).generationEstimate;
                if (maxGeneration.compareTo(generation) < 0) {
                    maxGeneration = generation;
                }
            }
        }
    }

    /**
     * Returns the given record followed by its ancestors, checking fatherId before motherId at
     * each step. For example, A (mother 5) leads to 5 (father 2), and 2 has no parents, giving [A,
     * 5, 2]. A null start returns an empty list.
     */
    public final ArrayList chainOf(PersonSummary personSummary) {
        ArrayList chain = new ArrayList();
        HashSet seenIds = new HashSet();
        // Follow the earliest (else latest) link until it ends or repeats
        while (personSummary != null && seenIds.add(personSummary.personId)) {
            chain.add(personSummary);
            Number parentId = personSummary.fatherId;
            if (parentId == null) {
                parentId = personSummary.motherId;
            }
            // A parent id with no entry in byId yields null, so the walk ends without adding
            // anything for that id.
            personSummary = parentId != null ? (PersonSummary) this.byId.get(parentId.intValue()) : null;
        }
        return chain;
    }
}
