/*
 * Builds and draws a zoomable timeline of people and eras with Compose canvases. TimelineContent
 * picks a focus person from the open chapter, then builds one ChartLayout by stacking sections top
 * to bottom through a shared y cursor that layoutGroups and layoutRows advance in dp.
 * TimelineOverview and TimelineChart both read and drive one remembered ViewportState, which turns
 * years into x positions. drawEvent paints each bar and records its hit box during drawing, and
 * the chart's tap handler searches those boxes. Tapping a person calls selectPerson, which changes
 * the cursor and so rebuilds the family rows and the layout.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bible.model.LaneGroup
import app.bible.GenealogyIndex
import app.bible.PersonRow
import app.bible.PersonSummary
import app.bible.TimelineEntry
import app.bible.model.assignLanes
import app.bible.model.collectFamilyRows
import app.bible.model.lifespanOf
import app.bible.ui.getLocalizedString as tr
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

/**
 * ARGB colors as 32-bit values; the ordinal 0 branch of drawEvent picks one by the item's list
 * index, so with nine entries index 10 reuses PALETTE[1].
 */
val PALETTE = listOf(
    4286212766L, 4290082619L, 4285501245L, 4282220431L, 4287577451L, 4284177320L,
    4289233471L, 4282354268L, 4288301884L,
)

/**
 * Bar height in dp used by drawEvent; with ERA_STEP at 30 it leaves 8dp between lanes.
 */
val ICON_SIZE = 22f
val TITLE_ICON_SIZE = ICON_SIZE
/**
 * Space in dp added under each section heading before its bars; the heading's y is recorded before
 * this gap is added.
 */
val SECTION_GAP = 24f
val GROUP_GAP = 40f

/**
 * Composes the timeline for the active reader tab: resolves a focus person, builds the whole
 * ChartLayout in one remembered block, and stacks the overview strip above the chart. The layout
 * is rebuilt whenever the family rows, the era list or any section toggle changes.
 */
