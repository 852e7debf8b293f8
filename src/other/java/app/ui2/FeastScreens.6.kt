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

@Composable
fun QuoteText(viewModel: BibleViewModel, readLink: ReadLink?, modifier: Modifier = Modifier) {
    // Nothing is drawn when no version label is found for this link.
    val version = bibleVersionLabel(viewModel, readLink) ?: return

    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    // The link text is the plain label, and the test tag below is built from that same label.
    val label = readLink!!.label
    val text = buildAnnotatedString {
        append(sketchText("“{0}”", version))
        append("  ")
        // The reference itself is shown as an underlined link
        withStyle(
            SpanStyle(
                color = colors.primary,
                fontSize = typography.bodySmall.fontSize,
                textDecoration = TextDecoration.Underline,
            )
        ) {
            append(label)
        }
    }

    Text(
        text,
        modifier = modifier.padding(top = 2.dp).clickable { readLink.open() }.testTag("quoted:" + label),
        style = typography.bodyMedium,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OptionChips(viewModel: BibleViewModel, options: List<String>, onSelect: (String) -> Unit, selected: String) {
    FlowRow(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Selection is matched by string equality, so duplicate options all show as selected
        // together.
        options.forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(option) },
                label = { Text(option) },
            )
        }
    }
}

@Composable
fun OfferingsTable() {
    val theme = MaterialTheme.colorScheme
    // The empty first header sits above the column of offering names.
    val headers = listOf("", sketchText("Altar"), sketchText("Priests"), sketchText("Worshipper"))
    val rows = listOf(
        listOf(sketchText("Burnt"), sketchText("All of it"), sketchText("The skin"), "—"),
        listOf(sketchText("Grain"), sketchText("A handful"), sketchText("The rest"), "—"),
        listOf(sketchText("Peace"), sketchText("The fat"), sketchText("Breast and shoulder"), sketchText("The rest, as a meal")),
        listOf(sketchText("Sin"), sketchText("The fat"), sketchText("The meat*"), "—"),
        listOf(sketchText("Guilt"), sketchText("The fat"), sketchText("The meat"), "—"),
    )
    // Cells (row, column) that are highlighted
    val altar = setOf(0 to 1, 2 to 3)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(theme.surfaceContainerHighest)
            .testTag("offeringShare"),
    ) {
        // The header row passes line -1, which matches no highlighted cell. Its text is uppercased
        // and drawn in Medium weight.
        OfferingRow(altar, theme, headers, true, -1)
        rows.forEachIndexed { index, row ->
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(theme.outlineVariant.copy(alpha = 0.4f)))
            // The line is the index into rows, so (0,1) highlights "All of it" and (2,3)
            // highlights "The rest, as a meal".
            OfferingRow(altar, theme, row, false, index)
        }
    }
    Text(
        sketchText("* For the high priest’s sin or the whole people’s, the body was burnt outside the camp."),
        modifier = Modifier.padding(top = 4.dp),
        color = theme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
private fun OfferingRow(altar: Set<Pair<Int, Int>>, theme: ColorScheme, row: List<String>, bold: Boolean, line: Int, ) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp, vertical = 7.dp),
    ) {
        row.forEachIndexed { col, cell ->
            val shown = if (bold) cell.uppercase() else cell
            val style = if (bold) MaterialTheme.typography.labelSmall else MaterialTheme.typography.bodySmall
            // Headers, the name column and highlighted cells use Medium; all other cells use
            // Normal.
            val fontWeight = if (!bold && col != 0 && (line to col) !in altar) FontWeight.Normal else FontWeight.Medium
            val color = when {
                bold -> theme.onSurfaceVariant
                col == 0 -> theme.onSurface
                (line to col) in altar -> theme.primary
                else -> theme.onSurfaceVariant
            }
            // The name column takes a weight of 0.8 against 1 for each share column.
            Text(
                shown,
                modifier = Modifier
                    .weight(if (col == 0) .8f else 1f)
                    .padding(end = 4.dp),
                color = color,
                fontWeight = fontWeight,
                style = style,
            )
        }
    }
}

@Composable
fun SketchPanel(viewModel: BibleViewModel, key: String, label: String) {
    // An unknown key gives -1, which becomes null, so no button is shown.
    val index = SketchCatalog.entries.indexOfFirst { it.id == key }.takeIf { it >= 0 }
    // Sketch pages are numbered from 1
    val card = index?.let { i -> viewModel.cards.firstOrNull { it.hasSketch() && it.page == i + 1 } } ?: return
    Button(
        onClick = { viewModel.showSketch(card, key) },
        modifier = Modifier.padding(top = 12.dp, bottom = 16.dp).testTag("kfSketch"),
    ) {
        Text(label)
    }
}

@Composable
fun YearRangeLabels(range: ArrayList<Reign>) {
    // BC years count down, so the earliest year is the largest from value. The list must not be
    // empty, because maxOf and minOf throw on an empty list.
    val start = range.maxOf { it.from }
    val end = range.minOf { it.to }
    // Both end years are counted: from 931 to 722 gives a span of 210.
    val span = (start - end + 1).toFloat()
    val theme = MaterialTheme.colorScheme

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .height(14.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(theme.surfaceContainerHighest)
    ) {
        range.forEach { king ->
            val left = (start - king.from) / span * size.width
            // Each reign's width also counts both of its end years.
            val width = (king.from - king.to + 1) / span * size.width
            drawRect(color = Color.Gray, topLeft = Offset(left, 0f), size = Size(width, size.height))
        }
    }

    Row(modifier = Modifier.fillMaxWidth().padding(top = 2.dp)) {
        Text(
            sketchText("{0} BC", start),
            modifier = Modifier.weight(1f),
            color = theme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        Text(
            sketchText("{0} BC", end),
            color = theme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
