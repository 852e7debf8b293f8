/*
 * Renders one of many bottom-sheet fragments from a single callable object, chosen by the integer
 * `kind`. The `model` and `payload` slots are untyped and are cast inside each branch to whatever
 * that branch needs. Some branches also cast the `receiver` passed to `invoke` to a layout scope:
 * `BoxWithConstraintsScope`, `FlowRowScope` or `ColumnScope`. Callers must pair each kind with
 * matching model, payload and receiver types, because a mismatch fails at a cast during
 * composition. Kind 15 builds the ink tool menu, which reads and writes the view model's pen,
 * highlighter and eraser settings; any kind outside 0–15 shows a reading entry card.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.AssistChip
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bible.data.BibleVersion
import app.bible.data.DownloadableModule
import app.bible.data.MapPlace
import app.bible.data.RelatedEntry
import app.bible.data.ResourceLink
import app.bible.data.TagEntry
import app.bible.model.ChapterInfo
import app.bible.model.ColourLabel
import app.bible.ui.getLocalizedString as tr
import app.bible.ui.getPluralString as trn
import app.bible.BibleMap
import app.maps.PlaceSummary
import app.reading.ReadingEntryCard
import app.sections.SectionCard

/**
 * The same two fields hold very different things depending on `kind`. For example, kind 0 expects
 * a list and a `MutableState<Boolean>`, while kind 15 expects a view model and a `ColourLabel`.
 */
