/*
 * Builds, once at class load, a fixed timeline of nine named periods kept in the static list
 * periods. Each period is a CategoryInfo holding a title, a list of Pair entries and a free-text
 * span for the whole period. Each Pair joins an integer key to a free-text date label. Across the
 * nine lists, the keys 1 to 66 each appear exactly once, and entries keep the order they are
 * written in, not key order.
 */
package app.ui2;

import java.util.List;

import kotlin.Pair;

public abstract class BibleTimeline {
    /**
     * Raw List of the nine CategoryInfo periods in array order; it is assigned only once, at the
     * end of the static block.
     */
    public static final List periods;

    static {
        // Sized for the nine periods filled at indices 0 to 8; a larger size would leave null
        // slots that listOf keeps in the published list.
        CategoryInfo[] categoryInfos = new CategoryInfo[9];

        List list;

        Pair[] elements;

        elements = new Pair[2];
        elements[0] = new Pair(1, "from creation");
        elements[1] = new Pair(18, "c. 2000 BC");

        list = kotlin.collections.CollectionsKt.listOf(elements);
        // CategoryInfo takes the title, the entry list and the overall span in that order. The
        // span is separate text and need not match the labels: here "to about 1800 BC" differs
        // from the last label, "c. 2000 BC".
        CategoryInfo beginning = new CategoryInfo("In the beginning", list, "to about 1800 BC");
        categoryInfos[0] = beginning;

        elements = new Pair[4];
        elements[0] = new Pair(2, "1446 BC");
        elements[1] = new Pair(3, "1445 BC");
        elements[2] = new Pair(4, "1445–1406 BC");
        elements[3] = new Pair(5, "1406 BC");
        list = kotlin.collections.CollectionsKt.listOf(elements);
        CategoryInfo egyptEntry = new CategoryInfo("Out of Egypt", list, "1446–1406 BC");
        categoryInfos[1] = egyptEntry;

        elements = new Pair[3];
        elements[0] = new Pair(6, "c. 1406–1375 BC");
        elements[1] = new Pair(7, "c. 1375–1050 BC");
        elements[2] = new Pair(8, "c. 1100 BC");
        list = kotlin.collections.CollectionsKt.listOf(elements);
        CategoryInfo inlandEntry = new CategoryInfo("In the land", list, "c. 1406–1050 BC");
        categoryInfos[2] = inlandEntry;

        // Keys in this list are not ascending (19, 22, 20, 21), so code that wants key order must
        // sort, because listOf keeps the array order.
        elements = new Pair[7];
        elements[0] = new Pair(9, "c. 1100–1010 BC");
        elements[1] = new Pair(10, "c. 1010–970 BC");
        elements[2] = new Pair(13, "c. 1010–970 BC");
        elements[3] = new Pair(19, "mostly c. 1000 BC");
        elements[4] = new Pair(22, "c. 965 BC");
        elements[5] = new Pair(20, "c. 970–930 BC");
        elements[6] = new Pair(21, "c. 935 BC");
        list = kotlin.collections.CollectionsKt.listOf(elements);
        CategoryInfo monarchyEntry = new CategoryInfo("Saul, David and Solomon", list, "c. 1050–931 BC");
        categoryInfos[3] = monarchyEntry;

        elements = new Pair[13];
        elements[0] = new Pair(11, "970–853 BC");
        elements[1] = new Pair(12, "852–560 BC");
        elements[2] = new Pair(14, "970–538 BC");
        elements[3] = new Pair(29, "c. 835 BC");
        elements[4] = new Pair(32, "c. 785 BC");
        elements[5] = new Pair(30, "c. 760 BC");
        elements[6] = new Pair(28, "c. 755–715 BC");
        elements[7] = new Pair(23, "c. 740–680 BC");
        elements[8] = new Pair(33, "c. 735–700 BC");
        elements[9] = new Pair(34, "c. 663–612 BC");
        elements[10] = new Pair(36, "c. 640–625 BC");
        elements[11] = new Pair(24, "627–580 BC");
        elements[12] = new Pair(35, "c. 609–598 BC");
        list = kotlin.collections.CollectionsKt.listOf(elements);
        CategoryInfo divideEntry = new CategoryInfo("Two kingdoms", list, "931–586 BC");
        categoryInfos[4] = divideEntry;

        elements = new Pair[4];
        elements[0] = new Pair(27, "605–536 BC");
        elements[1] = new Pair(26, "593–571 BC");
        elements[2] = new Pair(25, "586 BC");
        elements[3] = new Pair(31, "after 586 BC");
        list = kotlin.collections.CollectionsKt.listOf(elements);
        CategoryInfo exileEntry = new CategoryInfo("Exile in Babylon", list, "605–538 BC");
        categoryInfos[5] = exileEntry;

        elements = new Pair[6];
        elements[0] = new Pair(15, "538–457 BC");
        elements[1] = new Pair(37, "520 BC");
        elements[2] = new Pair(38, "520–480 BC");
        elements[3] = new Pair(17, "483–473 BC");
        elements[4] = new Pair(16, "445–432 BC");
        elements[5] = new Pair(39, "c. 430 BC");
        list = kotlin.collections.CollectionsKt.listOf(elements);
        CategoryInfo returnEntry = new CategoryInfo("Home again", list, "538–c. 430 BC");
        categoryInfos[6] = returnEntry;

        elements = new Pair[4];
        // Keys 40 and 42 share one label, as do 41 and 43; labels may repeat while keys stay
        // distinct.
        elements[0] = new Pair(40, "c. 5 BC–AD 30");
        elements[1] = new Pair(41, "c. AD 26–30");
        elements[2] = new Pair(42, "c. 5 BC–AD 30");
        elements[3] = new Pair(43, "c. AD 26–30");
        list = kotlin.collections.CollectionsKt.listOf(elements);
        CategoryInfo jesusEntry = new CategoryInfo("Jesus", list, "c. 5 BC–AD 30");
        categoryInfos[7] = jesusEntry;

        // The largest period, with 23 entries for keys 44 to 66; the array length must equal the
        // highest index filled, 22, plus one.
        elements = new Pair[23];
        elements[0] = new Pair(44, "AD 30–62");
        elements[1] = new Pair(59, "c. AD 45–49");
        elements[2] = new Pair(48, "c. AD 49");
        elements[3] = new Pair(52, "c. AD 50–51");
        elements[4] = new Pair(53, "c. AD 51");
        elements[5] = new Pair(46, "c. AD 55");
        elements[6] = new Pair(47, "c. AD 56");
        elements[7] = new Pair(45, "c. AD 57");
        elements[8] = new Pair(49, "c. AD 60–62");
        elements[9] = new Pair(51, "c. AD 60–62");
        elements[10] = new Pair(57, "c. AD 60–62");
        elements[11] = new Pair(50, "c. AD 61–62");
        elements[12] = new Pair(54, "c. AD 62–64");
        elements[13] = new Pair(56, "c. AD 62–64");
        elements[14] = new Pair(60, "c. AD 62–64");
        elements[15] = new Pair(55, "c. AD 66–67");
        elements[16] = new Pair(61, "c. AD 66–67");
        elements[17] = new Pair(58, "before AD 70");
        elements[18] = new Pair(65, "c. AD 65–80");
        elements[19] = new Pair(62, "c. AD 85–95");
        elements[20] = new Pair(63, "c. AD 85–95");
        elements[21] = new Pair(64, "c. AD 85–95");
        elements[22] = new Pair(66, "c. AD 95");
        list = kotlin.collections.CollectionsKt.listOf(elements);
        CategoryInfo bookEntry = new CategoryInfo("The church and its letters", list, "AD 30–95");
        categoryInfos[8] = bookEntry;

        // Runs only after all nine slots are filled, so the published list holds no null period.
        periods = kotlin.collections.CollectionsKt.listOf(categoryInfos);
    }
}
