package app.ui2;

import app.bible.model.Anchor;
import app.bible.ui.BibleComposables;
import app.render.ItemRenderer;
import app.types.IndexedText;

public final class ClearSyncStateCoroutine extends p5.j_2 implements y5.p_2 {
    public final int expectedId;
    public final ItemRenderer scope;
    public final PageTouchController session;
    public final Database viewModel;

    /**
     * Arguments are taken as viewModel, expectedId, session, scope, and create copies the same
     * four in that order.
     */
    public ClearSyncStateCoroutine(Database database, int i, PageTouchController pageTouchController, ItemRenderer itemRenderer, n5.c_2 continuation) {
        super(2, continuation);
        this.viewModel = database;
        this.expectedId = i;
        this.session = pageTouchController;
        this.scope = itemRenderer;
    }

    @Override // p5.j_2
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        return new ClearSyncStateCoroutine(this.viewModel, this.expectedId, this.session, this.scope, continuation);
    }

    @Override // y5.p_2
    public final Object invoke(Object obj, Object obj2) {
        ClearSyncStateCoroutine clearSyncStateCoroutine = (ClearSyncStateCoroutine) create((M5.v_2) obj, (n5.c_2) obj2);
        j5.B_2 unit = j5.B_2.a;
        clearSyncStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // p5.j_2
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        // When there is no pending entry, or the entry has a different index, syncState is left
        // untouched and the method returns.
        IndexedText indexedText = (IndexedText) this.viewModel.syncState.getValue();
        if (indexedText == null) {
            return j5.B_2.a;
        }
        int intValue = ((Number) indexedText.index).intValue();
        Anchor anchor = (Anchor) indexedText.anchor;
        if (intValue != this.expectedId) {
            return j5.B_2.a;
        }
        PageTouchController pageTouchController = this.session;
        // A refresh toward the entry's anchor is handed off only in two-page mode when the current
        // region differs. Once the index matches, syncState is cleared either way.
        if (pageTouchController.isTwoPageMode() && pageTouchController.currentRegion() != anchor) {
            M5.y_2.s(this.scope, null, null, new RefreshSuspend3(pageTouchController, anchor, null), 3);
        }
        this.viewModel.syncState.setValue(null);
        return j5.B_2.a;
    }
}
