/*
 * Coroutine body that checks the view model's dictionary for a cached entry under the key's id
 * and, on a hit, fetches that id's book set and returns both as a Pair. invoke returns the body's
 * result, so the caller receives either the Pair or null.
 */
package app.ui2;

import app.bible.AzName;
import app.bible.CachedEntry;
import app.bible.DictionaryDb;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Looks up the cached dictionary entry for the key and pairs it with its book set; null when nothing is cached.
public final class CacheLookupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

	public final BibleViewModel viewModel;
	public final AzName key;
	public CacheLookupContinuation(AzName key, BibleViewModel viewModel, Continuation completion) {
		super(2, completion);
		this.viewModel = viewModel;
		this.key = key;
	}
	@Override
	public final Continuation create(Object obj, Continuation completion) {
		return new CacheLookupContinuation(this.key, this.viewModel, completion);
	}
	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((CacheLookupContinuation) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		DictionaryDb dictionaryDb = this.viewModel.getDictionary();
		AzName key = this.key;
		// A null entry ends the lookup with a null result; bookSetFor is asked only after a hit.
		CachedEntry entry = dictionaryDb.lookup(key.id);
		if (entry != null) {
			DictionaryDb dictionaryDb2 = this.viewModel.getDictionary();
			java.util.List books = dictionaryDb2.bookSetFor(key.id);

			// The pair holds the entry first and the list from bookSetFor second.
			Pair pair = new Pair(entry, books);
			return pair;
		}
		return null;
	}
}
