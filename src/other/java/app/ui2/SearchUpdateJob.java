package app.ui2;

import data.BookDetailDao;
import app.bible.SmartResult;
import java.util.List;
import java.util.Set;

/** Re-runs the search when the query is not blank and results or a smart result are shown. */
public final class SearchUpdateJob extends p5.j_2 implements y5.p_2 {
    public final M.c0_2 searchText$3;
    public final M.c0_2 searchResults$2;
    public final M.c0_2 smartResult$2;
    public final BibleViewModel app;
    public final BookDetailDao bookDetailDao;
    public final M5.v_2 coroutineScope2;
    public final M.c0_2 searchSortOrder$2;
    public final int pageSize;
    public final M.c0_2 searchBookFilter2;
    public final M.c0_2 searchVersionFilter$2;
    public final M.c0_2 searchError$2;
    public final M.c0_2 searchCursor$2;
    public final M.c0_2 webSearchOffset2;
    public final M.c0_2 webSearchMode;
    public final M.c0_2 selectedBook$2;

    public SearchUpdateJob(int pageSize, BookDetailDao bookDetailDao, BibleViewModel viewModel, M.c0_2 searchText, M.c0_2 searchResults, M.c0_2 smartResult, M.c0_2 searchSortOrder, M.c0_2 searchBookFilter, M.c0_2 searchVersionFilter, M.c0_2 searchError, M.c0_2 searchCursor, M.c0_2 webSearchOffset, M.c0_2 webSearchMode, M.c0_2 selectedBook, M5.v_2 coroutineScope, n5.c_2 continuation) {
        super(2, continuation);
        this.searchText$3 = searchText;
        this.searchResults$2 = searchResults;
        this.smartResult$2 = smartResult;
        this.app = viewModel;
        this.bookDetailDao = bookDetailDao;
        this.coroutineScope2 = coroutineScope;
        this.searchSortOrder$2 = searchSortOrder;
        this.pageSize = pageSize;
        this.searchBookFilter2 = searchBookFilter;
        this.searchVersionFilter$2 = searchVersionFilter;
        this.searchError$2 = searchError;
        this.searchCursor$2 = searchCursor;
        this.webSearchOffset2 = webSearchOffset;
        this.webSearchMode = webSearchMode;
        this.selectedBook$2 = selectedBook;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        // Each new job reuses the same state holders, so a re-run writes into the state the screen
        // reads.
        return new SearchUpdateJob(this.pageSize, this.bookDetailDao, this.app, this.searchText$3, this.searchResults$2, this.smartResult$2, this.searchSortOrder$2, this.searchBookFilter2, this.searchVersionFilter$2, this.searchError$2, this.searchCursor$2, this.webSearchOffset2, this.webSearchMode, this.selectedBook$2, this.coroutineScope2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchUpdateJob) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 suspended = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(obj);
        Set set = BookDetailScreensKt.prepositions;
        // A query that has never shown results or a smart result is not started here. Only a
        // search that is already visible is re-run.
        if (!I5.r_2.N0((String) this.searchText$3.getValue()) && (((List) this.searchResults$2.getValue()) != null || ((SmartResult) this.smartResult$2.getValue()) != null)) {
            // runSearch takes smartResult, cursor and results in a different order from this
            // constructor, so keep the argument positions aligned when editing. It gets no
            // continuation, so this body finishes in a single pass.
            BookDetailScreensKt.runSearch(this.pageSize, this.bookDetailDao, this.app, this.searchText$3, this.searchSortOrder$2, this.searchBookFilter2, this.searchVersionFilter$2, this.searchError$2, this.smartResult$2, this.searchCursor$2, this.searchResults$2, this.webSearchOffset2, this.webSearchMode, this.selectedBook$2, this.coroutineScope2);
        }
        return j5.B_2.a;
    }
}
