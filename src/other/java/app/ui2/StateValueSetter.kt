package app.ui2

suspend fun StateValueSetter(state: M.p0_2<Any?>, viewModel: BibleViewModel) {
    // Each call replaces any earlier state value.
    state.value = r6.d_2.e(CompletedChaptersJob(viewModel, null))
}
