package app.ui2

import scroll.f

class FlowCollectAction(
  private val viewModel: BibleViewModel,
) {
  suspend fun run(flow: p0.F) {
    // State shared by the three gesture callbacks.
    val shared = kotlin.jvm.internal.C_2()
    // The start, action and end callbacks all share this one state object.
    flow.f(GestureStartAction(shared, 1), GestureAction(shared, flow, viewModel, 0), GestureEndAction(shared, 1))
  }
}
