package app.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import app.bible.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Keyboard action that runs submitSearch with the states captured at construction.
 */
class KeyboardActionsHandler(
    private val mode: Int,
    private val pageState: Ref,
    private val viewModel: MainViewModel,
    private val textState: M.c0_2<*>,
    private val focusState: M.c0_2<*>,
    private val sizeState: M.c0_2<*>,
    private val scrollState: M.c0_2<*>,
    private val selectionState: M.c0_2<*>,
    private val dialogState: M.c0_2<*>,
    private val menuState: M.c0_2<*>,
    private val loadingState: M.c0_2<*>,
    private val errorState: M.c0_2<*>,
    private val resultState: M.c0_2<*>,
    private val extraState: M.c0_2<*>,
    private val scope: CoroutineScope,
):(KeyboardActionScope)->Unit{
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
