package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.ui.BackgroundWork

class ValueUpdater(private val viewModel: BibleViewModel, private val level: Int) {
  /** Runs the loader and publishes its result to the produced state. */
  public suspend fun update(stateHolder: ProduceStateScope<Any?>) {
    val calculation = BackgroundWork.run(WordStudyLoader(viewModel, level, null))
    // The state changes only once the loader has returned its result.
    stateHolder.value = calculation
  }
}
