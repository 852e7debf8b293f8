/*
 * Coroutine body that turns the captured error into a localized failure notice and passes it to
 * the view model's showMessage. It has no suspension point, so one call to invokeSuspend runs it
 * to the end.
 */
package app.ui2;

import app.bible.ui.BibleComposables;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Shows a message that the automatic backup failed, with the error's message.
public final class BackupFailureContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

	public final BibleViewModel viewModel;
	public final Throwable error;
	public BackupFailureContinuation(BibleViewModel viewModel, Throwable error, Continuation completion) {
		super(2, completion);
		this.viewModel = viewModel;
		this.error = error;
	}
	@Override
	public final Continuation create(Object scope, Continuation completion) {
		// Each start gets a new instance carrying the same view model and error, bound to the
		// given continuation.
		return new BackupFailureContinuation(this.viewModel, this.error, completion);
	}
	@Override
	public final Object invoke(Object p1, Object p2) {
		BackupFailureContinuation lambda = (BackupFailureContinuation) create((CoroutineScope) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}
	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// If the coroutine was resumed with a failure, this rethrows it and no message is shown.
		kotlin.ResultKt.throwOnFailure(result);
		// getMessage may return null; whatever it returns is passed as the format argument as is.
		String message = this.error.getMessage();
		String text = BibleComposables.getLocalizedString("Automatic backup failed: {0}", message);
		this.viewModel.showMessage(text);
		return Unit.INSTANCE;
	}
}