@Composable
fun TimelineContent(
    vm: BibleViewModel,
    passages: GenealogyIndex,
    eras: List<TimelineEntry>,
    modifier: Modifier,
) {
    // With no active tab, book and chapter both fall back to 0.
    val reader = vm.tabs.getOrNull(vm.activeTabIndex())
    val book = reader?.book?.intValue ?: 0
    val chapter = reader?.chapter?.intValue ?: 0
    val here = remember(passages, book, chapter) {
        // People are indexed by book * 1000 + chapter, e.g. book 1, chapter 12 gives key 1012; a
        // missing key gives an empty list, and sorting by name makes the default cursor the
        // alphabetically first person of the chapter.
        @Suppress("UNCHECKED_CAST")
        (passages.byChapter[book * 1000 + chapter] as List<PersonSummary>?).orEmpty()
            .sortedBy { it.name }
    }
    // Falls back to Abraham, then to the first known person.
    val cursorState = remember(passages, here) {
        // Keyed on here, so moving to another chapter replaces any person picked by tapping.
        mutableStateOf(
            here.firstOrNull()
                ?: passages.byId.values.find { it.name == "Abraham" }
                ?: passages.byId.values.firstOrNull()
        )
    }
    val cursor = cursorState.value
    // Only an index with no people at all reaches this early return.
    if (cursor == null) {
        Text(tr("No people found."))
        return
    }
    val selectedState = remember { mutableStateOf<PersonSummary?>(null) }
    val settings = vm.sharedPreferences
    // Each toggle is read from preferences once, on first composition; later preference changes do
    // not reach it.
    val showEmpires = remember { mutableStateOf(settings.getBoolean("timelineEmpires", true)) }
    val showProphets = remember { mutableStateOf(settings.getBoolean("timelineProphets", true)) }
    val showWorld = remember { mutableStateOf(settings.getBoolean("timelineWorld", true)) }
    val showRulers = remember { mutableStateOf(settings.getBoolean("timelineRulers", true)) }
    val showEveryone = remember { mutableStateOf(settings.getBoolean("timelineEveryone", false)) }
    var churchHistory by remember { mutableStateOf(settings.getBoolean("timelineChurch", false)) }

    val lineToJesus = remember(passages) {
        val jesus = passages.byId.values.find { it.name == "Jesus Christ" }
        if (jesus == null) {
            emptyList<PersonRow>()
        } else {
            (passages.chainOf(jesus) as List<PersonSummary>).reversed().mapIndexed { index, person ->
                val (start, end, uncertain) = lifespanOf(person)
                // The chain is reversed so the oldest ancestor comes first, and each row names the
                // row before it as parent, which layoutRows turns into a parentY link. The list is
                // empty when nobody is named Jesus Christ.
                PersonRow(person, if (index == 0) null else index - 1, true, start, end, uncertain)
            }
        }
    }
    val viewport = remember { ViewportState() }
    // Resetting on here rather than on the cursor keeps the view when a person is tapped, but not
    // when the chapter changes.
    LaunchedEffect(here) { viewport.reset() }

    val rows = remember(cursor) {
        @Suppress("UNCHECKED_CAST")
        val roots = (passages.chainOf(cursor) as List<PersonSummary>).take(5).reversed()
        val out = ArrayList<PersonRow>()
        val seen = HashSet<PersonSummary>()
        if (roots.isNotEmpty()) {
            collectFamilyRows(roots, 2, passages, out, 40, seen, 0, null)
        }
        out
    }

    val chartLayout = remember(
        rows, eras, showEmpires.value, showRulers.value, showProphets.value,
        showWorld.value, showEveryone.value, churchHistory,
    ) {
        val empiresOn = showEmpires.value
        val rulersOn = showRulers.value
        val prophetsOn = showProphets.value
        val worldOn = showWorld.value
        val everyoneOn = showEveryone.value
        val churchOn = churchHistory
        val items = ArrayList<TimelineItem>()
        val sections = ArrayList<Pair<String, Float>>()
        // One mutable y cursor in dp is passed to every layout helper; each call places its bars
        // at the current value and moves it past them, so the order of sections here is their
        // vertical order on screen.
        val y = Ref.FloatRef()
        y.element = 4.0f
        // Periods and ages have no heading and always come first.
        layoutGroups(items, y, eras.filter { it.kind == "period" }, TimelineKind.PERIOD, 0)
        layoutGroups(items, y, eras.filter { it.kind == "age" }, TimelineKind.AGE, 0)
        if (empiresOn) {
            sections.add(tr("Empires") to y.element)
            y.element += SECTION_GAP
            layoutGroups(items, y, eras.filter { it.kind == "empire" }, TimelineKind.EMPIRE, 0)
        }
        if (lineToJesus.isNotEmpty()) {
            sections.add(tr("The line from Adam to Jesus") to y.element)
            y.element += SECTION_GAP
            layoutRows(y, items, lineToJesus, 0, true) { TimelineKind.GOLD }
        }
        sections.add(familyName(cursor.name) to y.element)
        val familyTop = y.element + SECTION_GAP
        y.element = familyTop

        // Siblings off the main line that have no children of their own share one bar.
        val parents = rows.mapNotNull { it.parent }.toSet()
        val groups = LinkedHashMap<Any, MutableList<Int>>()
        rows.forEachIndexed { index, row ->
            val parent = row.parent
            // A row is merged only if it is off the main line, has a parent and is nobody's
            // parent; such rows with the same parent, start, end and uncertainty share a key, e.g.
            // three childless sons with equal dates become one bar. Any other row keys on its own
            // index and stays alone.
            val key: Any = if (!row.onLine && parent != null && index !in parents) {
                listOf(parent, row.start, row.end, row.uncertain)
            } else {
                index
            }
            groups.getOrPut(key) { ArrayList() }.add(index)
        }
        val groupList = groups.values.toList()
        // Lanes are packed by the span of each group's first member, with no gap.
        val lanes = assignLanes(0, groupList.map { rows[it[0]].start to rows[it[0]].end })
        val placed = groupList.mapIndexed { index, members -> LaneGroup(lanes[index], members) }
        // Maps every row index to its group's lane so a child can find its parent's y.
        val laneOf = IntArray(rows.size)
        for (group in placed) {
            for (member in group.members) {
                laneOf[member] = group.lane
            }
        }
        for (group in placed) {
            val first = rows[group.members[0]]
            val names = group.members.map { rows[it].person.name }
            // Two to four names read "A, B and C"; more than four keep two and count the rest,
            // e.g. six names give "A, B and 4 more".
            val label = if (names.size == 1) {
                names[0]
            } else if (names.size <= 4) {
                names.dropLast(1).joinToString(", ") + tr(" and ") + names.last()
            } else {
                names.take(2).joinToString(", ") + tr(" and {0} more", names.size - 2)
            }
            val rowY = group.lane * ERA_STEP + familyTop
            val kind = if (first.onLine) TimelineKind.GOLD else TimelineKind.FAMILY
            val parent = first.parent
            // A group of several rows always has a parent, since only rows with a parent share a
            // key, so tapping the bar selects that parent; a single row stands for its own person.
            val person = if (group.members.size == 1) first.person else rows[parent!!].person
            val parentY = if (parent != null) laneOf[parent] * ERA_STEP + familyTop else null
            items.add(
                TimelineItem(
                    label, first.start, first.end, rowY, kind, person,
                    parentY = parentY, focused = first.uncertain,
                )
            )
        }
        // Only the bars just added are linked: within each lane, every bar learns where the next
        // one starts, which drawEvent uses to decide if a label fits after the bar.
        items.subList(items.size - placed.size, items.size).groupBy { it.y }.values.forEach { sameRow ->
            sameRow.sortedBy { it.start }.zipWithNext { prev, next -> prev.nextStart = next.start }
        }
        val maxLane = placed.maxOfOrNull { it.lane }
        // y.element still equals familyTop here; with no groups maxLane is null and the family
        // section takes no height.
        val familyBottom = y.element + ((maxLane ?: -1) + 1) * ERA_STEP
        y.element = familyBottom

        if (rulersOn) {
            sections.add(tr("Judges") to y.element)
            y.element += SECTION_GAP
            layoutGroups(items, y, eras.filter { it.kind == "judge" }, TimelineKind.JUDGE, 0)
            sections.add(tr("Kings: all Israel, then Judah") to y.element)
            y.element += SECTION_GAP
            layoutGroups(items, y, eras.filter { it.kind == "king-judah" }, TimelineKind.JUDAH, 0)
            sections.add(tr("Kings of Israel, the north") to y.element)
            y.element += SECTION_GAP
            layoutGroups(items, y, eras.filter { it.kind == "king-israel" }, TimelineKind.ISRAEL, 0)
        }
        if (prophetsOn) {
            sections.add(tr("Prophets") to y.element)
            y.element += SECTION_GAP
            // Prophets, world and church rows use a gap of 15, so a bar only joins a row when it
            // starts at least 15 after the previous bar there ends.
            layoutGroups(items, y, eras.filter { it.kind == "prophet" }, TimelineKind.PROPHET, 15)
        }
        if (worldOn) {
            sections.add(tr("World history \u00b7 not in the Bible") to y.element)
            y.element += SECTION_GAP
            layoutGroups(items, y, eras.filter { it.kind == "world" }, TimelineKind.WORLD, 15)
        }
        if (churchOn) {
            sections.add(tr("Church history \u00b7 after the Bible") to y.element)
            y.element += SECTION_GAP
            layoutGroups(items, y, eras.filter { it.kind == "church" }, TimelineKind.CHURCH, 15)
        }
        if (everyoneOn) {
            sections.add(tr("Everyone in the Bible\u2019s families") to y.element)
            y.element += SECTION_GAP
            // Every known person is laid out without parent links and with a gap of 3.
            val everyone = passages.byId.values.map { person ->
                val (start, end, uncertain) = lifespanOf(person)
                PersonRow(person, null, false, start, end, uncertain)
            }
            layoutRows(y, items, everyone, 3, false) { TimelineKind.FAMILY }
        }
        // The total height leaves 8dp below the last row; familyTop and familyBottom bound the
        // family section.
        ChartLayout(items, sections, y.element + 8.0f, familyTop, familyBottom)
    }

    LaunchedEffect(churchHistory) {
        // The zoom cap depends on whether church history is shown, and the view is reset after the
        // cap changes.
        viewport.setMaxZoom(if (churchHistory) 2010f else 150f)
        viewport.reset()
    }

    BoxWithConstraints(modifier) {
        Column(Modifier.fillMaxSize()) {
            TimelineOverview(chartLayout.items, viewport, churchHistory)
            // Era bars pass a TimelineEntry and are ignored here; only people change the
            // selection.
            TimelineChart(chartLayout, eras, viewport, selectedState.value, cursor, churchHistory) { target ->
                if (target is PersonSummary) {
                    selectPerson(viewport, cursorState, selectedState, target)
                }
            }
        }
    }
}

