package app.ui2;

import data.BookDetailDao;
import java.util.Set;

/** Takes a pending search query from the view model, puts it in the search field and runs the search. */
public final class ChangeSearchJob extends p5.j_2 implements y5.p_2 {
    public final BibleViewModel app;
    public final M.c0_2 searchText$4;
    public final BookDetailDao bookDetailDao;
    public final M5.v_2 coroutineScope;
    public final M.c0_2 searchSortOrder$3;
    public final int pageSize;
    public final M.c0_2 searchBookFilter3;
    public final M.c0_2 searchVersionFilter$3;
    public final M.c0_2 searchError2;
    public final M.c0_2 smartResult$3;
    public final M.c0_2 searchCursor$3;
    public final M.c0_2 searchResults$3;
    public final M.c0_2 webSearchOffset3;
    public final M.c0_2 webSearchMode2;
    public final M.c0_2 selectedBook$3;

    public ChangeSearchJob(int pageSize, BookDetailDao bookDetailDao, BibleViewModel viewModel, M.c0_2 searchText, M.c0_2 searchSortOrder, M.c0_2 searchBookFilter, M.c0_2 searchVersionFilter, M.c0_2 searchError, M.c0_2 smartResult, M.c0_2 searchCursor, M.c0_2 searchResults, M.c0_2 webSearchOffset, M.c0_2 webSearchMode, M.c0_2 selectedBook, M5.v_2 coroutineScope, n5.c_2 continuation) {
        super(2, continuation);
        this.app = viewModel;
        this.searchText$4 = searchText;
        this.bookDetailDao = bookDetailDao;
        this.coroutineScope = coroutineScope;
        this.searchSortOrder$3 = searchSortOrder;
        this.pageSize = pageSize;
        this.searchBookFilter3 = searchBookFilter;
        this.searchVersionFilter$3 = searchVersionFilter;
        this.searchError2 = searchError;
        this.smartResult$3 = smartResult;
        this.searchCursor$3 = searchCursor;
        this.searchResults$3 = searchResults;
        this.webSearchOffset3 = webSearchOffset;
        this.webSearchMode2 = webSearchMode;
        this.selectedBook$3 = selectedBook;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        return new ChangeSearchJob(this.pageSize, this.bookDetailDao, this.app, this.searchText$4, this.searchSortOrder$3, this.searchBookFilter3, this.searchVersionFilter$3, this.searchError2, this.smartResult$3, this.searchCursor$3, this.searchResults$3, this.webSearchOffset3, this.webSearchMode2, this.selectedBook$3, this.coroutineScope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChangeSearchJob) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o5.a_2 suspended = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q(obj);
        BibleViewModel bibleViewModel = this.app;
        String str = (String) bibleViewModel.pendingSearch.getValue();
        j5.B_2 unit = j5.B_2.a;
        // Only null means nothing is pending. An empty string is still taken and searched.
        if (str == null) {
            return unit;
        }
        // Cleared before searching, so the same pending query is not consumed twice if this job
        // runs again.
        bibleViewModel.pendingSearch.setValue(null);
        Set set = BookDetailScreensKt.prepositions;
        // runSearch receives the holder rather than the string, so the text must be in place
        // before the call.
        this.searchText$4.setValue(str);
        // runSearch takes smartResult, cursor and results in a different order from this
        // constructor, so keep the argument positions aligned when editing.
        BookDetailScreensKt.runSearch(this.pageSize, this.bookDetailDao, this.app, this.searchText$4, this.searchSortOrder$3, this.searchBookFilter3, this.searchVersionFilter$3, this.searchError2, this.smartResult$3, this.searchCursor$3, this.searchResults$3, this.webSearchOffset3, this.webSearchMode2, this.selectedBook$3, this.coroutineScope);
        return unit;
    }
}
