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

/**
 * Builds every index once in the constructor: by person id, by each year field and by chapter of
 * child ids. An empty list gives empty maps.
 */
public final class PassageIndex2 {

    public static final LocaleScopedCache NONE = new LocaleScopedCache();

    public final List passages;

    public final LinkedHashMap<Integer, PersonSummary> byId;

    public final LinkedHashMap<Integer, List<PersonSummary>> childrenById;

    public final MapBuilder byChapter;

    public PassageIndex2(List list) {
        this.passages = list;
        // Initial capacity is never below 16.
        int i = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        if (i < 16) {
            i = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(i);
        for (Object obj : list) {
            // A repeated personId keeps the last entry at the position of its first insertion,
            // because a LinkedHashMap put does not reorder existing keys.
            linkedHashMap.put(((PersonSummary) obj).personId, obj);
        }
        this.byId = linkedHashMap;
        // Group each entry under its non-null earliest and latest years
        MapBuilder mapBuilder = new MapBuilder();
        for (PersonSummary personSummary : (List<PersonSummary>) this.passages) {
            Integer[] years = new Integer[]{personSummary.fatherId, personSummary.motherId};
            for (Number number : (ArrayList<Number>) kotlin.collections.ArraysKt.<Number>filterNotNull(years)) {
                Integer key = number.intValue();
                Object obj2 = mapBuilder.get(key);
                if (obj2 == null) {
                    obj2 = new ArrayList();
                    mapBuilder.put(key, obj2);
                }
                ((Collection) obj2).add(personSummary);
            }
        }
        MapBuilder mapBuilderB = (MapBuilder) mapBuilder.build();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(mapBuilderB.size()));
        for (Map.Entry entry : (Set<Map.Entry>) mapBuilderB.entrySet()) {
            // Each year bucket is copied into a new list sorted with TextComparator(10).
            linkedHashMap2.put(entry.getKey(), kotlin.collections.CollectionsKt.sortedWith((List) entry.getValue(), new TextComparator(10)));
        }
        this.childrenById = linkedHashMap2;
        // Group each entry under every distinct chapter of its child ids
        MapBuilder mapBuilder2 = new MapBuilder();
        for (PersonSummary personSummary2 : (List<PersonSummary>) this.passages) {
            int[] iArr = personSummary2.verses;
            ArrayList arrayList = new ArrayList(iArr.length);
            for (int i2 : iArr) {
                // Integer division drops the last three digits, so child id 5012 falls under
                // chapter 5. Negative ids round toward zero.
                arrayList.add(Integer.valueOf(i2 / 1000));
            }
            for (Number number2 : (List<Number>) kotlin.collections.CollectionsKt.distinct(arrayList)) {
                Integer key2 = number2.intValue();
                Object obj3 = mapBuilder2.get(key2);
                if (obj3 == null) {
                    obj3 = new ArrayList();
                    mapBuilder2.put(key2, obj3);
                }
                ((Collection) obj3).add(personSummary2);
            }
        }
        this.byChapter = (MapBuilder) mapBuilder2.build();
        Iterator it4 = this.passages.iterator();
        if (it4.hasNext()) {
            float minScore = ((PersonSummary) it4.next()).score;
            while (it4.hasNext()) {
                minScore = Math.min(minScore, ((PersonSummary) it4.next()).score);
            }
        }
        Iterator it5 = this.passages.iterator();
        if (it5.hasNext()) {
            float maxScore = ((PersonSummary) it5.next()).score;
            while (it5.hasNext()) {
                maxScore = Math.max(maxScore, ((PersonSummary) it5.next()).score);
            }
        }
        Iterator it6 = this.passages.iterator();
        if (it6.hasNext()) {
            // With two or more entries every generationEstimate must be non-null, or compareTo
            // throws NullPointerException during construction.
            Integer num = ((PersonSummary) it6.next()).generationEstimate;
            while (it6.hasNext()) {
                Integer num2 = ((PersonSummary) it6.next()).generationEstimate;
                if (num.compareTo(num2) > 0) {
                    num = num2;
                }
            }
        }
        Iterator it7 = this.passages.iterator();
        if (it7.hasNext()) {
            Integer num3 = ((PersonSummary) it7.next()).generationEstimate;
            while (it7.hasNext()) {
                Integer num4 = ((PersonSummary) it7.next()).generationEstimate;
                if (num3.compareTo(num4) < 0) {
                    num3 = num4;
                }
            }
        }
    }

    /**
     * Returns the chain starting at the given entry. A null start gives an empty list, a link to
     * an unknown id ends the chain, and the id set stops a cycle after each id appears once.
     */
    public final ArrayList chainOf(PersonSummary personSummary) {
        ArrayList arrayList = new ArrayList();
        HashSet hashSet = new HashSet();
        // Follow the earliest (else latest) link until it ends or repeats
        while (personSummary != null && hashSet.add(personSummary.personId)) {
            arrayList.add(personSummary);
            Number number2 = personSummary.fatherId;
            if (number2 == null) {
                number2 = personSummary.motherId;
            }
            personSummary = number2 != null ? (PersonSummary) this.byId.get(number2.intValue()) : null;
        }
        return arrayList;
    }
}