// ── overview ──

@Composable
fun TimelineOverview(
    items: ArrayList<TimelineItem>,
    viewport: ViewportState,
    churchHistory: Boolean,
) {
    // Draws a 26dp strip with every item's span across the whole range and a box around the years
    // the chart currently shows; only one label is measured per frame.
    val measurer = rememberTextMeasurer(cacheSize = 30)
    val accent = Color(4292126007L)
    val yearAt: (Float) -> Int = { fraction -> viewport.overviewYear(fraction) }
    Canvas(
        Modifier
            .fillMaxWidth(1.0f)
            .height(26.dp)
            .testTag("timelineOverview")
            .pointerInput(Unit) {
                // The touch x divided by the strip width gives a fraction, which the viewport
                // turns into the year to center on; drags do the same continuously.
                detectTapGestures { offset -> viewport.centerOn(yearAt(offset.x / size.width)) }
            }
            .pointerInput(Unit) {
                detectHorizontalDragGestures { change, _ ->
                    viewport.centerOn(yearAt(change.position.x / size.width))
                }
            }
    ) {
        val mid = size.height / 2
        for (item in items) {
            if (!churchHistory && item.kind == TimelineKind.CHURCH) continue
            val x0 = viewport.overviewFraction(item.start) * size.width
            val x1 = viewport.overviewFraction(item.end) * size.width
            // Each span is drawn at least 1px long so single-year items stay visible.
            drawLine(
                color = accent.copy(alpha = 0.35f),
                start = Offset(x0, mid),
                end = Offset(max(x1, x0 + 1f), mid),
                strokeWidth = 2.dp.toPx(),
            )
        }
        // The outlined box covers the years visible in the chart, so panning or zooming the chart
        // moves it here.
        val left = viewport.overviewFraction(viewport.firstVisibleYear) * size.width
        val right = viewport.overviewFraction(viewport.lastVisibleYear) * size.width
        drawRect(
            color = accent,
            topLeft = Offset(left, 0f),
            size = Size(right - left, size.height),
            style = Stroke(width = 1.5.dp.toPx()),
        )
        // The left-edge label is the year at fraction 0, the start of the overview range.
        val label = measurer.measure(yearAt(0f).toString(), TextStyle(color = accent, fontSize = 9.sp))
        drawText(label, topLeft = Offset(2.dp.toPx(), 0f))
    }
}

