/*
 * Coroutine body that clears a pending sync request on the view model once that request matches
 * this coroutine's expected id. It reads syncState, which holds an IndexedText pairing an index
 * with an Anchor. If the state is null, or its index differs from expectedId, it returns without
 * changing anything. On a match, when the controller is in two-page mode and its current region is
 * not that anchor, it launches RefreshSuspend3 with the controller and anchor on the renderer
 * scope. It then sets syncState to null, finishing without suspending.
 */
package app.ui2;

import app.bible.model.Anchor;
import app.render.ItemRenderer;
import app.types.IndexedText;

public final class ClearSyncStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int expectedId;
    public final ItemRenderer scope;
    public final PageTouchController session;
    public final BibleViewModel viewModel;

    public ClearSyncStateCoroutine(BibleViewModel database, int i, PageTouchController pageTouchController, ItemRenderer itemRenderer, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = database;
        this.expectedId = i;
        this.session = pageTouchController;
        this.scope = itemRenderer;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ClearSyncStateCoroutine(this.viewModel, this.expectedId, this.session, this.scope, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ClearSyncStateCoroutine clearSyncStateCoroutine = (ClearSyncStateCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        clearSyncStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        IndexedText indexedText = (IndexedText) this.viewModel.syncState.getValue();
        if (indexedText == null) {
            return kotlin.Unit.INSTANCE;
        }
        int intValue = ((Number) indexedText.index).intValue();
        Anchor anchor = (Anchor) indexedText.anchor;
        // The state belongs to another id, so it is left in place for whichever coroutine expects
        // that id.
        if (intValue != this.expectedId) {
            return kotlin.Unit.INSTANCE;
        }
        PageTouchController pageTouchController = this.session;
        if (pageTouchController.isTwoPageMode() && pageTouchController.currentRegion() != anchor) {
            // The refresh runs as a separately launched job, so syncState is cleared below without
            // waiting for it to finish.
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshSuspend3(pageTouchController, anchor, null));
        }
        // Once cleared, later runs with the same expectedId read null and return early.
        this.viewModel.syncState.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
