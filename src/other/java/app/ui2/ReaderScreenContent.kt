/*
 * Lays out the reader screen as a callable class: invoke places the optional rail, then a box
 * holding the reader column and, whenever the page is not the Bible, a full-size surface on top of
 * it. The column stacks the defaultContent row, the page area, the bottom bar and a sync label,
 * and reads page, fullscreen and sync state from the shared BibleViewModel on each composition.
 * The onOpenBook state is shared by three actions, ReaderPages and ReaderSubPage.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.rail.defaultStyle
import app.sync.showEntryLabel

/** Reader body: an optional side rail, the reader column, and a sub-page
 * surface laid over it whenever the current page is not the Bible. */
class ReaderScreenContent(
  val showBanner: Boolean,
  val viewModel: BibleViewModel,
  val onRetry: () -> Unit,
  val onOpenBook: MutableState<*>,
  val onOpenChapter: MutableState<*>,
  val onClose: () -> Unit,
  val onChapterSelected: (Int) -> Unit,
  val onSearchClick: MutableState<*>,
) {
  @Composable
  operator fun invoke(padding: PaddingValues) {
    // The padding is applied and then consumed, so children that handle insets do not add the same
    // space again.
    Row(
      modifier = Modifier
        .padding(padding)
        .consumeWindowInsets(padding)
        .fillMaxSize(),
    ) {
      if (showBanner) {
        defaultStyle(viewModel, onRetry)
      }
      // weight(1f) gives this box all the width left after the rail.
      Box(
        modifier = Modifier
          .weight(1f)
          .fillMaxHeight(),
      ) {
        Column(
          modifier = Modifier
            .fillMaxSize()
            .background(viewModel.currentTheme().background, RectangleShape),
        ) {
          // remember keeps one StateUpdate per slot across recompositions; the three book actions
          // share onOpenBook and differ only in their number.
          val bookAction = remember { StateUpdate(onOpenBook, 20) }
          val chapterAction = remember { StateUpdate(onOpenChapter, 21) }
          val secondBookAction = remember { StateUpdate(onOpenBook, 22) }
          val thirdBookAction = remember { StateUpdate(onOpenBook, 23) }
          defaultContent(
            viewModel,
            bookAction,
            chapterAction,
            secondBookAction,
            thirdBookAction,
          )
          // The pages take whatever height is left after the other children of the column.
          BoxWithConstraints(
            modifier = Modifier
              .weight(1f)
              .fillMaxWidth(),
          ) {
            ReaderPages(viewModel, onOpenBook)
          }
          // The bar is hidden in fullscreen and on every page other than the Bible.
          androidx.compose.animation.AnimatedVisibility(
            visible = !viewModel.isFullscreen() && viewModel.currentPage() == ScreenInvoker2.BIBLE,
          ) {
            ReaderBottomBar(viewModel)
          }
          if (viewModel.sync.isSyncing()) {
            showEntryLabel(viewModel)
          }
        }
        // Declared after the column, the surface draws over it and hides the reader, which stays
        // composed underneath.
        if (viewModel.currentPage() != ScreenInvoker2.BIBLE) {
          Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.surface,
          ) {
            ReaderSubPage(viewModel, onRetry, onClose, onChapterSelected, onOpenBook, onSearchClick)
          }
        }
      }
    }
  }
}
