/*
 * Coroutine body that asks the view model's dictionary to load the captured string key and returns
 * whatever load gives back; invoke forwards that value to its caller.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Loads the dictionary content for the key and returns it.
public final class ContentKeyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

	public final BibleViewModel viewModel;
	public final String key;
	public ContentKeyContinuation(BibleViewModel viewModel, String str, Continuation completion) {
		super(2, completion);
		this.viewModel = viewModel;
		this.key = str;
	}
	@Override
	public final Continuation create(Object obj, Continuation completion) {
		return new ContentKeyContinuation(this.viewModel, this.key, completion);
	}
	@Override
	public final Object invoke(Object p1, Object p2) {
		// A new instance is created for the given continuation and its body runs at once, since it
		// never suspends.
		return ((ContentKeyContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resume rethrows here before any load happens.
		ResultKt.throwOnFailure(obj);
		return this.viewModel.getDictionary().load(this.key);
	}
}
