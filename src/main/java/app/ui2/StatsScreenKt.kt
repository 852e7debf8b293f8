/*
 * Builds a Compose reading-statistics sheet and the reading-stats rows used in settings.
 * renderStatsDialog loads a ReadingStats from the view model and reloads it when statsRevision
 * changes. It shows a spinner until the first result arrives, then stacks summary tiles,
 * achievements, streak, a per-day activity chart, a chapter-share bar, per-book progress, top
 * books and top chapters. Each card sits in renderContentCard and takes its colors from
 * chartPalette, which picks a light or dark green ramp from the surface luminance. Shared helpers
 * draw progress fractions as linear bars or circular rings.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Church
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.TextButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.activity.compose.BackHandler
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString as tr
import app.bible.ui.getPluralString as trn

/**
 * Four shades ordered from faint to strong, since chart levels index upward with more minutes.
 * Callers also index palette[2] and palette[3] directly, so both ramps need at least four entries.
 */
val lightChartColors = listOf(
    Color(0xFFC8E6C9),
    Color(0xFF81C784),
    Color(0xFF43A047),
    Color(0xFF2E7D32)
)
/**
 * Runs from dark to light, so on a dark surface the last entry stands out most, as the deep green
 * does on the light ramp.
 */
val darkChartColors = listOf(
    Color(0xFF3B7A40),
    Color(0xFF4E9F55),
    Color(0xFF76C27C),
    Color(0xFFB4E0B6)
)

/**
 * Fill for the selected day bar; it lies outside both green ramps, so it cannot be confused with
 * an activity level.
 */
val highlightColor = Color(0xFFFF8F00)

/**
 * Header reads "unlocked / total", followed by a scrollable row of badges where tapping one
 * selects it.
 */
@Composable
fun renderAchievementsCard(book: ReadingStats, wide: Boolean) {
    val unlocked = book.achievements.count { it.isComplete() }
    // Keyed on the stats object, so a freshly loaded ReadingStats resets the selection to
    // findBestAchievement instead of keeping a stale achievement.
    val selected = remember(book) { mutableStateOf(book.findBestAchievement()) }
    renderContentCard {
        // The "nt" key is passed only to pick an icon; iconFor maps it to the Verified symbol.
        renderLabeledIcon("$unlocked / ${book.achievements.size}", iconFor("nt"))
        // Horizontal scrolling lets any number of badges share one row without wrapping.
        Row(
            Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            book.achievements.forEach { achievement ->
                Box(Modifier.clickable { selected.value = achievement }) {
                    // The badge is highlighted when it equals the current selection.
                    renderAchievementBadge(achievement, achievement == selected.value)
                }
            }
        }
    }
}

// Unlocked achievements show a filled circle, locked ones their progress ring.
@Composable
fun renderAchievementBadge(achievement: Achievement, selected: Boolean) {
    val colors = MaterialTheme.colorScheme
    // A complete badge is a solid primary circle with an onPrimary icon; when selected, a 3 dp
    // onSurface border is added, and otherwise an empty Modifier leaves the chain unchanged.
    if (achievement.isComplete()) {
        Box(
            Modifier
                .size(52.dp)
                .clip(CircleShape)
                .background(colors.primary)
                .then(if (selected) Modifier.border(3.dp, colors.onSurface, CircleShape) else Modifier),
            contentAlignment = Alignment.Center
        ) {
            Icon(iconFor(achievement.id), contentDescription = null, modifier = Modifier.size(26.dp), tint = colors.onPrimary)
        }
    } else {
        // A locked badge keeps the same 52 dp footprint so the row stays aligned. It draws a thin
        // ring whose sweep is nextProgress times 360 degrees: 0.25 gives a quarter arc from the
        // top.
        renderValueCard(achievement.nextProgress(), colors.primary, 52.dp, 4.dp) {
            // When selected, the icon inside a locked ring turns primary; otherwise it stays
            // muted.
            Icon(
                iconFor(achievement.id),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (selected) colors.primary else colors.onSurfaceVariant
            )
        }
    }
}

