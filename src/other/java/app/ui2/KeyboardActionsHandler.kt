/*
 * Adapts submitSearch to the (KeyboardActionScope) -> Unit function type. The mode, page
 * reference, view model, eleven MutableState holders and coroutine scope are fixed when the
 * handler is built, and each action forwards them unchanged and in the same order.
 */
package app.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import app.bible.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Keyboard action that runs submitSearch with the states captured at construction.
 */
class KeyboardActionsHandler(
    private val mode: Int,
    private val pageState: Ref,
    private val viewModel: BibleViewModel,
    private val textState: MutableState<*>,
    private val focusState: MutableState<*>,
    private val sizeState: MutableState<*>,
    private val scrollState: MutableState<*>,
    private val selectionState: MutableState<*>,
    private val dialogState: MutableState<*>,
    private val menuState: MutableState<*>,
    private val loadingState: MutableState<*>,
    private val errorState: MutableState<*>,
    private val resultState: MutableState<*>,
    private val extraState: MutableState<*>,
    private val scope: CoroutineScope,
):(KeyboardActionScope)->Unit{
    /**
     * The state holders themselves are passed, not their current values. The argument order must
     * match submitSearch's parameters, because eleven of them share the MutableState<*> type and a
     * swapped pair would still compile.
     */
    override fun invoke(scope: KeyboardActionScope) {
        // this.scope is the constructor's CoroutineScope; the invoke parameter named scope is the
        // KeyboardActionScope and goes unused.
        submitSearch(
            mode,
            pageState,
            viewModel,
            textState,
            focusState,
            sizeState,
            scrollState,
            selectionState,
            dialogState,
            menuState,
            loadingState,
            errorState,
            resultState,
            extraState,
            this.scope
        )
    }
}
