/*
 * Shows a header column: the single-book range label in the title color, then the code state's
 * text.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextOverflow

/**
 * Header title with the current text below it.
 */
@Composable internal fun HeaderContent(viewModel: BibleViewModel, book: Int, code: MutableState<String>) {
    Column {
        Text(viewModel.bookRangeLabel(book, book), color = HeaderTitleColor, style = MaterialTheme.typography.bodyMedium)
        // Long text is cut after three lines with an ellipsis.
        Text(code.value, overflow = TextOverflow.Ellipsis, maxLines = 3, style = MaterialTheme.typography.bodyMedium)
    }
}