// ── shared bar-chart layout ──

@Composable
fun TimelineChart(
    layout: ChartLayout,
    eras: List<TimelineEntry>,
    viewport: ViewportState,
    highlighted: Any?,
    cursor: PersonSummary?,
    churchHistory: Boolean,
    onTap: (Any) -> Unit,
) {
    // Draws the main chart: event marker lines over the full layout height, then every item bar in
    // list order, so later items paint over earlier ones.
    val measurer = rememberTextMeasurer(cacheSize = 500)
    val onSurface = MaterialTheme.colorScheme.onSurface
    val onSurfaceVariant = MaterialTheme.colorScheme.onSurfaceVariant
    val outlineVariant = MaterialTheme.colorScheme.outlineVariant
    val surface = MaterialTheme.colorScheme.surface
    // churchevent markers join event and worldevent markers only when church history is on;
    // sorting by start draws them left to right.
    val events = remember(eras, churchHistory) {
        eras.filter {
            it.kind == "event" || it.kind == "worldevent" || churchHistory && it.kind == "churchevent"
        }.sortedBy { it.start }
    }
    // Filled while drawing, read by the tap handler.
    val hitBoxes = remember { ArrayList<Pair<Rect, Any>>() }
    // The pointer handlers below are keyed on Unit and never restart, so they reach onTap through
    // this state to call the latest lambda.
    val currentOnTap by rememberUpdatedState(onTap)
    Canvas(
        Modifier
            .fillMaxSize()
            .clipToBounds()
            .onSizeChanged { viewport.onResize(it.width) }
            .testTag("timelineChart")
            .semantics(mergeDescendants = false) { contentDescription = cursor?.name ?: "" }
            .pointerInput(Unit) {
                // Only horizontal pan and the zoom factor reach the viewport; vertical pan and
                // rotation are dropped.
                detectTransformGestures { _, pan, zoom, _ -> viewport.panAndZoom(pan.x, zoom) }
            }
            .pointerInput(Unit) {
                // The last matching box wins because items drawn later sit on top; a tap before
                // the first draw finds no boxes.
                detectTapGestures(onDoubleTap = { viewport.reset() }) { offset ->
                    hitBoxes.lastOrNull { it.first.contains(offset) }?.let { currentOnTap(it.second) }
                }
            }
    ) {
        // Boxes are rebuilt every frame, so they always match what is on screen after a pan or
        // zoom.
        hitBoxes.clear()
        drawRect(surface)
        val tickStyle = TextStyle(color = onSurfaceVariant, fontSize = 10.sp)
        // Layout heights are in dp and converted here, as drawEvent does for each item's y.
        val bottom = layout.height.dp.toPx()
        for (event in events) {
            drawLabel(this, viewport.xOf(event.start), event.name, measurer, tickStyle, outlineVariant, 0f, bottom)
        }
        layout.items.forEachIndexed { index, item ->
            drawEvent(this, item, viewport, measurer, onSurface, onSurfaceVariant, highlighted, index, 0f, hitBoxes)
        }
    }
}

