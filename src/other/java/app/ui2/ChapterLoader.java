/*
 * Loads one chapter from every enabled version whose source is 0 and returns a map from version
 * code to the loaded chapter, or to null where loading threw. invoke builds a fresh copy through
 * create, which keeps the view model and chapter and stores the scope argument. It then runs
 * invokeSuspend once with Unit. invokeSuspend has no suspension point, so all loads run one after
 * another on the calling thread.
 */
package app.ui2;

import app.bible.BibleVersion;
import app.bible.BibleVersions;
import app.bible.InstalledVersions;
import app.callbacks.TypedHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ChapterLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BibleViewModel viewModel;
    public final int chapter;

    public ChapterLoader(BibleViewModel viewModel, int chapter, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.chapter = chapter;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ChapterLoader chapterLoader = new ChapterLoader(viewModel, chapter, continuation);
        chapterLoader.scope = obj;
        return chapterLoader;
    }

    public Object scope;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChapterLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        final kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;

        TypedHolder holder = BibleVersions.current;

        // Only versions with source 0 are loaded; the other enabled versions are dropped here.
        ArrayList versions = InstalledVersions.getEnabledVersions();
        ArrayList localVersions = new ArrayList<>();
        for (Object element : versions) {
            if (((BibleVersion) element).source == 0) {
                localVersions.add(element);
            }
        }

        BibleViewModel viewModel = this.viewModel;
        int chapter = this.chapter;
        final int mapCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(localVersions, 10));
        // The capacity is floored at 16. With 3 local versions the computed value is below 16, so
        // 16 is used.
        int capacity = mapCapacity < 16 ? 16 : mapCapacity;
        // LinkedHashMap keeps keys in the order of the enabled list. If two versions share a code,
        // the later result overwrites the earlier one.
        final Map map = new LinkedHashMap<>(capacity);
        for (BibleVersion bv : (ArrayList<BibleVersion>) localVersions) {
            final String code = bv.code;
            Object result;
            try {
                result = viewModel.repositoryFor(code).loadChapter(chapter);
            } catch (final Throwable e) {
                // Any Throwable from repositoryFor or loadChapter is caught here, so one failing
                // version does not stop the rest from loading.
                result = kotlin.ResultKt.createFailure(e);
            }
            // A failed load is stored as null for that version
            if (result instanceof kotlin.Result.Failure) {
                result = null;
            }
            map.put(code, result);
        }
        return map;
    }
}
