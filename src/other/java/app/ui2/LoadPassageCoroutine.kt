package app.ui2

suspend fun p0.F.loadPassageCoroutine(
    pageTouchController: PageTouchController,
    viewModel: BibleViewModel,
    navigator: l0.a_2,
) {
    // The two callbacks differ only in their last argument. The detector receives secondaryAction
    // before primaryAction, so positional order matters.
    val primaryAction = TouchCallback(viewModel, pageTouchController, 0)
    val viewModelAction = ViewModelAction(viewModel, 29)
    val secondaryAction = TouchCallback(viewModel, pageTouchController, 1)
    val navigatorAction = A2.b_2(navigator, 29)
    // Hands the pointer scope and all callbacks to the gesture handler.
    M5.y_2.f(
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
