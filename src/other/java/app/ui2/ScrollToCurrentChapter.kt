package app.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.scroll.scrollByPx

/** Scroll the list so the row before the current one sits at the top;
 * every row is 78.dp tall. */
suspend fun scrollToCurrentChapter(
  days: ArrayList<Any>,
  viewModel: BibleViewModel,
  listState: LazyListState,
  density: Density,
) {
  val indexOf = days.indexOf(viewModel.currentTheme())
  // A missing item (-1) is treated like index 0. Both give previous = -1, which is clamped to 0.
  val previous = (if (indexOf < 0) 0 else indexOf) - 1
  // For example, index 5 gives previous 4, so 4 × 78 = 312.dp.
  val dp: Dp = (78 * (if (previous >= 0) previous else 0)).dp
  val targetPx = with(density) { dp.roundToPx() }
  val delta = targetPx - (with(density) { (78 * listState.firstVisibleItemIndex).dp.roundToPx() } + listState.firstVisibleItemScrollOffset)
  listState.scrollByPx(delta)
}
