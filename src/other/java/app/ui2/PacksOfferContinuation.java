/*
 * Coroutine body that decides whether to show the packs offer and whether to start syncing. The
 * offer is raised only when no offer is active, no dialog or sheet is open, the packsOffered
 * preference is false and the pictures pack is not available; raising it also launches a
 * BookLoader in the view model scope. Sync starts whenever packsOfferActive reads false at the
 * end.
 */
package app.ui2;

import android.content.SharedPreferences;
import app.bible.PackManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Offers the packs once when nothing else is showing and the pictures pack is missing,
// then starts the sync unless the packs offer is active.
public final class PacksOfferContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

	public final BibleViewModel viewModel;
	public PacksOfferContinuation(BibleViewModel viewModel, Continuation completion) {
		super(2, completion);
		this.viewModel = viewModel;
	}
	@Override
	public final Continuation create(Object obj, Continuation completion) {
		return new PacksOfferContinuation(this.viewModel, completion);
	}
	@Override
	public final Object invoke(Object p1, Object p2) {
		PacksOfferContinuation lambda = (PacksOfferContinuation) create((CoroutineScope) p1, (Continuation) p2);
		Unit unit = Unit.INSTANCE;
		lambda.invokeSuspend(unit);
		return unit;
	}
	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(obj);
		BibleViewModel bibleViewModel = this.viewModel;
		// All four checks must pass; a missing packsOffered preference counts as false.
		if (!((Boolean) bibleViewModel.packsOfferActive.getValue()).booleanValue() && !((Boolean) bibleViewModel.dialogOpen.getValue()).booleanValue() && !((Boolean) bibleViewModel.sheetOpen.getValue()).booleanValue() && !((SharedPreferences) bibleViewModel.appEnv.sharedPrefs).getBoolean("packsOffered", false)) {
			kotlin.text.Regex regex = PackManager.languageTagRegex;
			if (!PackManager.isAvailable(bibleViewModel.context, "pictures")) {
				Boolean bool = Boolean.TRUE;
				bibleViewModel.showPacksOffer.setValue(bool);
				CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(bibleViewModel);
				// The loader runs as a separate coroutine in viewModelScope, so this body does not
				// wait for it.
				kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BookLoader(bibleViewModel, (Continuation) null));
			}
		}
		// This check runs whether or not the offer branch was taken.
		if (!((Boolean) bibleViewModel.packsOfferActive.getValue()).booleanValue()) {
			bibleViewModel.maybeStartSync();
		}
		return Unit.INSTANCE;
	}
}
