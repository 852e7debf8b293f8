package app.bible;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Measures {
    public static final Object measureUnits;
    public static final LinkedHashMap numberWords;
    public static final Object tensWords;
    public static final Object scoreWords;

    /**
     * Whether the token is a number: digits (commas allowed), an English number word,
     * or a tens word directly followed by a units word.
     */
    public static boolean isNumberWord(String str) {
        // Commas are removed before the digit check, so grouped numbers pass as digits.
        if (kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.replace(str, ",", "", false)) == null) {
            Map map = numberWords;
            if (!map.containsKey(str)) {
                Map tens = (Map) tensWords;
                boolean z = false;
                // hundred, thousand and half are accepted as literal words, alongside the score
                // words.
                if (!tens.containsKey(str) && !((Map) scoreWords).containsKey(str) && !str.equals("hundred") && !str.equals("thousand") && !str.equals("half")) {
                    if (!tens.isEmpty()) {
                        // The loop does not stop at the first match; z only ever turns from false
                        // to true.
                        for (Object key : tens.keySet()) {
                            String str2 = (String) key;
                            if (kotlin.text.StringsKt.startsWith(str, str2, false)) {
                                if (map.containsKey(kotlin.text.StringsKt.removePrefix(str, str2))) {
                                    z = true;
                                }
                            }
                        }
                    }
                    // Stays false when tens is empty or no tens word plus units word matches.
                    return z;
                }
            }
        }
        return true;
    }

    // Rounds to two significant digits and groups thousands with commas.
    public static String formatNumber(double d) {
        String hundredAtScale;
        // Zero is handled up front and always prints as "0".
        if (d == 0.0d) {
            return "0";
        }
        double d2 = 1.0d;
        double d3 = 10;
        // Scale up: d2 grows by tens until |d| < 100 × d2.
        while (true) {
            double v = Math.abs(d);
            if (!(v >= ((double) 100) * d2)) {
                break;
            }
            d2 *= d3;
        }
        // Scale down until |d| >= 10 × d2, leaving d/d2 in [10, 100), which gives two significant
        // digits. d2 stops near 0.001, so tiny values keep at most about three decimals.
        while (Math.abs(d) < ((double) 10) * d2 && d2 > 0.001d) {
            d2 /= d3;
        }
        // With 12345, d2 ends at 1000, so d/d2 = 12.345 → 12 and the value is 12000. With 996,
        // d/d2 = 99.6 → 100, giving 1000.
        long roundToLong = kotlin.math.MathKt.roundToLong(d / d2);
        double roundedTimesPower = d2 * roundToLong;
        int i = 0;
        double newPower = d2;
        // i is the number of decimal places: the count of tens needed to bring d2 up to 1. For
        // example, d2 = 0.01 gives i = 2. The 0.999 bound keeps floating drift near 1 from adding
        // a place.
        while (newPower < 0.999d) {
            newPower *= d3;
            i++;
        }
        // d2 >= 1 means there is no fractional part, so the rounded value prints as a whole
        // number.
        if (i == 0) {
            String hundredsTensUnits = String.valueOf(kotlin.math.MathKt.roundToLong(roundedTimesPower));
            hundredAtScale = hundredsTensUnits;
        } else {
            String twoFieldsThenI = kotlin.text.StringsKt.padStart(String.valueOf(roundToLong), i + 1, '0');
            String nineFieldsThenIntToString = kotlin.text.StringsKt.dropLast(twoFieldsThenI, i);
            String nuDigits = nineFieldsThenIntToString + "." + kotlin.text.StringsKt.takeLast(twoFieldsThenI, i);
            String stripped = kotlin.text.StringsKt.trimEnd(nuDigits, new char[]{'0'});
            String trimmed = kotlin.text.StringsKt.removeSuffix(stripped, ".");
            hundredAtScale = trimmed;
        }
        // Commas are added only once the rounded value reaches 1000 (d3 × 100). For example, 12345
        // prints as "12,000", while 996 prints as "1,000".
        if (roundedTimesPower >= d3 * 100) {
            String intToString = kotlin.collections.CollectionsKt.joinToString(kotlin.text.StringsKt.chunked(kotlin.text.StringsKt.reversed(hundredAtScale).toString(), 3), ",", "", "", -1, "...", null);
            String desugarIntToString = kotlin.text.StringsKt.reversed(intToString).toString();
            hundredAtScale = desugarIntToString;
        }
        return hundredAtScale;
    }

    static {
        // Holds exactly 23 entries. The size must match the assignments below, or trailing slots
        // stay null.
        kotlin.Pair[] pairArr = new kotlin.Pair[23];
        MeasureType measureType = MeasureType.LENGTH;
        List listOf = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType, 0.45d));
        // Each unit maps names to amounts. Every map has an entry under this shared key, and some
        // add named alternates.
        String upperCamelCaseToIso = "";
        Map singletonMap = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(upperCamelCaseToIso, listOf));
        pairArr[0] = new kotlin.Pair("m-cubit", singletonMap);
        String adjustFirstCdLeftOp = upperCamelCaseToIso;
        List listOf2 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType, 0.225d));
        Map singletonMap2 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf2));
        pairArr[1] = new kotlin.Pair("m-span", singletonMap2);
        List listOf3 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType, 0.075d));
        Map singletonMap3 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf3));
        pairArr[2] = new kotlin.Pair("m-handbreadth", singletonMap3);
        List listOf4 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType, 3.1d));
        Map singletonMap4 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf4));
        pairArr[3] = new kotlin.Pair("m-reed-measuring-rod", singletonMap4);
        List listOf5 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType, 185.0d));
        Map singletonMap5 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf5));
        pairArr[4] = new kotlin.Pair("m-furlong-stadion", singletonMap5);
        List listOf6 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType, 1480.0d));
        Map singletonMap6 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf6));
        pairArr[5] = new kotlin.Pair("m-mile", singletonMap6);
        List listOf7 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType, 1.85d));
        Map singletonMap7 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf7));
        pairArr[6] = new kotlin.Pair("m-fathom", singletonMap7);
        MeasureType measureType2 = MeasureType.VOLUME;
        List listOf8 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType2, 22.0d));
        List listOf9 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType2, 9.0d));
        // Ephah carries two VOLUME readings: 22 under the shared key and 9 under "bushel". Homer
        // (220) is ten times 22.
        pairArr[7] = new kotlin.Pair("m-ephah", kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf8), new kotlin.Pair("bushel", listOf9)));
        List listOf10 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType2, 2.2d));
        Map singletonMap8 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf10));
        pairArr[8] = new kotlin.Pair("m-omer", singletonMap8);
        List listOf11 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType2, 220.0d));
        Map singletonMap9 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf11));
        pairArr[9] = new kotlin.Pair("m-homer", singletonMap9);
        List listOf12 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType2, 7.3d));
        Map singletonMap10 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf12));
        pairArr[10] = new kotlin.Pair("m-seah", singletonMap10);
        List listOf13 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType2, 1.2d));
        Map singletonMap11 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf13));
        pairArr[11] = new kotlin.Pair("m-cab", singletonMap11);
        List listOf14 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType2, 22.0d));
        Map singletonMap12 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf14));
        pairArr[12] = new kotlin.Pair("m-bath", singletonMap12);
        List listOf15 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType2, 3.7d));
        Map singletonMap13 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf15));
        pairArr[13] = new kotlin.Pair("m-hin", singletonMap13);
        List listOf16 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType2, 39.0d));
        Map singletonMap14 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf16));
        pairArr[14] = new kotlin.Pair("m-firkin", singletonMap14);
        MeasureType measureType3 = MeasureType.WEIGHT;
        List listOf17 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType3, 11.4d));
        Map singletonMap15 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf17));
        // 11.4 is twice the bekah figure of 5.7.
        pairArr[15] = new kotlin.Pair("m-shekel", singletonMap15);
        List listOf18 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType3, 0.57d));
        List listOf19 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType3, 5.7d));
        List listOf20 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType3, 5.7d));
        // Gerah (0.57) is one tenth of bekah and beka (5.7). The two spellings are kept as
        // separate keys.
        pairArr[16] = new kotlin.Pair("m-gerah-and-bekah", kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf18), new kotlin.Pair("bekah", listOf19), new kotlin.Pair("beka", listOf20)));
        MeasureType measureType4 = MeasureType.WAGES;
        // Mina and talent each carry a WEIGHT and a WAGES amount. A talent is 60 minas in both:
        // 34200 = 60 × 570 and 6000 = 60 × 100.
        List listOf21 = kotlin.collections.CollectionsKt.listOf(new UnitAmount[]{new UnitAmount(measureType3, 570.0d), new UnitAmount(measureType4, 100.0d)});
        Map singletonMap16 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf21));
        pairArr[17] = new kotlin.Pair("m-mina-pound", singletonMap16);
        List listOf22 = kotlin.collections.CollectionsKt.listOf(new UnitAmount[]{new UnitAmount(measureType3, 34200.0d), new UnitAmount(measureType4, 6000.0d)});
        Map singletonMap17 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf22));
        pairArr[18] = new kotlin.Pair("m-talent", singletonMap17);
        List listOf23 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType3, 327.0d));
        Map singletonMap18 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf23));
        pairArr[19] = new kotlin.Pair("m-pound-of-ointment-litra", singletonMap18);
        List listOf24 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType4, 1.0d));
        Map singletonMap19 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf24));
        pairArr[20] = new kotlin.Pair("m-denarius-penny", singletonMap19);
        List listOf25 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType4, 1.0d));
        List listOf26 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType4, 2.0d));
        List listOf27 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType4, 2.0d));
        List listOf28 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType4, 4.0d));
        // Plural "didrachmas" is listed separately because keys must match exactly.
        pairArr[21] = new kotlin.Pair("m-drachma-piece-of-silver", kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf25), new kotlin.Pair("didrachma", listOf26), new kotlin.Pair("didrachmas", listOf27), new kotlin.Pair("stater", listOf28)));
        // Fractions of one WAGES unit: 1/128 under the shared key, 1/64 for farthing and quadrans,
        // and 1/16 for assarion.
        List listOf29 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType4, 0.0078125d));
        List listOf30 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType4, 0.015625d));
        List listOf31 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType4, 0.015625d));
        List listOf32 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(measureType4, 0.0625d));
        Map m = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(adjustFirstCdLeftOp, listOf29), new kotlin.Pair("farthing", listOf30), new kotlin.Pair("quadrans", listOf31), new kotlin.Pair("assarion", listOf32));
        pairArr[22] = new kotlin.Pair("m-mite-and-farthing", m);
        measureUnits = kotlin.collections.MapsKt.mapOf(pairArr);
        // Word order here decides the int each word is paired with, so reordering changes the
        // stored numbers.
        Iterable indexedList = kotlin.collections.CollectionsKt.withIndex(kotlin.collections.CollectionsKt.listOf(new String[]{"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"}));
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(indexedList, 10));
        // Capacity never drops below 16. LinkedHashMap keeps the insertion order of the words.
        LinkedHashMap destination = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object item : indexedList) {
            kotlin.collections.IndexedValue indexedValue = (kotlin.collections.IndexedValue) item;
            destination.put((String) indexedValue.getValue(), Integer.valueOf(indexedValue.getIndex()));
        }
        numberWords = destination;
        // Only the keys are consulted by isNumberWord; the values are carried alongside.
        tensWords = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("twenty", 20), new kotlin.Pair("thirty", 30), new kotlin.Pair("forty", 40), new kotlin.Pair("fifty", 50), new kotlin.Pair("sixty", 60), new kotlin.Pair("seventy", 70), new kotlin.Pair("eighty", 80), new kotlin.Pair("ninety", 90));
        // Multipliers for score words (for example, threescore → 3). isNumberWord checks only the
        // keys.
        scoreWords = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("score", 1), new kotlin.Pair("twoscore", 2), new kotlin.Pair("threescore", 3), new kotlin.Pair("fourscore", 4));
    }
}
