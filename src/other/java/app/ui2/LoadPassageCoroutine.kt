/*
 * Builds four callbacks from the view model, touch controller and haptic feedback, then runs a
 * PageGestureDetector holding this pointer scope and those callbacks inside coroutineScope, so
 * this call returns only when that block and its child coroutines finish.
 */
package app.ui2

suspend fun androidx.compose.ui.input.pointer.PointerInputScope.loadPassageCoroutine(
    pageTouchController: PageTouchController,
    viewModel: BibleViewModel,
    navigator: androidx.compose.ui.hapticfeedback.HapticFeedback,
) {
    val primaryAction = TouchCallback(viewModel, pageTouchController, 0)
    val viewModelAction = ViewModelAction(viewModel, 29)
    val secondaryAction = TouchCallback(viewModel, pageTouchController, 1)
    val navigatorAction = A2.b_2(navigator, 29)
    // Hands the pointer scope and all callbacks to the gesture handler.
    kotlinx.coroutines.coroutineScope(
        PageGestureDetector(
            this,
            pageTouchController,
            viewModelAction,
            secondaryAction,
            primaryAction,
            navigatorAction,
            null
        )
    )
}