/**
 * Moves the focus to the tapped person, which rebuilds the family rows keyed on the cursor, marks
 * the person for the highlight ring, and closes the viewport's picker and search flags.
 */
fun selectPerson(
    viewport: ViewportState,
    cursor: MutableState<PersonSummary?>,
    selected: MutableState<PersonSummary?>,
    person: PersonSummary,
) {
    cursor.value = person
    selected.value = person
    viewport.pickerOpen.value = false
    viewport.searchOpen.value = false
}

/**
 * Paints one item as a rounded bar at the viewport's x for its years and its dp y, registers its
 * hit box, then puts the label inside the bar if it fits, else just after it.
 */
fun drawEvent(
    scope: DrawScope,
    item: TimelineItem,
    viewport: ViewportState,
    measurer: TextMeasurer,
    textColor: Color,
    outlineColor: Color,
    highlighted: Any?,
    index: Int,
    yOffset: Float,
    hitBoxes: ArrayList<Pair<Rect, Any>>,
) {
    with(scope) {
        val x0 = viewport.xOf(item.start)
        val x1 = viewport.xOf(item.end)
        val minWidth = 4
        // Bars are at least 4dp wide, so an item whose start equals its end still shows and can be
        // tapped.
        val right = max(x1, minWidth.dp.toPx() + x0)
        // A bar wholly off either side is skipped and gets no hit box.
        if (right < 0f || x0 > size.width) return
        val top = item.y.dp.toPx()
        val barHeight = ICON_SIZE.dp.toPx()
        val kind = item.kind
        val related = item.related
        // Branches follow the declaration order of TimelineKind.
        val (fill, labelColor) = when (kind.ordinal) {
            // Ordinal 0 cycles PALETTE by the item's position in the layout list.
            0 -> Color(PALETTE[index % PALETTE.size]) to Color.White
            1 -> Color(4285225797L) to Color(4294175192L)
            2 -> {
                val base = if (related != null) {
                    // The category's hash is masked to a non-negative value before the modulo, so
                    // a negative hash still picks a valid color; e.g. hash -1 becomes 2147483647.
                    categoryColors[(related.category.hashCode() and 0x7fffffff) % categoryColors.size]
                } else {
                    Color(4284177320L)
                }
                base to Color.White
            }
            3 -> Color(4292126007L) to Color(4280097568L)
            4 -> Color(4282343059L) to Color(4293192959L)
            5 -> Color(4283329338L) to Color(4293128406L)
            6 -> Color(4286207012L) to Color(4294435780L)
            7 -> Color(4282075770L) to Color(4292732159L)
            8 -> Color(4281294682L) to Color(4291685864L)
            // Ordinal 9 has no fill, and its label uses the normal text color.
            9 -> Color.Transparent to textColor
            10 -> Color(4284373588L) to Color(4294044900L)
            11 -> Color(4281618558L) to Color(4293192959L)
            12 -> Color(4286463842L) to Color(4294697968L)
            else -> throw NoWhenBranchMatchedException()
        }
        val half = barHeight / 2
        val cornerRadius = CornerRadius(half, half)

        // fill bar
        if (kind == TimelineKind.WORLD) {
            // WORLD bars are drawn only as a dashed outline in the outline color, with no fill.
            drawRoundRect(
                color = outlineColor,
                topLeft = Offset(x0, top),
                size = Size(right - x0, barHeight),
                cornerRadius = cornerRadius,
                style = Stroke(
                    width = 1.2.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(5.dp.toPx(), 3.dp.toPx())),
                ),
            )
        } else if (item.focused) {
            // Items with uncertain dates (focused) fade from solid to transparent toward their
            // right end.
            drawRoundRect(
                brush = Brush.linearGradient(
                    listOf(fill, fill, fill.copy(alpha = 0f)),
                    start = Offset(x0, 0f),
                    end = Offset(right, 0f),
                ),
                topLeft = Offset(x0, top),
                size = Size(right - x0, barHeight),
                cornerRadius = cornerRadius,
            )
        } else {
            drawRoundRect(
                color = fill,
                topLeft = Offset(x0, top),
                size = Size(right - x0, barHeight),
                cornerRadius = cornerRadius,
            )
        }

        val person = item.person
        // Identity comparison: the ring shows only when the highlighted object is this item's own
        // person or entry.
        val isHighlighted = highlighted != null && (highlighted === person || highlighted === related)
        if (isHighlighted) {
            // The ring sits 2dp outside the bar on every side, so its size grows by 4dp each way
            // and its corner radius by 2dp.
            val ring = 2.dp.toPx() + half
            drawRoundRect(
                color = textColor,
                topLeft = Offset(x0 - 2.dp.toPx(), top - 2.dp.toPx()),
                size = Size(minWidth.dp.toPx() + (right - x0), minWidth.dp.toPx() + barHeight),
                cornerRadius = CornerRadius(ring, ring),
                style = Stroke(width = 2.dp.toPx()),
            )
        }
        // The box is shifted by yOffset; TimelineChart passes 0, so it matches the drawn bar.
        val bounds = Rect(Offset(x0, top + yOffset), Size(right - x0, barHeight))
        // An item with neither a person nor an entry gets no hit box and no label.
        val target: Any = person ?: related ?: return
        hitBoxes.add(bounds to target)
        val bold = kind == TimelineKind.GOLD || isHighlighted

        val inside = measurer.measure(
            item.label,
            TextStyle(
                color = labelColor,
                fontSize = 12.sp,
                fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Normal,
            ),
        )
        val padding = 8.dp.toPx()
        // Clamping x0 to 0 keeps the label readable when the bar starts left of the screen.
        val textX = max(x0, 0f) + padding
        val textSize = inside.size
        val textY = (barHeight - textSize.height) / 2 + top
        val room = min(right, size.width) - textX
        val textWidth = textSize.width.toFloat()
        // Worked example at density 1: a bar from -50 to 200 gives textX 8 and room 192, so a
        // 150px label fits because 192 >= 4 + 150.
        if (room >= padding / 2 + textWidth) {
            drawText(inside, topLeft = Offset(textX, textY))
            return
        }
        // Too narrow: put the label after the bar if it fits before the next one.
        val outsideX = 5.dp.toPx() + right
        val next = item.nextStart
        // The label must end 4dp before the next bar in the same lane, or at the canvas edge when
        // there is none; if it does not fit it is not drawn.
        val limit = if (next != null) viewport.xOf(next) - minWidth.dp.toPx() else size.width
        if (textWidth + outsideX <= limit && outsideX < size.width) {
            // Outside the bar the label uses the text color against the background, in a lighter
            // weight unless bold.
            val outside = measurer.measure(
                item.label,
                TextStyle(
                    color = textColor,
                    fontSize = 12.sp,
                    fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Light,
                ),
            )
            drawText(outside, topLeft = Offset(outsideX, textY))
        }
    }
}

