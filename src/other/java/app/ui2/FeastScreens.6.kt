/*
 * Shows a button that opens a sketch card for a catalog key, or shows nothing when no card fits.
 * SketchPanel finds the key's position in SketchCatalog.entries and picks the first card in
 * viewModel.cards that has a sketch on the page one past that position. Clicking passes that card
 * and the key to viewModel.showSketch.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.bible.ReadLink
import app.bible.Reign
import app.bible.ui.getLocalizedString as sketchText

/**
 * For example, a key at position 2 needs a card whose page is 3. If no card with a sketch has that
 * page, the function returns before drawing anything.
 */
@Composable
fun SketchPanel(viewModel: BibleViewModel, key: String, label: String) {
    // An unknown key gives -1, which becomes null, so no button is shown.
    val index = SketchCatalog.entries.indexOfFirst { it.id == key }.takeIf { it >= 0 }
    // Sketch pages are numbered from 1
    val card = index?.let { i -> viewModel.cards.firstOrNull { it.hasSketch() && it.page == i + 1 } } ?: return
    // The card captured here is the one chosen during this composition.
    Button(
        onClick = { viewModel.showSketch(card, key) },
        modifier = Modifier.padding(top = 12.dp, bottom = 16.dp).testTag("kfSketch"),
    ) {
        // label is shown exactly as the caller passed it.
        Text(label)
    }
}