class SheetContentLambda(
    val kind: Int,
    val model: Any?,
    val payload: Any?,
    @Suppress("UNUSED_PARAMETER") flag: Boolean,
) {
    /**
     * Takes payload first, then forwards to the primary constructor in its order with `flag` set
     * to false.
     */
    constructor(payload: Any?, kind: Int, model: Any?) : this(kind, model, payload, false)

    @OptIn(ExperimentalLayoutApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any) {
        // Each branch does its own casts, so only the types for the chosen kind matter. Negative
        // kinds and kinds above 15 reach the `else` branch.
        when (kind) {
            0 -> {
                // `refs` is used only for its size. Tapping anywhere on the row flips `expanded`,
                // and the icon below reads that state, so the row recomposes on each tap.
                val expanded = payload as MutableState<Boolean>; val refs = model as List<*>
                Row(
                    Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value }
                        .padding(top = 12.dp, bottom = 4.dp).testTag("azMentioned"),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // `trn` picks the singular or plural template from the first count, and the
                    // same count fills `{0}`. For example, 1 gives "Mentioned in 1 verse" and 3
                    // gives "Mentioned in 3 verses".
                    Text(
                        trn(refs.size, "Mentioned in {0} verse", "Mentioned in {0} verses", refs.size),
                        Modifier.weight(1f),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Icon(
                        if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.outline,
                    )
                }
            }
            // With no subtitle only the translated action is shown. Otherwise both parts are
            // translated separately and joined as "action · subtitle".
            1 -> { val action = model as String; val subtitle = payload as String?
                SectionHeader(if (subtitle == null) tr(action) else tr("{0} · {1}", tr(action), tr(subtitle)))
            }
            // The icon and text are emitted without a container of their own, so the caller's
            // enclosing layout positions them side by side or stacked.
            2 -> { val vm = payload as BibleViewModel; val module = model as DownloadableModule
                Icon(Icons.Filled.Download, contentDescription = null, modifier = Modifier.size(18.dp))
                // The size shown comes from the view model, looked up by the module's id rather
                // than read from the module itself.
                Text(tr("  Download ({0} MB)", vm.sizeOf(module.id)))
            }
            3 -> with(receiver as BoxWithConstraintsScope) {
                // As an example of the scale below, a width of 600 px gives 0.5, so the tree is
                // drawn 600 px wide. A width of 2400 px would give 2.0 but is capped at 1.6, so
                // the box becomes 1920 px wide and stays left-aligned. The tree height is scaled
                // by the same factor.
                val density = LocalDensity.current
                val tree = payload as FamilyTree
                val onSelect = model as (TreeNode) -> Unit
                // fit the 1200-unit wide tree to the available width, enlarging it by at most 1.6x
                val scale = (with(density) { maxWidth.toPx() } / 1200f).coerceAtMost(1.6f)
                val lineColour = MaterialTheme.colorScheme.outline
                // Inside this `density` block, pixel floats convert with `toDp()`. Every tree
                // coordinate and size is in unscaled units that are multiplied by `scale` before
                // conversion.
                with(density) {
                    Box(Modifier.size((1200f * scale).toDp(), (tree.height * scale).toDp()).testTag("familyTree")) {
                        // The links canvas is the first child of the Box, so the node surfaces
                        // added after it draw on top of the lines.
                        Canvas(Modifier.matchParentSize()) { drawTreeLinks(tree, scale, lineColour) }
                        for (node in tree.nodes) {
                            // the relation colour laid over the surface, fully opaque
                            val base = Color(node.relation.colour)
                            val surface = MaterialTheme.colorScheme.surface
                            // Worked example: a red with alpha 0.25 over a white surface gives red
                            // 1·0.75+1·0.25 = 1 and green and blue 1·0.75+0·0.25 = 0.75. The
                            // result is a light pink, and it is opaque because the alpha argument
                            // keeps its default of 1.
                            val fill = Color(
                                red = surface.red * (1 - base.alpha) + base.red * base.alpha,
                                green = surface.green * (1 - base.alpha) + base.green * base.alpha,
                                blue = surface.blue * (1 - base.alpha) + base.blue * base.alpha,
                            )
                            // Every node box has the same scaled size of 170 by 40.3 units, placed
                            // at its own scaled x and y. The `SELF` node is told apart by a 2 dp
                            // border instead of 1 dp.
                            Surface(
                                modifier = Modifier
                                    .offset((node.x * scale).toDp(), (node.y * scale).toDp())
                                    .size((170f * scale).toDp(), (40.3f * scale).toDp())
                                    .clickable { onSelect(node) }
                                    .testTag("treeNode"),
                                shape = RoundedCornerShape(8.dp),
                                color = fill,
                                border = BorderStroke(if (node.relation == Relation.SELF) 2.dp else 1.dp, lineColour),
                            ) {
                                // The label gets the same scale and density so its text can size
                                // itself to match the box.
                                FamilyTreeNodeLabel(node, scale, density)
                            }
                        }
                    }
                }
            }
            4 -> with(receiver as FlowRowScope) { val list = model as List<RelatedEntry>; val onClick = payload as (RelatedEntry) -> Unit
                // At most 16 chips are shown. For example, 20 entries give 16 chips followed by
                // "and 4 more", and 16 or fewer show no trailing text.
                for (step in list.take(16)) {
                    AssistChip(onClick = { onClick(step) }, label = { Text(step.title) })
                }
                // `align` comes from `FlowRowScope` and centres the text vertically within its
                // flow row.
                if (list.size > 16) Text(tr("and {0} more", list.size - 16), Modifier.align(Alignment.CenterVertically))
            }
            5 -> { val selection = payload as MutableState<Any?>
                // Whatever `SectionCard` reports is stored untyped in the shared `selection`
                // state, which the caller reads.
                SectionCard(model as Section) { selection.value = it }
            }
            6 -> {
                // The state's value must be a `String` at this point. The text colour comes from
                // the passed `Palette` rather than from the theme.
                Text(
                    translateTo((payload as MutableState<*>).value as String, "Continue in English", null),
                    color = (model as Palette).accent,
                    fontWeight = FontWeight.Medium,
                )
            }
            7 -> { val content = model as @Composable (String) -> Unit
                // The payload must be an `ArrayList`, and each entry's name goes to the caller's
                // content lambda in list order.
                for (name in payload as ArrayList<TagEntry>) { content(name.name) }
            }
            // `getValue` throws `NoSuchElementException` when the map has no entry for the key, so
            // the caller must pass a key that is present.
            8 -> { val header = (payload as Map<String, String>).getValue(model as String).uppercase()
                Text(
                    header,
                    Modifier.padding(top = 16.dp, bottom = 2.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            9 -> with(receiver as BoxWithConstraintsScope) {
                // The map takes the available height minus 40 dp but never less than 220 dp. For
                // example, 500 dp gives 460 dp, while 200 dp gives 220 dp and the column then has
                // to scroll.
                val mapSize = maxOf(maxHeight - 40.dp, 220.dp)
                // The vertical scroll is needed because the map alone can take nearly the whole
                // height, leaving the text below it off screen.
                Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
                    val place = model as MapPlace; val vm = payload as BibleViewModel
                    BibleMap(vm, place, mapSize)
                    PlaceSummary(place)
                    Text(place.description, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
                    Text(
                        tr("Places from STEPBible's Translators' Names. Routes and borders are drawn approximately."),
                        Modifier.padding(top = 6.dp),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    // The link is built with the "maps" type, the place id as a string and a
                    // translated title that includes the place name.
                    ResourceButton(
                        vm,
                        ResourceLink("maps", place.id.toString(), tr("Bible maps · {0}", place.name)),
                        Modifier.padding(bottom = 8.dp),
                    )
                }
            }
            // An empty list means nothing exists yet, so the first message explains how to add
            // items. A non-empty list means the items exist but are hidden by the filter. The
            // colour comes from the `ColorScheme` passed in, not from `MaterialTheme`.
            10 -> { val text = model as List<*>; val colours = payload as ColorScheme
                Text(
                    if (text.isEmpty()) tr("Nothing here yet. Tap a verse to bookmark it, highlight it or write a note, and it shows up here.") else tr("Nothing to show. Choose Show: everything."),
                    Modifier.padding(8.dp),
                    color = colours.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            11 -> {
                val o = model as ChapterInfo; val vm = payload as BibleViewModel
                // the position packed into one number, used as both ends of the range
                val key = o.year * 1000000 + o.month * 1000 + o.day
                // Example of the key: year 1, month 2 and day 3 pack to 1002003. The same key is
                // passed as both ends of `formatRange`.
                Text(tr("on {0}", vm.formatRange(key, key)), maxLines = 1)
            }
            12 -> with(receiver as BoxWithConstraintsScope) {
                // The 600 dp threshold is decided once here and passed to every tile and section
                // that takes `wide`.
                val wide = maxWidth >= 600.dp
                Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    val vm = payload as BibleViewModel
                    // The warning appears only when counting is off. The statistics below are
                    // still drawn either way.
                    if (!vm.isCountingEnabled()) Text(tr("Counting is off. Turn it on in Settings → Reading."), color = MaterialTheme.colorScheme.error)
                    val stats = model as ReadingStats
                    // Each `StatsPair` receives two composable lambdas and lays them out according
                    // to `wide`.
                    StatsPair(wide, { ChaptersReadTile(stats) }, { TimeReadTile(stats) })
                    StreakSection(stats, wide)
                    StatsPair(wide, { WeekTile(stats, wide) }, { AverageTile(stats) })
                    StatsPair(wide, { GoalTile(vm, stats, wide) }, { MonthTile(stats, wide) })
                    BookProgressSection(stats, wide)
                    Text(
                        tr("A chapter counts as read after a minute in it, scrolled through most of the way. Time pauses after two minutes without a touch. With Sync with Google Drive on, your devices' times are added together."),
                        Modifier.padding(top = 4.dp, bottom = 8.dp),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            13 -> { val vm = model as BibleViewModel; val labelFor = payload as (Int) -> String
                // The current option's integer is read from the view model's state and turned into
                // text by the caller's `labelFor`.
                Text(labelFor(vm.selectedOption.intValue))
                Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
            }
            // The typography switches between `titleSmall` and `titleMedium` depending on whether
            // the view model reports a compact title.
            14 -> { val value = (payload as BibleVersion).displayName(); val vm = model as BibleViewModel
                Text(
                    value,
                    maxLines = 1,
                    style = if (vm.isCompactTitle()) MaterialTheme.typography.titleSmall else MaterialTheme.typography.titleMedium,
                )
                Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
            }
            // Kind 15 requires a `ColumnScope` receiver, a `BibleViewModel` model and a
            // `ColourLabel` payload.
            15 -> drawDropdownMenu(receiver as ColumnScope)
            else -> ReadingEntryCard(payload as BibleViewModel, model as ReadingEntry)
        }
    }

    // The pen/highlighter colour menu.
    @Composable
    private fun drawDropdownMenu(scope: ColumnScope) {
        // The payload selects the tool. Every control reads its current value from the view model
        // and writes changes back through the view model's setters.
        val vm = model as BibleViewModel
        Column(Modifier.padding(horizontal = 12.dp, vertical = 4.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            when (payload as ColourLabel) {
                ColourLabel.PEN -> {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // A swatch is marked selected when its raw colour equals the stored pen
                        // colour. Only the displayed colour is adjusted for the dark theme, while
                        // `setPenColour` stores the raw value.
                        PEN_COLOURS.forEach { c -> ColourSwatch(penDisplayColour(vm.isDarkTheme(), c), vm.penColour.intValue == c, tr("Pen colour"), { vm.setPenColour(c) }) }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        StrokeWidthPicker(vm.penWidth.intValue, { vm.setPenWidth(it) })
                    }
                }
                ColourLabel.HIGHLIGHT -> {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        HIGHLIGHT_COLOURS.forEach { c -> ColourSwatch(c, vm.highlightColour.intValue == c, tr("Highlighter colour"), { vm.setHighlightColour(c) }) }
                    }
                    // The meaning line appears only when the map has an entry for the current
                    // highlight colour.
                    vm.colourMeanings[vm.highlightColour.intValue]?.let { Text(tr("This colour means: {0}", it), style = MaterialTheme.typography.bodySmall) }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Both chips read the same flag, so exactly one of them is selected at a
                        // time and each tap sets an explicit value.
                        FilterChip(selected = !vm.snapHighlights(), onClick = { vm.setSnapHighlights(false) }, label = InkMenuLabels.freehand)
                        FilterChip(selected = vm.snapHighlights(), onClick = { vm.setSnapHighlights(true) }, label = InkMenuLabels.snapToText)
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        StrokeWidthPicker(vm.highlightWidth.intValue, { vm.setHighlightWidth(it) })
                        // The straight-line chip toggles its own flag and does not depend on the
                        // freehand or snap choice.
                        FilterChip(selected = vm.straightHighlights(), onClick = { vm.setStraightHighlights(!vm.straightHighlights()) }, label = InkMenuLabels.straight)
                    }
                }
                ColourLabel.ERASER -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // As with snapping, the two chips share one flag: erasing an area or erasing
                    // whole strokes.
                    FilterChip(selected = !vm.eraseWholeStrokes(), onClick = { vm.setEraseWholeStrokes(false) }, label = InkMenuLabels.eraseArea)
                    FilterChip(selected = vm.eraseWholeStrokes(), onClick = { vm.setEraseWholeStrokes(true) }, label = InkMenuLabels.eraseStrokes)
                }
                else -> {}
            }
        }
    }
}