/**
 * Height of one lane in dp; every layout helper moves down by this much per lane.
 */
val ERA_STEP = 30f

/** Example:
 *  [1] [2          ] [3  ]
 *  [4]         [5] [6] [7]
 */
fun layoutRows(
    yCursor: Ref.FloatRef,
    out: ArrayList<TimelineItem>,
    rows: List<PersonRow>,
    gap: Int,
    linkParents: Boolean,
    kindOf: (PersonRow) -> TimelineKind,
) {
    // Places person rows in lanes from assignLanes, starting at the current y cursor. parent
    // values are indices into rows, so the parent's lane gives the child's parentY.
    val lanes = assignLanes(gap, rows.map { it.start to it.end })
    val rowY = yCursor.element
    rows.forEachIndexed { index, e ->
        val y = lanes[index] * ERA_STEP + rowY
        val kind = kindOf(e)
        var parentY: Float? = null
        if (linkParents) {
            val parent = e.parent
            if (parent != null) {
                parentY = lanes[parent] * ERA_STEP + rowY
            }
        }
        out.add(TimelineItem(e.person.name, e.start, e.end, y, kind, e.person, parentY = parentY, focused = e.uncertain))
    }
    // Exactly rows.size items were just appended, so this tail holds this call's bars; the bars of
    // each lane are linked in start order.
    out.subList(out.size - rows.size, out.size).groupBy { it.y }.values.forEach { sameRow ->
        sameRow.sortedBy { it.start }.zipWithNext { prev, next -> prev.nextStart = next.start }
    }
    val top = yCursor.element
    // With no rows maxOrNull is null and the cursor does not move; three lanes move it by 90.
    yCursor.element = ((lanes.maxOrNull() ?: -1) + 1) * ERA_STEP + top
}

