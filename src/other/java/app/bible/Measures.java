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
        if (I5.x_2.h0(I5.y_2.r0(str, ",", "")) == null) {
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
                            if (I5.y_2.t0(str, str2, false)) {
                                if (map.containsKey(I5.r_2.V0(str2, str))) {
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
        long roundToLong = B5.a_2.Y(d / d2);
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
            String hundredsTensUnits = String.valueOf(B5.a_2.Y(roundedTimesPower));
            hundredAtScale = hundredsTensUnits;
        } else {
            String twoFieldsThenI = I5.r_2.T0(i + 1, String.valueOf(roundToLong));
            String nineFieldsThenIntToString = I5.r_2.C0(i, twoFieldsThenI);
            String nuDigits = M.i0_2.j(nineFieldsThenIntToString, ".", I5.r_2.n1(i, twoFieldsThenI));
            String stripped = I5.r_2.r1(nuDigits, '0');
            String trimmed = I5.r_2.W0(stripped, ".");
            hundredAtScale = trimmed;
        }
        // Commas are added only once the rounded value reaches 1000 (d3 × 100). For example, 12345
        // prints as "12,000", while 996 prints as "1,000".
        if (roundedTimesPower >= d3 * 100) {
            String intToString = k5.n_2.T0(I5.r_2.y0(I5.r_2.Z0(hundredAtScale).toString()), ",", null, null, null, 62);
            String desugarIntToString = I5.r_2.Z0(intToString).toString();
            hundredAtScale = desugarIntToString;
        }
        return hundredAtScale;
    }

    static {
        // Holds exactly 23 entries. The size must match the assignments below, or trailing slots
        // stay null.
        j5.k_2[] pairArr = new j5.k_2[23];
        MeasureType measureType = MeasureType.LENGTH;
        List listOf = B5.a_2.M(new UnitAmount(measureType, 0.45d));
        // Each unit maps names to amounts. Every map has an entry under this shared key, and some
        // add named alternates.
        String upperCamelCaseToIso = "";
        Map singletonMap = k5.B_2.V(new j5.k_2(upperCamelCaseToIso, listOf));
        pairArr[0] = new j5.k_2("m-cubit", singletonMap);
        String adjustFirstCdLeftOp = upperCamelCaseToIso;
        List listOf2 = C.p_2.s(measureType, 0.225d);
        Map singletonMap2 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf2));
        pairArr[1] = new j5.k_2("m-span", singletonMap2);
        List listOf3 = C.p_2.s(measureType, 0.075d);
        Map singletonMap3 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf3));
        pairArr[2] = new j5.k_2("m-handbreadth", singletonMap3);
        List listOf4 = C.p_2.s(measureType, 3.1d);
        Map singletonMap4 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf4));
        pairArr[3] = new j5.k_2("m-reed-measuring-rod", singletonMap4);
        List listOf5 = C.p_2.s(measureType, 185.0d);
        Map singletonMap5 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf5));
        pairArr[4] = new j5.k_2("m-furlong-stadion", singletonMap5);
        List listOf6 = C.p_2.s(measureType, 1480.0d);
        Map singletonMap6 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf6));
        pairArr[5] = new j5.k_2("m-mile", singletonMap6);
        List listOf7 = C.p_2.s(measureType, 1.85d);
        Map singletonMap7 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf7));
        pairArr[6] = new j5.k_2("m-fathom", singletonMap7);
        MeasureType measureType2 = MeasureType.VOLUME;
        List listOf8 = B5.a_2.M(new UnitAmount(measureType2, 22.0d));
        List listOf9 = C.p_2.s(measureType2, 9.0d);
        // Ephah carries two VOLUME readings: 22 under the shared key and 9 under "bushel". Homer
        // (220) is ten times 22.
        pairArr[7] = new j5.k_2("m-ephah", k5.A_2.Y(new j5.k_2(adjustFirstCdLeftOp, listOf8), new j5.k_2("bushel", listOf9)));
        List listOf10 = C.p_2.s(measureType2, 2.2d);
        Map singletonMap8 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf10));
        pairArr[8] = new j5.k_2("m-omer", singletonMap8);
        List listOf11 = B5.a_2.M(new UnitAmount(measureType2, 220.0d));
        Map singletonMap9 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf11));
        pairArr[9] = new j5.k_2("m-homer", singletonMap9);
        List listOf12 = C.p_2.s(measureType2, 7.3d);
        Map singletonMap10 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf12));
        pairArr[10] = new j5.k_2("m-seah", singletonMap10);
        List listOf13 = C.p_2.s(measureType2, 1.2d);
        Map singletonMap11 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf13));
        pairArr[11] = new j5.k_2("m-cab", singletonMap11);
        List listOf14 = C.p_2.s(measureType2, 22.0d);
        Map singletonMap12 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf14));
        pairArr[12] = new j5.k_2("m-bath", singletonMap12);
        List listOf15 = C.p_2.s(measureType2, 3.7d);
        Map singletonMap13 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf15));
        pairArr[13] = new j5.k_2("m-hin", singletonMap13);
        List listOf16 = C.p_2.s(measureType2, 39.0d);
        Map singletonMap14 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf16));
        pairArr[14] = new j5.k_2("m-firkin", singletonMap14);
        MeasureType measureType3 = MeasureType.WEIGHT;
        List listOf17 = B5.a_2.M(new UnitAmount(measureType3, 11.4d));
        Map singletonMap15 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf17));
        // 11.4 is twice the bekah figure of 5.7.
        pairArr[15] = new j5.k_2("m-shekel", singletonMap15);
        List listOf18 = C.p_2.s(measureType3, 0.57d);
        List listOf19 = C.p_2.s(measureType3, 5.7d);
        List listOf20 = C.p_2.s(measureType3, 5.7d);
        // Gerah (0.57) is one tenth of bekah and beka (5.7). The two spellings are kept as
        // separate keys.
        pairArr[16] = new j5.k_2("m-gerah-and-bekah", k5.A_2.Y(new j5.k_2(adjustFirstCdLeftOp, listOf18), new j5.k_2("bekah", listOf19), new j5.k_2("beka", listOf20)));
        MeasureType measureType4 = MeasureType.WAGES;
        // Mina and talent each carry a WEIGHT and a WAGES amount. A talent is 60 minas in both:
        // 34200 = 60 × 570 and 6000 = 60 × 100.
        List listOf21 = k5.o_2.j0(new UnitAmount[]{new UnitAmount(measureType3, 570.0d), new UnitAmount(measureType4, 100.0d)});
        Map singletonMap16 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf21));
        pairArr[17] = new j5.k_2("m-mina-pound", singletonMap16);
        List listOf22 = k5.o_2.j0(new UnitAmount[]{new UnitAmount(measureType3, 34200.0d), new UnitAmount(measureType4, 6000.0d)});
        Map singletonMap17 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf22));
        pairArr[18] = new j5.k_2("m-talent", singletonMap17);
        List listOf23 = C.p_2.s(measureType3, 327.0d);
        Map singletonMap18 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf23));
        pairArr[19] = new j5.k_2("m-pound-of-ointment-litra", singletonMap18);
        List listOf24 = C.p_2.s(measureType4, 1.0d);
        Map singletonMap19 = k5.B_2.V(new j5.k_2(adjustFirstCdLeftOp, listOf24));
        pairArr[20] = new j5.k_2("m-denarius-penny", singletonMap19);
        List listOf25 = C.p_2.s(measureType4, 1.0d);
        List listOf26 = C.p_2.s(measureType4, 2.0d);
        List listOf27 = C.p_2.s(measureType4, 2.0d);
        List listOf28 = C.p_2.s(measureType4, 4.0d);
        // Plural "didrachmas" is listed separately because keys must match exactly.
        pairArr[21] = new j5.k_2("m-drachma-piece-of-silver", k5.A_2.Y(new j5.k_2(adjustFirstCdLeftOp, listOf25), new j5.k_2("didrachma", listOf26), new j5.k_2("didrachmas", listOf27), new j5.k_2("stater", listOf28)));
        // Fractions of one WAGES unit: 1/128 under the shared key, 1/64 for farthing and quadrans,
        // and 1/16 for assarion.
        List listOf29 = C.p_2.s(measureType4, 0.0078125d);
        List listOf30 = C.p_2.s(measureType4, 0.015625d);
        List listOf31 = C.p_2.s(measureType4, 0.015625d);
        List listOf32 = C.p_2.s(measureType4, 0.0625d);
        Map m = k5.A_2.Y(new j5.k_2(adjustFirstCdLeftOp, listOf29), new j5.k_2("farthing", listOf30), new j5.k_2("quadrans", listOf31), new j5.k_2("assarion", listOf32));
        pairArr[22] = new j5.k_2("m-mite-and-farthing", m);
        measureUnits = k5.A_2.Y(pairArr);
        // Word order here decides the int each word is paired with, so reordering changes the
        // stored numbers.
        Iterable indexedList = k5.n_2.w1(k5.o_2.j0(new String[]{"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"}));
        int capacity = k5.B_2.U(k5.p_2.q0(indexedList, 10));
        // Capacity never drops below 16. LinkedHashMap keeps the insertion order of the words.
        LinkedHashMap destination = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object item : indexedList) {
            k5.z_2 indexedValue = (k5.z_2) item;
            destination.put((String) indexedValue.b, Integer.valueOf(indexedValue.a));
        }
        numberWords = destination;
        // Only the keys are consulted by isNumberWord; the values are carried alongside.
        tensWords = k5.A_2.Y(new j5.k_2("twenty", 20), new j5.k_2("thirty", 30), new j5.k_2("forty", 40), new j5.k_2("fifty", 50), new j5.k_2("sixty", 60), new j5.k_2("seventy", 70), new j5.k_2("eighty", 80), new j5.k_2("ninety", 90));
        // Multipliers for score words (for example, threescore → 3). isNumberWord checks only the
        // keys.
        scoreWords = k5.A_2.Y(new j5.k_2("score", 1), new j5.k_2("twoscore", 2), new j5.k_2("threescore", 3), new j5.k_2("fourscore", 4));
    }
}
