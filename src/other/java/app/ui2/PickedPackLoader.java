package app.ui2;

import app.bible.PackManager;
import app.io.PickedFile;
import app.support.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Copies a picked pack into a working folder and installs it from there. The outcome comes back
 * wrapped in kotlin.Result, so failures are returned as a value, not thrown.
 */
public final class PickedPackLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final BibleViewModel viewModel;
    public final PickedFile pack;

    public PickedPackLoader(BibleViewModel database, PickedFile pickedFile, Continuation continuation) {
        super(2, continuation);
        this.viewModel = database;
        this.pack = pickedFile;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BibleViewModel database = this.viewModel;
        PickedFile pickedFile = this.pack;
        PickedPackLoader pickedPackLoader = new PickedPackLoader(database, pickedFile, continuation);
        // The scope passed to create is kept here because invokeSuspend reads it.
        pickedPackLoader.scope = obj;
        return pickedPackLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PickedPackLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objVerifyAndInstall;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BibleViewModel database = this.viewModel;
        PickedFile pickedFile = this.pack;
        try {
            // Copy the picked pack into the downloads folder, install it from there, then remove the copy.
            FilesPaths filesPaths = database.files;
            okio.Path pathResolve = filesPaths.root().resolve("packs").resolve(".downloads");
            // The downloads folder path is cleared before the copy is written into it.
            AppUtils.deleteFile(pathResolve);
            okio.Path pathResolve2 = pathResolve.resolve("picked.iwpack");
            try {
                okio.Source sourceOpen = database.store.open(pickedFile);
                try {
                    // The sink is closed on both paths. If the copy throws, that error is
                    // rethrown, and a failure while closing is passed with it to addSuppressed.
                    okio.BufferedSink bufferedSink = AppUtils.openSink(pathResolve2);
                    Long lValueOf;
                    try {
                        lValueOf = Long.valueOf(bufferedSink.writeAll(sourceOpen));
                    } catch (Throwable th3) {
                        try {
                            bufferedSink.close();
                        } catch (Throwable th4) {
                            kotlin.ExceptionsKt.addSuppressed(th3, th4);
                        }
                        throw th3;
                    }
                    bufferedSink.close();
                    lValueOf.longValue();
                } catch (Throwable th5) {
                    try {
                        sourceOpen.close();
                    } catch (Throwable th6) {
                        kotlin.ExceptionsKt.addSuppressed(th5, th6);
                    }
                    throw th5;
                }
                // The source is closed only after the sink, so both streams are released before
                // installing starts.
                sourceOpen.close();
                kotlin.text.Regex pattern = PackManager.pattern;
                // Installation reads from the copied file, not from the picked one, with null as
                // the second argument.
                objVerifyAndInstall = PackManager.verifyAndInstall(database.files, null, pathResolve2);
            } finally {
                // The copy is removed whether installation returns or throws.
                AppUtils.deleteIfExists(pathResolve2);
            }
        } catch (Throwable th7) {
            // Any throwable from clearing, copying or installing becomes a value here through
            // createFailure instead of leaving the coroutine.
            objVerifyAndInstall = kotlin.ResultKt.createFailure(th7);
        }
        return new kotlin.Result(objVerifyAndInstall);
    }
}
