/*
 * Coroutine body that reports a failure to open a file. It builds a localized message from the
 * name of the CommentarySource for $path and the exception's message, then hands that message to
 * the view model's showMessage. invoke goes through create for a fresh instance and runs
 * invokeSuspend directly, which returns Unit.
 */
package app.ui2;

import app.bible.CommentarySource;
import app.bible.ui.BibleComposables;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShowOpenErrorTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Throwable $e;
    public final String $path;
    public final BibleViewModel viewModel;

    public ShowOpenErrorTask(BibleViewModel viewModel, String path, Throwable e, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.$path = path;
        this.$e = e;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowOpenErrorTask(this.viewModel, this.$path, this.$e, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowOpenErrorTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The pattern has two slots: {0} takes the source name and {1} takes the exception
        // message. The message can be null for a Throwable created without one.
        String message = BibleComposables.getLocalizedString("Couldn't open {0}: {1}", CommentarySource.fromPath(this.$path).getName(), this.$e.getMessage());
        this.viewModel.showMessage(message);
        return Unit.INSTANCE;
    }
}
