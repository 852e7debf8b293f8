package app.ui2

import androidx.compose.runtime.ProduceStateScope
import app.bible.ui.BackgroundWork

class DelayedValueUpdater(private val viewModel: BibleViewModel, private val minLevel: Int, private val maxLevel: Int) {
  /** Runs the loader and publishes its result to the produced state. */
  public suspend fun update(stateHolder: ProduceStateScope<Any?>) {
    val calculation = BackgroundWork.run(ChapterVerseLoader(viewModel, minLevel, maxLevel, null))
    // The state keeps its previous value until the loader finishes and returns.
    stateHolder.value = calculation
  }
}
