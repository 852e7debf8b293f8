/*
 * Fills a list body in one of two layouts, chosen by which constructor built the instance. The map
 * layout walks a map from book number to chapter list and emits, for each book that passes the
 * selection filter, a header followed by one item per chapter. The list layout hands the whole
 * group list to one item-count call. Fields are shared by both layouts but hold different types in
 * each, so invoke casts them back according to variant.
 */
package app.ui2

/**
 * LazyColumn content for book lists.
 *
 * Variant 0 lists the chapters of each book in a map, variant 1 lists grouped entries.
 */
class BookListContent : y5.l_2 {
    /**
     * Fixed at construction: the list constructor sets 1 and the map constructor sets 0, so invoke
     * only sees those values and its else branch is the list layout.
     */
    @JvmField val variant: Int
    /**
     * Declared Any? because each constructor stores a different type here: a List in the list
     * layout, a Map in the map layout.
     */
    @JvmField val items: Any?
    @JvmField val bookNumbers: Any?
    @JvmField val callbacks: BibleViewModel
    @JvmField val handlers: Any?
    @JvmField val label: Any?
    @JvmField val bookIndex: Int
    @JvmField val selectedBook: M.c0_2
    @JvmField val collapsedState: M.c0_2
    @JvmField val searchState: M.c0_2

    constructor(
        items: List<*>,
        bookNumbers: List<*>,
        callbacks: BibleViewModel,
        handlers: DynamicString,
        label: String,
        bookIndex: Int,
        selectedBook: M.c0_2,
        collapsedState: M.c0_2,
        searchState: M.c0_2
    ) {
        variant = 1
        this.items = items
        this.bookNumbers = bookNumbers
        this.callbacks = callbacks
        this.handlers = handlers
        this.label = label
        this.bookIndex = bookIndex
        this.selectedBook = selectedBook
        this.collapsedState = collapsedState
        this.searchState = searchState
    }

    constructor(
        items: Map<*, *>,
        selectedBook: M.c0_2,
        callbacks: BibleViewModel,
        handlers: y5.a_2,
        bookIndex: Int,
        label: E0.E,
        collapsedState: M.c0_2,
        searchState: M.c0_2,
        bookNumbers: M.c0_2
    ) {
        variant = 0
        this.items = items
        this.selectedBook = selectedBook
        this.callbacks = callbacks
        this.handlers = handlers
        this.bookIndex = bookIndex
        this.label = label
        this.collapsedState = collapsedState
        this.searchState = searchState
        this.bookNumbers = bookNumbers
    }

    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = arg as s.h_2
                // Entries are visited in the map's own iteration order; an empty map emits nothing
                // and still returns j5.B_2.a.
                for (entry in (items as Map<*, *>).entries) {
                    val bookNumber = (entry.key as Number).toInt()
                    val chapters = entry.value as List<*>
                    val selected: M.Y0_2 = selectedBook
                    // With a book selected, only that book is listed
                    if ((selected.value as Int?) != null) {
                        val selectedNumber = selected.value as Int?
                        if (selectedNumber == null || selectedNumber != bookNumber) {
                            continue
                        }
                    }
                    // Each book gets a header keyed by M.i0_2.f of its number and "book", emitted
                    // before its chapter items.
                    val key: String = M.i0_2.f(bookNumber, "book")
                    val header = BookHeaderContent(callbacks, bookNumber, chapters, 0)
                    s.h_2.X(scope, key, U.a_2(1772711212, header, true), 2)
                    val chapterKey = D3.r_2(29)
                    // The chapter count sets how many items scope.Y emits for this book, so a book
                    // with an empty chapter list shows only its header.
                    val size = chapters.size
                    val keyLambda = B.w_2(chapterKey, 18, chapters)
                    val contentType = ListIndexLambda(8, chapters)
                    // These casts hold because the map constructor stored y5.a_2, E0.E and M.c0_2
                    // in these fields; a key that is not a Number or a value that is not a List
                    // throws ClassCastException earlier in the loop.
                    val item = ChapterItemContent(
                        chapters,
                        callbacks,
                        handlers as y5.a_2,
                        bookIndex,
                        label as E0.E,
                        collapsedState,
                        searchState,
                        bookNumbers as M.c0_2
                    )
                    scope.Y(size, keyLambda, contentType, U.a_2(-632812321, item, true))
                }
                return j5.B_2.a
            }
            else -> {
                val scope = arg as s.h_2
                val groups = items as List<*>
                val size = groups.size
                // Unlike the map layout, no selection filter runs here; selectedBook is passed on
                // to GroupItemContent instead.
                val keyLambda = ListKeyLambda(1, groups)
                val content = GroupItemContent(
                    groups,
                    bookNumbers as List<*>,
                    callbacks,
                    handlers as DynamicString,
                    label as String,
                    bookIndex,
                    selectedBook,
                    collapsedState,
                    searchState
                )
                s.h_2.Z(scope, size, keyLambda, U.a_2(-1308332446, content, true), 4)
                return j5.B_2.a
            }
        }
    }
}
