/*
 * Packages everything BookDetailScreensKt.submitSearch needs into a no-argument function so the
 * call can be made later. The constructor only stores references; invoke forwards them unchanged,
 * returns Unit, and can run any number of times.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import app.bible.Ref;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class DeferredRenderAction implements Function0 {
    public final BibleViewModel $repository;
    public final Ref $uiState;
    public final CoroutineScope $scope;
    public final MutableState $state1;
    public final MutableState $state2;
    public final int $$changed;
    public final MutableState $state3;
    public final MutableState $state4;
    public final MutableState $state5;
    public final MutableState $state6;
    public final MutableState $state7;
    public final MutableState $state8;
    public final MutableState $state9;
    public final MutableState $state10;
    public final MutableState $state11;

    /**
     * Parameters arrive as flags, Ref, view model, the eleven states and the scope, and invoke
     * passes them to submitSearch in that same order, so state1 to state11 must be supplied in the
     * order submitSearch expects.
     */
    public DeferredRenderAction(int n, Ref ref, BibleViewModel bibleViewModel, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableState state8, MutableState state9, MutableState state10, MutableState state11, CoroutineScope coroutineScope) {
        this.$repository = bibleViewModel;
        this.$uiState = ref;
        this.$scope = coroutineScope;
        this.$state1 = state1;
        this.$state2 = state2;
        this.$state3 = state3;
        this.$state4 = state4;
        this.$state5 = state5;
        this.$state6 = state6;
        this.$state7 = state7;
        this.$state8 = state8;
        this.$state9 = state9;
        this.$state10 = state10;
        this.$state11 = state11;
        this.$$changed = n;
    }

    @Override
    public final Object invoke() {
        // The same MutableState objects are passed on every call, so whatever submitSearch writes
        // into them is seen by every other holder of those states, including the next invocation.
        BookDetailScreensKt.submitSearch(this.$$changed, this.$uiState, this.$repository, this.$state1, this.$state2, this.$state3, this.$state4, this.$state5, this.$state6, this.$state7, this.$state8, this.$state9, this.$state10, this.$state11, this.$scope);
        return Unit.INSTANCE;
    }
}