/**
 * Label with a "done / total" counter on one line, and a bar of their ratio beneath.
 */
@Composable
fun renderProgressWithLabel(label: String, done: Int, total: Int, color: Color) {
    Column {
        Row {
            Text(label, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
            Text(
                "$done / $total",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Spacer(Modifier.height(4.dp))
        // The zero check avoids a NaN width from 0f / 0. For example, 3 of 12 gives 0.25.
        renderLinearProgress(if (total == 0) 0f else done.toFloat() / total, color)
    }
}

/**
 * One labelled bar per book, including books with nothing read.
 */
@Composable
fun renderBooksCard(book: ReadingStats) {
    val palette = chartPalette()
    renderContentCard {
        // Colors cycle by index: with four colors, the sixth book (index 5) gets palette[1].
        book.books.forEachIndexed { index, reading ->
            renderProgressWithLabel(reading.name, reading.chaptersRead, reading.chapters, palette[index % palette.size])
        }
    }
}

// Shows both parts side by side on wide layouts, stacked otherwise.
@Composable
fun renderSwitchableContent(
    useDualPane: Boolean,
    primaryContent: @Composable () -> Unit,
    overviewContent: @Composable () -> Unit
) {
    // Both panes take weight 1f, so they split the width evenly around the 12 dp gap. In the
    // stacked case the two parts become separate children of the caller's Column and get its
    // spacing.
    if (useDualPane) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Box(Modifier.weight(1f)) {
                primaryContent()
            }
            Box(Modifier.weight(1f)) {
                overviewContent()
            }
        }
    } else {
        primaryContent()
        overviewContent()
    }
}

@Composable
fun renderLabeledIcon(text: String, icon: ImageVector?, tint: Color = MaterialTheme.colorScheme.primary) {
    Row(Modifier.padding(bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // Without an icon, the spacer is dropped too, so the text starts flush left.
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = tint)
            Spacer(Modifier.width(8.dp))
        }
        Text(text, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * Despite the name, draws an 11 dp rounded square used as a legend swatch.
 */
@Composable
fun renderColoredDivider(color: Color) {
    Box(
        Modifier
            .size(11.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(color)
    )
}

/**
 * A single bar split into one segment per book with reading, plus a legend with the same colors.
 */
@Composable
fun renderDistributionCard(book: ReadingStats, wide: Boolean) {
    val palette = chartPalette()
    val trackColor = MaterialTheme.colorScheme.surfaceContainerLow
    renderContentCard {
        // Compose rejects a weight of zero, so books with no chapters read must be excluded before
        // they become weighted segments.
        val readings = book.books.filter { it.chaptersRead > 0 }
        Row(
            Modifier
                .fillMaxWidth()
                .height(if (wide) 16.dp else 12.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(trackColor)
        ) {
            // Each segment's width is proportional to chaptersRead: books with 30 and 10 chapters
            // take three quarters and one quarter. Colors follow the index in the filtered list.
            readings.forEachIndexed { index, reading ->
                Box(
                    Modifier
                        .weight(reading.chaptersRead.toFloat())
                        .fillMaxHeight()
                        .background(palette[index % palette.size])
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // The legend walks the same filtered list with the same index, so each swatch matches its
        // segment color.
        readings.forEachIndexed { index, reading ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                renderColoredDivider(palette[index % palette.size])
                Spacer(Modifier.width(6.dp))
                Text(reading.name, Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                Text(reading.chaptersRead.toString(), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Pairs hold a day label and its minutes.
 */
@Composable
fun renderActivityChart(days: ArrayList<Pair<String, Int>>) {
    val palette = chartPalette()
    // Preselect the most recent day with any reading time.
    val selected = remember(days) {
        // indexOfLast returns -1 when no day has minutes, which leaves nothing selected.
        val last = days.indexOfLast { it.second > 0 }
        mutableStateOf<Int?>(if (last < 0) null else last)
    }
    // The scale never drops below 60 minutes, which also rules out division by zero. If every day
    // is at most 20 minutes, a 20-minute day fills a third of the height.
    val maxMinutes = (days.maxOfOrNull { it.second } ?: 0).coerceAtLeast(60)
    val gridColor = MaterialTheme.colorScheme.outlineVariant
    // Days of an hour or more count toward the goal bar drawn at the bottom.
    val goalDays = days.count { it.second >= 60 }
    renderContentCard {
        Row(
            Modifier
                .fillMaxWidth()
                .height(96.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The level uses integer math, minutes * 3 / maxMinutes with four colors: for a
            // maximum of 90, 45 minutes gives level 1 and 90 gives level 3. A zero-minute day gets
            // zero height but keeps its weighted slot, so the days stay evenly spaced.
            days.forEachIndexed { index, (_, minutes) ->
                val level = (minutes * (palette.size - 1) / maxMinutes).coerceIn(0, palette.size - 1)
                Box(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(minutes.toFloat() / maxMinutes)
                        .clip(RoundedCornerShape(2.dp))
                        .background(if (index == selected.value) highlightColor else palette[level])
                        .clickable { selected.value = index }
                )
            }
        }
        HorizontalDivider(color = gridColor)
        // Detail is shown only while a day is selected: that day's minutes against the chart
        // maximum.
        selected.value?.let { index ->
            val (label, minutes) = days[index]
            renderProgressWithLabel(label, minutes, maxMinutes, palette.last())
        }
        Spacer(Modifier.height(4.dp))
        // The share of days that met the hour goal: 12 of 30 days fills 40%.
        renderLinearProgress(if (days.isEmpty()) 0f else goalDays.toFloat() / days.size, palette.last())
    }
}

/**
 * Pill-shaped bar on a low-contrast track.
 */
@Composable
fun renderLinearProgress(progress: Float, color: Color, strokeWidth: Dp = 8.dp) {
    // A corner radius of half the height rounds both ends fully.
    val radius = strokeWidth / 2
    Box(
        Modifier
            .fillMaxWidth()
            .height(strokeWidth)
            .clip(RoundedCornerShape(radius))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        // Zero or negative progress draws no fill. Positive values are clamped to 2%..100%, so
        // 0.005 still shows a 2% stub and 1.3 fills the track.
        if (progress > 0f) {
            // Keep a small visible stub for tiny values.
            Box(
                Modifier
                    .fillMaxWidth(progress.coerceIn(0.02f, 1f))
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(radius))
                    .background(color)
            )
        }
    }
}

/**
 * A ranked row: number, label, right-aligned detail, and a thin progress bar.
 */
@Composable
fun renderStatItem(rank: Int, label: String, detail: String, progress: Float, color: Color) {
    Row(Modifier.padding(vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        // The fixed 22 dp rank column keeps labels aligned across rows.
        Text(
            rank.toString(),
            Modifier.width(22.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelMedium
        )
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label takes the remaining width and is ellipsized, so the detail text is
                // never pushed off the row.
                Text(
                    label,
                    Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    detail,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(Modifier.height(4.dp))
            renderLinearProgress(progress, color, 6.dp)
        }
    }
}

@Composable
fun renderStatsDialog(vm: BibleViewModel, onDismiss: () -> Unit) {
    // produceState restarts its loader when this revision changes. Its state holder is remembered
    // without keys, so the previous stats stay on screen during a reload instead of falling back
    // to the spinner.
    val revision = vm.statsRevision.value
    // Reload the statistics whenever the view model signals a change.
    val stats = produceState<ReadingStats?>(null, revision) {
        value = vm.loadStats()
    }
    ModalSheet(onDismiss) {
        val book = stats.value
        Column(
            Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The close button calls the same onDismiss that ModalSheet wires to Back.
            IconButton(onClick = onDismiss) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
            // Null only until the first load has finished.
            if (book == null) {
                CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            } else {
                // A 600 dp width breakpoint decides the tile columns, the side-by-side panes and
                // the distribution bar height.
                val wide = screenWidthDp() >= 600
                renderSummaryCard(book, wide)
                renderSwitchableContent(
                    wide,
                    { renderAchievementsCard(book, wide) },
                    { renderStreakCard(book) }
                )
                // Time per day over the last 30 days.
                renderActivityChart(book.last30)
                renderDistributionCard(book, wide)
                renderBooksCard(book)
                renderTopItems(book, 5)
                // Receives the view model so that tapping a chapter row can open that chapter.
                renderChapterList(vm, book, 5)
            }
        }
    }
}

// Circular progress ring drawn around the given content.
@Composable
fun renderValueCard(
    value: Float,
    percentColor: Color,
    diameter: Dp,
    strokeWidth: Dp = 10.dp,
    content: @Composable () -> Unit
) {
    val trackColor = MaterialTheme.colorScheme.surfaceContainerLow
    Box(Modifier.size(diameter), contentAlignment = Alignment.Center) {
        Canvas(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // The arc box is inset by half the stroke on every side, so the ring's outer edge
            // touches the box. With a 52 dp diameter and a 4 dp stroke, the arc spans 48 dp
            // starting 2 dp in.
            val stroke = strokeWidth.toPx()
            val arcSize = Size(size.width - stroke, size.height - stroke)
            val topLeft = Offset(stroke / 2, stroke / 2)
            // The full track circle is drawn first, so the progress arc paints over it.
            drawArc(trackColor, 0f, 360f, false, topLeft, arcSize, style = Stroke(stroke))
            // -90 degrees starts the sweep at twelve o'clock, and it runs clockwise for value *
            // 360 degrees.
            drawArc(
                percentColor,
                -90f,
                360f * value,
                false,
                topLeft,
                arcSize,
                style = Stroke(stroke, cap = StrokeCap.Round)
            )
        }
        // Content is composed after the canvas, so it sits centered on top of the ring.
        content()
    }
}

@Composable
fun renderContentCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The caller's modifier comes first, and fillMaxWidth is appended after it.
    Surface(
        modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHighest
    ) {
        Column(Modifier.padding(16.dp)) {
            content()
        }
    }
}

@Composable
fun renderStreakCard(book: ReadingStats) {
    val palette = chartPalette()
    // A streak above zero colors the flag with palette[3]; otherwise it uses the outline grey.
    val active = book.currentStreak > 0
    renderContentCard {
        renderLabeledIcon(
            book.currentStreak.toString(),
            iconFor("first"),
            if (active) palette[3] else MaterialTheme.colorScheme.outline
        )
    }
}

@Composable
fun renderSummaryCard(book: ReadingStats, wide: Boolean) {
    // The totals tile picks the singular or plural label from daysRead, then fills {0} with it.
    val tiles = listOf(
        Triple(Icons.Filled.Schedule, formatReadingTime(book.todaySeconds), tr("today")),
        Triple(Icons.Filled.DateRange, formatReadingTime(book.weekSeconds), tr("this week")),
        Triple(Icons.Filled.CalendarMonth, formatReadingTime(book.monthSeconds), tr("last 30 days")),
        Triple(
            Icons.AutoMirrored.Filled.MenuBook,
            formatReadingTime(book.totalSeconds),
            trn(book.daysRead, "in all \u00b7 {0} day", "in all \u00b7 {0} days", book.daysRead)
        )
    )
    // A wide layout puts all four tiles in one row; otherwise they form a 2 by 2 grid, each tile
    // taking an equal share of its row.
    for (row in tiles.chunked(if (wide) 4 else 2)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            for ((icon, value, label) in row) {
                Surface(
                    Modifier.weight(1f),
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHighest
                ) {
                    Column(Modifier.padding(12.dp)) {
                        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
                        Text(value, style = MaterialTheme.typography.titleMedium)
                        Text(
                            label,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun renderTopItems(book: ReadingStats, maxItems: Int) {
    val color = chartPalette()[2]
    // Books with reading, most chapters first, cut to maxItems. sortedByDescending is stable, so
    // ties keep the original book order.
    val items = book.books
        .filter { it.chaptersRead > 0 }
        .sortedByDescending { it.chaptersRead }
        .take(maxItems)
    renderContentCard {
        // Ranks start at 1. A book with zero chapters gets an empty bar instead of a NaN width.
        items.forEachIndexed { index, reading ->
            renderStatItem(
                index + 1,
                reading.name,
                "${reading.chaptersRead} / ${reading.chapters}",
                if (reading.chapters == 0) 0f else reading.chaptersRead.toFloat() / reading.chapters,
                color
            )
        }
    }
}

@Composable
fun renderChapterList(vm: BibleViewModel, book: ReadingStats, maxItems: Int) {
    val color = chartPalette()[2]
    renderContentCard {
        // Bars are scaled to the largest count among the shown chapters: counts 8 and 2 give 100%
        // and 25%.
        val chapters = book.topChapters.take(maxItems)
        val max = chapters.maxOfOrNull { it.second } ?: 0
        chapters.forEachIndexed { index, (title, count) ->
            Box(Modifier.clickable { vm.openChapter(title) }) {
                renderStatItem(index + 1, title, count.toString(), if (max == 0) 0f else count.toFloat() / max, color)
            }
        }
    }
}

fun iconFor(id: String): ImageVector {
    // "nt" and "ot" share one icon, as do "week" and "month". Any unknown id falls back to the
    // trophy icon.
    return when (id) {
        "nt", "ot" -> Icons.Filled.Verified
        "book" -> Icons.AutoMirrored.Filled.MenuBook
        "week" -> Icons.Filled.Event
        "bible" -> Icons.Filled.AutoStories
        "first" -> Icons.Filled.Flag
        "hours" -> Icons.Filled.Schedule
        "month" -> Icons.Filled.Event
        "gospels" -> Icons.Filled.Church
        else -> Icons.Filled.EmojiEvents
    }
}

// Darker palette on dark surfaces, lighter one otherwise.
@Composable
fun chartPalette(): List<Color> {
    // A luminance below 0.5 counts as a dark surface.
    return if (MaterialTheme.colorScheme.surface.luminance() < 0.5f) darkChartColors else lightChartColors
}

/** A sheet over the whole screen, closed by Back or [onDismiss]. */
@Composable
fun ModalSheet(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // Back is intercepted only while the sheet is in composition, and it routes to the same
    // dismiss callback.
    BackHandler { onDismiss() }
    Surface(Modifier.fillMaxSize().testTag("readingStatsSheet")) { content() }
}

/** Reading time as hours and minutes from an hour on, else minutes: 3725 s gives 1 h 2 min. */
fun formatReadingTime(seconds: Int): String =
    if (seconds >= 3600) tr("{0} h {1} min", seconds / 3600, seconds % 3600 / 60) else tr("{0} min", seconds / 60)

/**
 * Settings' reading-stats rows (SettingsContent, kind 12): "Count reading time" and "Clear reading
 * statistics…", which asks first.
 */
@Composable
fun readingStatsSettings(vm: BibleViewModel) {
    // Read from the view model only on first composition. After that, the switch updates this
    // local state and the stored setting together.
    val counting = remember { mutableStateOf(vm.countsReadingTime()) }
    // Controls whether the confirmation dialog is shown. Tapping outside, Cancel and Clear all
    // reset it.
    val asking = remember { mutableStateOf(false) }
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(tr("Count reading time"), style = MaterialTheme.typography.bodyLarge)
            Text(tr("For Reading stats: kept only on this tablet"), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        Switch(counting.value, {
            counting.value = it
            vm.setCountsReadingTime(it)
        }, Modifier.testTag("countReadingTime"))
    }
    TextButton({ asking.value = true }, Modifier.testTag("clearReadingStats")) { Text(tr("Clear reading statistics\u2026")) }
    if (asking.value) {
        AlertDialog(
            onDismissRequest = { asking.value = false },
            title = { Text(tr("Clear reading statistics?")) },
            confirmButton = {
                TextButton({
                    // The dialog is closed before the statistics are cleared, so it does not stay
                    // open over the reset.
                    asking.value = false
                    vm.clearReadingStats()
                }, Modifier.testTag("confirmClearStats")) { Text(tr("Clear")) }
            },
            dismissButton = { TextButton({ asking.value = false }) { Text(tr("Cancel")) } },
        )
    }
}
