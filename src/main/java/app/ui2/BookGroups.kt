package app.ui2

/** A group of the book picker's date order: its [title], its time, and its books as (number, note). */
class BookGroup(val title: String, val subtitle: String?, val entries: List<Pair<Int, String?>>)

/** The books in the order of the times they tell of, as the book picker's "By date" lists them. */
val bookGroupsByDate = listOf(
    BookGroup("Beginnings and the patriarchs", "Before about 1700 BC", listOf(1 to null, 18 to "in the patriarchs' time")),
    BookGroup("Out of Egypt", "About 1450\u20131400 BC", listOf(2 to null, 3 to null, 4 to null, 5 to null)),
    BookGroup("In the land", "About 1400\u20131050 BC", listOf(6 to null, 7 to null, 8 to null)),
    BookGroup(
        "The kingdom", "About 1050\u2013930 BC",
        listOf(9 to null, 10 to null, 13 to "retold after the exile", 19 to null, 20 to null, 21 to null, 22 to null),
    ),
    BookGroup(
        "The divided kingdom", "About 930\u2013586 BC",
        listOf(
            11 to null, 12 to null, 14 to "retold after the exile", 32 to null, 30 to null, 28 to null, 23 to null,
            33 to null, 29 to "date unsure", 34 to null, 36 to null, 35 to null, 24 to null,
        ),
    ),
    BookGroup(
        "Exile and return", "About 586\u2013430 BC",
        listOf(
            25 to null, 26 to null, 27 to null, 31 to null, 15 to null, 37 to null, 38 to null, 17 to null,
            16 to null, 39 to null,
        ),
    ),
    BookGroup("The life of Jesus", "About 5 BC\u2013AD 30", listOf(40 to null, 41 to null, 42 to null, 43 to null)),
    BookGroup(
        "The first churches", "About AD 30\u201370",
        listOf(
            44 to null, 59 to null, 48 to null, 52 to null, 53 to null, 46 to null, 47 to null, 45 to null,
            49 to null, 50 to null, 51 to null, 57 to null, 54 to null, 56 to null, 60 to null, 55 to null,
            61 to null, 58 to null, 65 to null,
        ),
    ),
    BookGroup("The last writings", "About AD 70\u201395", listOf(62 to null, 63 to null, 64 to null, 66 to null)),
)
