/*
 * Coroutine body that reuses the Compose states, page size, dao, view model and scope it was built
 * with: create copies every reference into a fresh job, and invoke runs that job at once with
 * Unit. The states are read only when the body runs, so the check sees the screen's current
 * values. The body never suspends and returns Unit.
 */
package app.ui2;

import data.BookDetailDao;
import app.bible.SmartResult;
import java.util.List;
import java.util.Set;

/** Re-runs the search when the query is not blank and results or a smart result are shown. */
public final class SearchUpdateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Each state is held by reference and not copied, so values set elsewhere later are what the
     * check reads.
     */
    public final androidx.compose.runtime.MutableState searchText$3;
    public final androidx.compose.runtime.MutableState searchResults$2;
    public final androidx.compose.runtime.MutableState smartResult$2;
    public final BibleViewModel app;
    public final BookDetailDao bookDetailDao;
    /**
     * A scope captured from the caller and passed on to runSearch; it is kept apart from the scope
     * argument create receives, which is not stored.
     */
    public final kotlinx.coroutines.CoroutineScope coroutineScope2;
    public final androidx.compose.runtime.MutableState searchSortOrder$2;
    /**
     * Passed through to runSearch unchanged.
     */
    public final int pageSize;
    public final androidx.compose.runtime.MutableState searchBookFilter2;
    public final androidx.compose.runtime.MutableState searchVersionFilter$2;
    public final androidx.compose.runtime.MutableState searchError$2;
    public final androidx.compose.runtime.MutableState searchCursor$2;
    public final androidx.compose.runtime.MutableState webSearchOffset2;
    public final androidx.compose.runtime.MutableState webSearchMode;
    public final androidx.compose.runtime.MutableState selectedBook$2;

    /**
     * Parameter order here differs from the field order. create must pass arguments in this exact
     * order, because many share the MutableState type and a swap would still compile.
     */
    public SearchUpdateJob(int pageSize, BookDetailDao bookDetailDao, BibleViewModel viewModel, androidx.compose.runtime.MutableState searchText, androidx.compose.runtime.MutableState searchResults, androidx.compose.runtime.MutableState smartResult, androidx.compose.runtime.MutableState searchSortOrder, androidx.compose.runtime.MutableState searchBookFilter, androidx.compose.runtime.MutableState searchVersionFilter, androidx.compose.runtime.MutableState searchError, androidx.compose.runtime.MutableState searchCursor, androidx.compose.runtime.MutableState webSearchOffset, androidx.compose.runtime.MutableState webSearchMode, androidx.compose.runtime.MutableState selectedBook, kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation continuation) {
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
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SearchUpdateJob(this.pageSize, this.bookDetailDao, this.app, this.searchText$3, this.searchResults$2, this.smartResult$2, this.searchSortOrder$2, this.searchBookFilter2, this.searchVersionFilter$2, this.searchError$2, this.searchCursor$2, this.webSearchOffset2, this.webSearchMode, this.selectedBook$2, this.coroutineScope2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchUpdateJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Set set = BookDetailScreensKt.prepositions;
        // isBlank treats empty and whitespace-only text as blank. Example: "  " skips the search;
        // "love" with results null but a smart result set runs it; "love" with both null does
        // nothing.
        if (!kotlin.text.StringsKt.isBlank((String) this.searchText$3.getValue()) && (((List) this.searchResults$2.getValue()) != null || ((SmartResult) this.smartResult$2.getValue()) != null)) {
            // runSearch takes the states in yet another order: smartResult comes before
            // searchCursor, and searchResults after it.
            BookDetailScreensKt.runSearch(this.pageSize, this.bookDetailDao, this.app, this.searchText$3, this.searchSortOrder$2, this.searchBookFilter2, this.searchVersionFilter$2, this.searchError$2, this.smartResult$2, this.searchCursor$2, this.searchResults$2, this.webSearchOffset2, this.webSearchMode, this.selectedBook$2, this.coroutineScope2);
        }
        return kotlin.Unit.INSTANCE;
    }
}
