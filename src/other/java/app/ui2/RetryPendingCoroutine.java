/*
 * Runs a one-shot refresh on a BibleViewModel as a Kotlin suspend lambda. It drops pending items
 * and bumps the version once if the model was marked dirty. Unless a retry is already under way,
 * it also requeues waiting or failed downloads and launches ProcessDownloadsCoroutine in the view
 * model's scope. invoke builds a fresh instance bound to the new continuation, runs the body at
 * once and returns Unit whatever invokeSuspend returns.
 */
package app.ui2;

import java.util.ListIterator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RetryPendingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;

    public RetryPendingCoroutine(BibleViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @java.lang.Override()
    public final Continuation create(Object value, Continuation completion) {
        return new RetryPendingCoroutine(viewModel, completion);
    }

    @java.lang.Override()
    public final Object invoke(Object scope, Object completion) {
        RetryPendingCoroutine coroutine = (RetryPendingCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @java.lang.Override()
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        BibleViewModel viewModel = this.viewModel;
        // Pending items are cleared on every run, whether or not the model is dirty.
        viewModel.pendingItems.clear();
        // Because the flag is cleared first, a second run with no new changes leaves version
        // alone; version 4 becomes 5 only once.
        if (viewModel.dirty) {
            viewModel.dirty = false;
            viewModel.dirtyItems.clear();
            viewModel.setVersion(viewModel.version.getIntValue() + 1);
        }
        // While retryingDownloads is true the download scan is skipped, so a second run cannot
        // launch another processor. This code only sets the flag and never clears it.
        if (!viewModel.retryingDownloads) {
            androidx.compose.runtime.snapshots.SnapshotStateList downloads = viewModel.downloads;
            if (downloads == null || !downloads.isEmpty()) {
                ListIterator iterator = downloads.listIterator();
                while (true) {
                    androidx.compose.runtime.snapshots.StateListIterator items = (androidx.compose.runtime.snapshots.StateListIterator) iterator;
                    if (!items.hasNext()) {
                        break;
                    }
                    // The outer loop only looks for the first waiting or failed item and passes
                    // over other statuses. An empty list never enters the loop, so nothing is
                    // launched.
                    DownloadItem item = (DownloadItem) items.next();
                    if (item.getStatus() != DownloadStatus.WAITING_FOR_WIFI && item.getStatus() != DownloadStatus.FAILED) {
                        continue;
                    }
                    // Queue every waiting or failed download again, then start processing once
                    ListIterator retryIterator = downloads.listIterator();
                    while (true) {
                        androidx.compose.runtime.snapshots.StateListIterator retryItems = (androidx.compose.runtime.snapshots.StateListIterator) retryIterator;
                        if (!retryItems.hasNext()) {
                            break;
                        }
                        DownloadItem retryItem = (DownloadItem) retryItems.next();
                        if (retryItem.getStatus() != DownloadStatus.WAITING_FOR_WIFI && retryItem.getStatus() != DownloadStatus.FAILED) {
                            continue;
                        }
                        // For [DONE, FAILED, WAITING_FOR_WIFI], this runs for indexes 1 and 2 and
                        // leaves DONE as it is.
                        DownloadStatus next = DownloadStatus.NEXT;
                        retryItem.status.setValue(next);
                    }
                    // The flag is set before the launch, so it is already true when the new
                    // coroutine starts.
                    viewModel.retryingDownloads = true;
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProcessDownloadsCoroutine(viewModel, null));
                    // Breaking here ends the outer scan, so each run launches at most one
                    // processor.
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
