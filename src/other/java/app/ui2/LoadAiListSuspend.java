/*
 * Coroutine body that loads the "ai" commentary list for an index and the selected chapter's key
 * through CommentarySource.load. Any throwable from the load is caught and turned into a failure
 * value. That failure, like a null result, is then replaced by an empty list, so callers always
 * receive a non-null List. create stores the coroutine scope in the scope field before the body
 * runs.
 */
package app.ui2;

import app.bible.CommentarySource;
import java.util.List;
import java.util.Set;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAiListSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BibleViewModel $readerState;
    public final ChapterSelection $showModelInfo;
    /**
     * Set by create from the scope argument that invoke passes in.
     */
    public Object scope;
    public final int index;

    /**
     * Takes the view model, the index and the selection in that order.
     */
    public LoadAiListSuspend(BibleViewModel database, int i, ChapterSelection chapterSelection, Continuation continuation) {
        super(2, continuation);
        this.$showModelInfo = chapterSelection;
        this.$readerState = database;
        this.index = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        LoadAiListSuspend loadAiListSuspend = new LoadAiListSuspend(this.$readerState, this.index, this.$showModelInfo, continuation);
        loadAiListSuspend.scope = obj;
        return loadAiListSuspend;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAiListSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BibleViewModel database = this.$readerState;
        int i = this.index;
        ChapterSelection chapterSelection = this.$showModelInfo;
        try {
            Set types = CommentarySource.TYPES;
            // The chapter key is read from the selection's current chapter inside the try, so a
            // null selection or chapter is caught below as well.
            obj = CommentarySource.load(database.context, "ai", i, chapterSelection.chapter.getChapterKey());
        } catch (Throwable e) {
            // Catching Throwable turns errors as well as exceptions into a failure value.
            obj = ResultKt.createFailure(e);
        }
        // A failure becomes null, so the next step treats a failed load the same as a missing
        // list.
        if (obj instanceof Result.Failure) {
            obj = null;
        }
        List list = (List) obj;
        // Example: a load that throws or returns null yields EmptyList.INSTANCE, while a two-item
        // list is returned unchanged.
        return list == null ? EmptyList.INSTANCE : list;
    }
}
