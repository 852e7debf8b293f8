/*
 * Holds lookup tables for measures and English number words, all filled by the static initializer
 * when the class loads, plus two helpers. isNumberWord decides whether a text token reads as a
 * number, using numberWords, tensWords and scoreWords and the fixed words hundred, thousand and
 * half. formatNumber uses no table: it rounds a double to two significant digits and prints it
 * with comma grouping. Neither helper reads measureUnits, which maps each measure key to its
 * variant words and the UnitAmount values each one gives.
 */
package app.bible;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Measures {
    /**
     * Maps a measure key such as "m-cubit" to a map from variant word to a list of UnitAmount. It
     * is typed Object, so readers must cast it.
     */
    public static final Object measureUnits;
    /**
     * Maps "zero" through "nineteen" to 0 through 19, kept in list order.
     */
    public static final LinkedHashMap numberWords;
    /**
     * Maps "twenty" through "ninety" to 20 through 90. It is typed Object and cast to Map where it
     * is read.
     */
    public static final Object tensWords;
    /**
     * Maps "score", "twoscore", "threescore" and "fourscore" to 1 to 4. isNumberWord checks only
     * its keys.
     */
    public static final Object scoreWords;

    /**
     * Whether the token is a number: digits (commas allowed), an English number word,
     * or a tens word directly followed by a units word.
     */
    public static boolean isNumberWord(String token) {
        // Commas are stripped before parsing, so "1,000" and "-5" count as numbers. toIntOrNull
        // gives null for digits beyond int range, such as "3000000000", which then fall through to
        // the word checks.
        if (kotlin.text.StringsKt.toIntOrNull(kotlin.text.StringsKt.replace(token, ",", "", false)) == null) {
            Map map = numberWords;
            // Every lookup is case-sensitive and all table keys are lower case, so "Twelve"
            // matches nothing and ends as false.
            if (!map.containsKey(token)) {
                Map tens = (Map) tensWords;
                boolean tensPlusUnits = false;
                // A tens word, a score word, or hundred, thousand or half on its own skips this
                // block and reaches the final return true.
                if (!tens.containsKey(token) && !((Map) scoreWords).containsKey(token) && !token.equals("hundred") && !token.equals("thousand") && !token.equals("half")) {
                    if (!tens.isEmpty()) {
                        // The loop does not stop at the first match; tensPlusUnits only ever turns from false
                        // to true.
                        for (Object key : tens.keySet()) {
                            String tensWord = (String) key;
                            // For "twentyone" the prefix "twenty" matches and the rest, "one", is
                            // a number word, giving true. "twenty-one" leaves "-one", which is
                            // not, giving false.
                            if (kotlin.text.StringsKt.startsWith(token, tensWord, false)) {
                                if (map.containsKey(kotlin.text.StringsKt.removePrefix(token, tensWord))) {
                                    tensPlusUnits = true;
                                }
                            }
                        }
                    }
                    // Reached only for tokens that are neither digits nor a single word in any
                    // table, so the tens-plus-units check alone decides.
                    return tensPlusUnits;
                }
            }
        }
        return true;
    }

    // Rounds to two significant digits and groups thousands with commas.
    public static String formatNumber(double value) {
        String formatted;
        // Zero has no significant digits to scale to, so it returns "0" before either loop.
        if (value == 0.0d) {
            return "0";
        }
        // scale ends as the place value of the lower of the two kept digits. For example, 12345
        // gives 1000 and 0.5 gives 0.01.
        double scale = 1.0d;
        double ten = 10;
        // Scale up: scale grows by tens until |value| < 100 × scale.
        while (true) {
            double v = Math.abs(value);
            if (!(v >= ((double) 100) * scale)) {
                break;
            }
            scale *= ten;
        }
        // Scale down until |value| >= 10 × scale, leaving value/scale in [10, 100), which gives two significant
        // digits. scale stops near 0.001, so tiny values keep at most about three decimals.
        while (Math.abs(value) < ((double) 10) * scale && scale > 0.001d) {
            scale /= ten;
        }
        // With 12345, scale ends at 1000, so value/scale = 12.345 → 12 and the value is 12000. With 996,
        // value/scale = 99.6 → 100, giving 1000.
        long rounded = kotlin.math.MathKt.roundToLong(value / scale);
        // roundedTimesPower is the rounded value at its true size, 12000 for 12345. It decides
        // whether commas are added and is what prints when there are no decimals.
        double roundedTimesPower = scale * rounded;
        int decimals = 0;
        double newPower = scale;
        // decimals is the number of decimal places: the count of tens needed to bring scale up to 1. For
        // example, scale = 0.01 gives decimals = 2. The 0.999 bound keeps floating drift near 1 from adding
        // a place.
        while (newPower < 0.999d) {
            newPower *= ten;
            decimals++;
        }
        // scale >= 1 means there is no fractional part, so the rounded value prints as a whole
        // number.
        if (decimals == 0) {
            // roundToLong turns the double into a whole number, so the text carries no ".0".
            formatted = String.valueOf(kotlin.math.MathKt.roundToLong(roundedTimesPower));
        } else {
            // Here rounded holds the kept digits with the point removed. For 0.5, scale is 0.01
            // and rounded is 50; padding to decimals + 1 = 3 gives "050", which splits as "0" and
            // "50". The padding supplies the leading 0 whenever rounded has no more digits than
            // decimals.
            String paddedDigits = kotlin.text.StringsKt.padStart(String.valueOf(rounded), decimals + 1, '0');
            String wholePart = kotlin.text.StringsKt.dropLast(paddedDigits, decimals);
            String withPoint = wholePart + "." + kotlin.text.StringsKt.takeLast(paddedDigits, decimals);
            // Trailing zeros go first, then a bare point. "0.50" becomes "0.5", and 3.0 (rounded
            // 30 at scale 0.1) goes "3.0", then "3.", then "3".
            String stripped = kotlin.text.StringsKt.trimEnd(withPoint, new char[]{'0'});
            formatted = kotlin.text.StringsKt.removeSuffix(stripped, ".");
        }
        // Commas are added only once the rounded value reaches 1000 (ten × 100). For example, 12345
        // prints as "12,000", while 996 prints as "1,000".
        if (roundedTimesPower >= ten * 100) {
            // Reversing, cutting into threes and reversing back groups the digits from the right:
            // "12000" becomes "00021", then "000,21", then "12,000". The text never has a point
            // here, because a rounded value of 1000 or more leaves scale at 10 or above and
            // decimals at 0.
            String reversedGrouped = kotlin.collections.CollectionsKt.joinToString(kotlin.text.StringsKt.chunked(kotlin.text.StringsKt.reversed(formatted).toString(), 3), ",", "", "", -1, "...", null);
            formatted = kotlin.text.StringsKt.reversed(reversedGrouped).toString();
        }
        return formatted;
    }

    static {
        // Builds 23 entries, one per measure key. Each inner map lists UnitAmount values under
        // sharedKey, and some keys add further variant words with their own lists.
        kotlin.Pair[] pairArr = new kotlin.Pair[23];
        MeasureType length = MeasureType.LENGTH;
        List listOf = kotlin.collections.CollectionsKt.listOf(new UnitAmount(length, 0.45d));
        String sharedKey = "";
        Map singletonMap = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf));
        pairArr[0] = new kotlin.Pair("m-cubit", singletonMap);
        List listOf2 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(length, 0.225d));
        Map singletonMap2 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf2));
        pairArr[1] = new kotlin.Pair("m-span", singletonMap2);
        List listOf3 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(length, 0.075d));
        Map singletonMap3 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf3));
        pairArr[2] = new kotlin.Pair("m-handbreadth", singletonMap3);
        List listOf4 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(length, 3.1d));
        Map singletonMap4 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf4));
        pairArr[3] = new kotlin.Pair("m-reed-measuring-rod", singletonMap4);
        List listOf5 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(length, 185.0d));
        Map singletonMap5 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf5));
        pairArr[4] = new kotlin.Pair("m-furlong-stadion", singletonMap5);
        List listOf6 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(length, 1480.0d));
        Map singletonMap6 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf6));
        pairArr[5] = new kotlin.Pair("m-mile", singletonMap6);
        List listOf7 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(length, 1.85d));
        Map singletonMap7 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf7));
        pairArr[6] = new kotlin.Pair("m-fathom", singletonMap7);
        MeasureType volume = MeasureType.VOLUME;
        List listOf8 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(volume, 22.0d));
        List listOf9 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(volume, 9.0d));
        // The ephah entry has a second variant: "bushel" maps to its own volume amount, 9.0,
        // beside 22.0 under sharedKey.
        pairArr[7] = new kotlin.Pair("m-ephah", kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf8), new kotlin.Pair("bushel", listOf9)));
        List listOf10 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(volume, 2.2d));
        Map singletonMap8 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf10));
        pairArr[8] = new kotlin.Pair("m-omer", singletonMap8);
        List listOf11 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(volume, 220.0d));
        Map singletonMap9 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf11));
        pairArr[9] = new kotlin.Pair("m-homer", singletonMap9);
        List listOf12 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(volume, 7.3d));
        Map singletonMap10 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf12));
        pairArr[10] = new kotlin.Pair("m-seah", singletonMap10);
        List listOf13 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(volume, 1.2d));
        Map singletonMap11 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf13));
        pairArr[11] = new kotlin.Pair("m-cab", singletonMap11);
        List listOf14 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(volume, 22.0d));
        Map singletonMap12 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf14));
        pairArr[12] = new kotlin.Pair("m-bath", singletonMap12);
        List listOf15 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(volume, 3.7d));
        Map singletonMap13 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf15));
        pairArr[13] = new kotlin.Pair("m-hin", singletonMap13);
        List listOf16 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(volume, 39.0d));
        Map singletonMap14 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf16));
        pairArr[14] = new kotlin.Pair("m-firkin", singletonMap14);
        MeasureType weight = MeasureType.WEIGHT;
        List listOf17 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(weight, 11.4d));
        Map singletonMap15 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf17));
        pairArr[15] = new kotlin.Pair("m-shekel", singletonMap15);
        List listOf18 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(weight, 0.57d));
        List listOf19 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(weight, 5.7d));
        List listOf20 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(weight, 5.7d));
        // "bekah" and "beka" map to equal weights, 5.7, which is ten times the 0.57 stored under
        // sharedKey.
        pairArr[16] = new kotlin.Pair("m-gerah-and-bekah", kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf18), new kotlin.Pair("bekah", listOf19), new kotlin.Pair("beka", listOf20)));
        MeasureType wages = MeasureType.WAGES;
        // The mina and the talent each list two amounts, one WEIGHT and one WAGES, so a lookup can
        // give more than one measure type. The talent is 60 minas in both: 60 × 570 = 34200 and 60
        // × 100 = 6000.
        List listOf21 = kotlin.collections.CollectionsKt.listOf(new UnitAmount[]{new UnitAmount(weight, 570.0d), new UnitAmount(wages, 100.0d)});
        Map singletonMap16 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf21));
        pairArr[17] = new kotlin.Pair("m-mina-pound", singletonMap16);
        List listOf22 = kotlin.collections.CollectionsKt.listOf(new UnitAmount[]{new UnitAmount(weight, 34200.0d), new UnitAmount(wages, 6000.0d)});
        Map singletonMap17 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf22));
        pairArr[18] = new kotlin.Pair("m-talent", singletonMap17);
        List listOf23 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(weight, 327.0d));
        Map singletonMap18 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf23));
        pairArr[19] = new kotlin.Pair("m-pound-of-ointment-litra", singletonMap18);
        List listOf24 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(wages, 1.0d));
        Map singletonMap19 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf24));
        pairArr[20] = new kotlin.Pair("m-denarius-penny", singletonMap19);
        List listOf25 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(wages, 1.0d));
        List listOf26 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(wages, 2.0d));
        List listOf27 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(wages, 2.0d));
        List listOf28 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(wages, 4.0d));
        // "didrachma" and "didrachmas" both map to 2.0 and "stater" to 4.0, against 1.0 under
        // sharedKey.
        pairArr[21] = new kotlin.Pair("m-drachma-piece-of-silver", kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf25), new kotlin.Pair("didrachma", listOf26), new kotlin.Pair("didrachmas", listOf27), new kotlin.Pair("stater", listOf28)));
        // These amounts are 1/128, 1/64 and 1/16 of 1.0, all exact in binary.
        List listOf29 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(wages, 0.0078125d));
        List listOf30 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(wages, 0.015625d));
        List listOf31 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(wages, 0.015625d));
        List listOf32 = kotlin.collections.CollectionsKt.listOf(new UnitAmount(wages, 0.0625d));
        Map m = kotlin.collections.MapsKt.mapOf(new kotlin.Pair(sharedKey, listOf29), new kotlin.Pair("farthing", listOf30), new kotlin.Pair("quadrans", listOf31), new kotlin.Pair("assarion", listOf32));
        pairArr[22] = new kotlin.Pair("m-mite-and-farthing", m);
        measureUnits = kotlin.collections.MapsKt.mapOf(pairArr);
        // withIndex pairs each word with its position, so a word's value is its index. "nineteen"
        // sits at index 19 and maps to 19.
        Iterable indexedList = kotlin.collections.CollectionsKt.withIndex(kotlin.collections.CollectionsKt.listOf(new String[]{"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"}));
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(indexedList, 10));
        // The map starts with room for at least 16 entries and grows as the 20 words are added.
        LinkedHashMap destination = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object item : indexedList) {
            kotlin.collections.IndexedValue indexedValue = (kotlin.collections.IndexedValue) item;
            destination.put((String) indexedValue.getValue(), Integer.valueOf(indexedValue.getIndex()));
        }
        numberWords = destination;
        // tensWords and scoreWords are built with mapOf, while numberWords is the LinkedHashMap
        // filled above.
        tensWords = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("twenty", 20), new kotlin.Pair("thirty", 30), new kotlin.Pair("forty", 40), new kotlin.Pair("fifty", 50), new kotlin.Pair("sixty", 60), new kotlin.Pair("seventy", 70), new kotlin.Pair("eighty", 80), new kotlin.Pair("ninety", 90));
        scoreWords = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("score", 1), new kotlin.Pair("twoscore", 2), new kotlin.Pair("threescore", 3), new kotlin.Pair("fourscore", 4));
    }
}
