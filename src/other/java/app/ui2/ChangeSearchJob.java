/*
 * A one-shot coroutine body that hands a queued search from the view model to the search screen's
 * state. The constructor captures the page size, the DAO, the view model, the shared state holders
 * and a scope. create rebuilds the job from those same values, and invoke casts its arguments,
 * calls create and runs invokeSuspend with Unit. invokeSuspend reads pendingSearch. On a non-null
 * value it clears it, writes it into searchText and calls runSearch with every captured value,
 * finishing within that one call.
 */
package app.ui2;

import data.BookDetailDao;
import java.util.Set;

/** Takes a pending search query from the view model, puts it in the search field and runs the search. */
public final class ChangeSearchJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Its pendingSearch is read and cleared, and the view model itself is also passed on to
     * runSearch.
     */
    public final BibleViewModel app;
    /**
     * The state holder the query is written into, shared with runSearch and with the screen that
     * reads it.
     */
    public final androidx.compose.runtime.MutableState searchText$4;
    public final BookDetailDao bookDetailDao;
    /**
     * Passed as runSearch's last argument. The scope given to invoke is not stored, so create
     * always reuses this one.
     */
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final androidx.compose.runtime.MutableState searchSortOrder$3;
    /**
     * Forwarded unchanged as runSearch's first argument.
     */
    public final int pageSize;
    public final androidx.compose.runtime.MutableState searchBookFilter3;
    public final androidx.compose.runtime.MutableState searchVersionFilter$3;
    public final androidx.compose.runtime.MutableState searchError2;
    public final androidx.compose.runtime.MutableState smartResult$3;
    public final androidx.compose.runtime.MutableState searchCursor$3;
    public final androidx.compose.runtime.MutableState searchResults$3;
    public final androidx.compose.runtime.MutableState webSearchOffset3;
    public final androidx.compose.runtime.MutableState webSearchMode2;
    public final androidx.compose.runtime.MutableState selectedBook$3;

    public ChangeSearchJob(int pageSize, BookDetailDao bookDetailDao, BibleViewModel viewModel, androidx.compose.runtime.MutableState searchText, androidx.compose.runtime.MutableState searchSortOrder, androidx.compose.runtime.MutableState searchBookFilter, androidx.compose.runtime.MutableState searchVersionFilter, androidx.compose.runtime.MutableState searchError, androidx.compose.runtime.MutableState smartResult, androidx.compose.runtime.MutableState searchCursor, androidx.compose.runtime.MutableState searchResults, androidx.compose.runtime.MutableState webSearchOffset, androidx.compose.runtime.MutableState webSearchMode, androidx.compose.runtime.MutableState selectedBook, kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the Function2 shape of (scope, continuation).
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
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A new instance per start gives each run its own continuation while sharing every
        // captured holder, so each run's writes land in the same state.
        return new ChangeSearchJob(this.pageSize, this.bookDetailDao, this.app, this.searchText$4, this.searchSortOrder$3, this.searchBookFilter3, this.searchVersionFilter$3, this.searchError2, this.smartResult$3, this.searchCursor$3, this.searchResults$3, this.webSearchOffset3, this.webSearchMode2, this.selectedBook$3, this.coroutineScope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments must be a CoroutineScope and a Continuation, or the casts throw
        // ClassCastException. Unit is the initial result that invokeSuspend checks.
        return ((ChangeSearchJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // On a first start obj is Unit and passes. A failure Result would be rethrown here before
        // any state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        BibleViewModel bibleViewModel = this.app;
        String str = (String) bibleViewModel.pendingSearch.getValue();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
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
        // Unit rather than COROUTINE_SUSPENDED is returned, so the coroutine completes in this
        // call.
        return unit;
    }
}