/**
 * Names ending in s take only an apostrophe, e.g. Moses’ family but Abraham’s family.
 */
fun familyName(name: String): String =
    if (name.endsWith("s")) tr("{0}\u2019 family", name) else tr("{0}\u2019s family", name)

/** Greedy non-overlap row packing. */
fun layoutGroups(
    out: ArrayList<TimelineItem>,
    yCursor: Ref.FloatRef,
    entries: List<TimelineEntry>,
    kind: TimelineKind,
    gap: Int,
) {
    val keyOf: (TimelineEntry) -> Int = { it.start }
    val rows = ArrayList<MutableList<TimelineEntry>>()
    val ends = ArrayList<Int>()  // last right edge per row
    // Entries are taken in start order, and each goes into the first row whose last end plus gap
    // is at or before its start; a new row opens only when none fits. With gap 15, after an entry
    // ending at 100, a start of 110 opens a new row but 115 joins it.
    for (e in entries.sortedBy(keyOf)) {
        val row = ends.indexOfFirst { it + gap <= keyOf(e) }
        if (row >= 0) {
            rows[row].add(e)
            ends[row] = e.end
        } else {
            rows.add(mutableListOf(e))
            ends.add(e.end)
        }
    }
    // Each row becomes one lane at the current cursor, and the cursor moves down ERA_STEP per row,
    // so no entries means no height.
    for (row in rows) {
        val rowItems = row.map {
            TimelineItem(it.name, it.start, it.end, yCursor.element, kind, related = it)
        }
        // Rows were filled in start order, so neighbors are already sorted for the nextStart
        // links.
        rowItems.zipWithNext { prev, next -> prev.nextStart = next.start }
        rowItems.toCollection(out)
        yCursor.element += ERA_STEP
    }
}

fun drawLabel(
    scope: DrawScope,
    x0: Float,
    text: String,
    measurer: TextMeasurer,
    style: TextStyle,
    color: Color,
    top: Float,
    bottom: Float,
) {
    // Draws one event marker: a half-transparent vertical line at x0 from top to bottom, with its
    // name 3dp right of the line and 3dp below the canvas top whatever top is.
    with(scope) {
        // Markers more than 60px beyond either edge are skipped; within that margin the line may
        // be off screen while part of the text still shows.
        if (x0 < -60f || x0 > size.width + 60f) return
        drawLine(
            color = color.copy(alpha = 0.5f),
            start = Offset(x0, top),
            end = Offset(x0, bottom),
            strokeWidth = 1.0f,
        )
        val layout = measurer.measure(text, style)
        val inset = 3
        drawText(layout, topLeft = Offset(inset.dp.toPx() + x0, inset.dp.toPx()))
    }
}
