/*
 * Builds the Compose pages of the Explore lists (feasts, kings, tribes, names of God and
 * offerings), each as a lazy list of cards that expand in place. Each page loads its list with
 * produceState keyed on the current language, keeps the name or key of the expanded card in
 * rememberSaveable, and keeps the chosen passage in plain remember, feeding PassagePopup.Show.
 * While a page composes it assigns one of the shared lambdas (selectFeast, openReference,
 * showPassage or showInfoDialog), so other code can reach that page's popup or card afterwards.
 * Cards reuse strongsLabel for pictures, infoRow for labelled text, OfferingsTable for readings
 * and the A–Z link, and QuoteText for verse text.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bible.Feast
import app.bible.GodName
import app.bible.ItemState
import app.bible.King
import app.bible.Offering
import app.bible.ReadLink
import app.bible.TextSplitter
import app.bible.Tribe
import app.bible.ui.BibleComposables
import app.bible.ui.getLocalizedString
import app.bible.ui.getLocalizedString as sketchText
import app.bible.ui.getLocalizedString as tr
import app.bible.ui.getPluralString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs

/**
 * The Explore lists' pages: feasts, tribes, kings, names of God and offerings, with their cards
 * and the parts they share.
 */
object FeastScreens {

lateinit var listener: (Any?) -> Unit

var callback: ((Any?) -> Any?)? = null

/**
 * Verdict colours that Char.colorFor returns for kings: 'g' gets accentColor, 'm' gets mixedColor,
 * and any other character gets badColor.
 */
val accentColor = Color(0xFF7FB069)
val mixedColor  = Color(0xFFE0B050)
val badColor    = Color(0xFFD9644F)

val DeclineColor = Color(0xFFD9644F)

val KingsAccentColor = Color(0xFF7FB069)

/** Opens the card of a feast; set while the feasts page is shown. */
lateinit var selectFeast: (Feast) -> Unit

// Opens a reference sheet on the kings page; set while the page is composed.
lateinit var openReference: (ReadLink) -> Unit

// Opens a passage in the popup of the page composed last.
var showPassage: ((ReadLink) -> Unit)? = null

// Opens the passage popup of the tribes page; assigned while the page is composed.
lateinit var showInfoDialog: (ReadLink) -> Unit

@Composable
fun HebrewMonthGrid(feasts: List<Feast>) {
    // Month names are in a fixed order, so a feast's month field is read as a 0-based index into
    // this list. Month 0 is Nisan and month 11 is Adar. A feast whose month falls outside 0..11
    // gets no dot.
    val months = listOf("Nisan", "Iyyar", "Sivan", "Tammuz",
               "Av", "Elul", "Tishri", "Cheshvan",
               "Kislev", "Tevet", "Shevat", "Adar")
            .map { BibleComposables.getLocalizedString(it) }
    val ta = MaterialTheme.colorScheme
    Column(
        modifier = Modifier.padding(top = 8.dp).testTag("feastYear"),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The 12 months are laid out as 2 rows of 6 equal-weight cells. Each cell's index is row *
        // 6 + col, which covers 0..11 once each.
        for (row in 0 until 2) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                for (col in 0 until 6) {
                    val monthNum = row * 6 + col
                    // Counts every feast in the given month, so two feasts in Tishri (index 6)
                    // give two dots in that cell. A month with no feasts is drawn lighter and with
                    // a lighter font weight.
                    val count = feasts.count { it.month == monthNum }
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(ta.surfaceContainerHighest)
                            .heightIn(min = 40.dp)
                            .padding(vertical = 5.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            months[monthNum],
                            color = if (count > 0) ta.onSurface else ta.onSurfaceVariant,
                            fontWeight = if (count > 0) FontWeight.Medium else FontWeight.Light,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall
                        )
                        Row(
                            modifier = Modifier.padding(top = 3.dp),
                            horizontalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            // One dot per feast falling in this month
                            repeat(count) {
                                Box(Modifier.size(7.dp).clip(CircleShape).background(ta.primary))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Toggles the selected tribe key and, when the change came from a chip and left the key selected,
 * scrolls listState to that tribe's position in tribes. Tapping a selected key clears the
 * selection and does not scroll.
 */
fun onNameSelected(
    scope: CoroutineScope,
    selectedName: MutableState<String?>,
    tribes: List<Tribe>,
    listState: LazyListState,
    key: String,
    isChip: Boolean
) {
    // The same key twice in a row deselects, and any other key replaces the current selection, so
    // at most one key is selected at a time.
    selectedName.value = if (selectedName.value == key) null else key
    if (isChip && selectedName.value == key) {
        scope.launch { listState.animateScrollToItem(tribes.indexOfFirst { it.key == key }) }
    }
}

@Composable
fun tribeChip(
    selectedName: MutableState<String?>,
    scope: CoroutineScope,
    tribes: State<List<Tribe>>,
    listState: LazyListState,
    key: String
) {
    // Draws nothing when the key matches no tribe in the current list, for example while the list
    // is still empty during loading.
    val tribe = tribes.value.firstOrNull { it.key == key } ?: return
    val isSelected = selectedName.value == key
    // The click lambda is remembered on the state holders, not on their values, so it reads
    // tribes.value at click time and always searches the list as it is then.
    FilterChip(
        selected = isSelected,
        onClick = remember(selectedName, scope, tribes, key, listState) { { onNameSelected(scope, selectedName, tribes.value, listState, key, true) } },
        label = { Text(tribe.name) },
        modifier = Modifier.testTag("tribeChip:${key}")
    )
}

/**
 * Uses Locale.ROOT, so the result does not change with the device language. Under a Turkish
 * locale, for example, "i" would otherwise become a dotted capital.
 */
fun String.toUpperCaseRoot(): String {
    return uppercase(Locale.ROOT)
}

/**
 * Adds a comma every three digits, working from the right. For -1234567, abs gives "1234567",
 * reversing gives "7654321", chunking gives "765", "432" and "1", joining gives "765,432,1", and
 * reversing again gives "1,234,567". The sign is then put back as "-1,234,567".
 */
fun Int.formatNumber(): String {
    val sep = ","
    val digits = abs(this).toString().reversed().chunked(3).joinToString(sep).reversed()
    return if (this < 0) "-$digits" else digits
}

/** The picture at asset path [strong], else [user]; null while it loads, when neither is set or when it isn't there. */
@Composable
fun strongsLabel(pj1: BibleViewModel, strong: String = "", user: String = ""): ImageBitmap? {
    val illustrations = LocalIllustrations.current
    // Picks strong when it is not empty, else user, else null. With strong "" and user "a.jpg" the
    // path is "a.jpg". When both are empty the path is null and no load is started.
    val path = strong.ifEmpty { user }.ifEmpty { null }
    // produceState is keyed on path, so a new path starts a new load, and the result stays null
    // until that load sets it.
    return produceState<ImageBitmap?>(null, path) { value = path?.let { illustrations.load(it) } }.value
}

// Verse ids are encoded as book * 1_000_000 + chapter * 1_000 + verse
fun verseWikiLink(pj1: BibleViewModel , book: Int, chapter: Int, startVerse: Int, endVerse: Int): ReadLink? {
    // For book 43, chapter 3, startVerse 16 and endVerse 17, startId is 43_003_016. endId swaps
    // the verse part to give 43_003_017, so the range stays inside one chapter. Chapters and
    // verses must be below 1000, or they would spill into the next field.
    val startId = book * 1_000_000 + chapter * 1_000 + startVerse
    val endId   = startId - startVerse + endVerse
    val bookName = pj1.bookName(book, pj1.currentTranslation())
    // When the range is one verse, nothing is added, so the label reads "<book name> 3:16".
    // Otherwise it gets an en dash range, as in "<book name> 3:16–17".
    val range = if (endVerse != startVerse) "–$endVerse" else ""
    val markup = "[[$startId-$endId|$bookName $chapter:$startVerse$range]]"
    // The link is whatever TextSplitter.splitWords makes first from the "[[start-end|label]]"
    // markup. This is the same markup form that showAnnotatedText matches. It is null when
    // splitting yields nothing.
    return TextSplitter.splitWords(markup).firstOrNull()
}

/**
 * Maps a one-character verdict code to its colour. Only 'g' and 'm' are recognised, and every
 * other character, including unexpected ones, falls to badColor.
 */
fun Char.colorFor(): Color = when (this) {
    'g'  -> accentColor
    'm'  -> mixedColor
    else -> badColor
}

/**
 * Same mapping as colorFor, giving the localized label: 'g' is Good, 'm' is Mixed, and anything
 * else is Bad.
 */
fun Char.labelFor(): String = when (this) {
    'g'  -> BibleComposables.getLocalizedString("Good")
    'm'  -> BibleComposables.getLocalizedString("Mixed")
    else -> BibleComposables.getLocalizedString("Bad")
}

/** Produces the text for [ref] in the reading tab's Bible; null while loading or when [ref] is null. */
@Composable
fun bibleVersionLabel(pj1: BibleViewModel , ref: ReadLink?): String? {
    val ref = ref ?: return null
    val currentStrongsVersion = pj1.currentTranslation()
    // The lookup restarts whenever the ref or version changes. The value stays null until the
    // text is read.
    val inlinedValue = produceState<String?>(null, ref, currentStrongsVersion) {
        value = pj1.passageText(ref, currentStrongsVersion)
    }.value
    return inlinedValue
}

/**
 * Draws the camp around the tabernacle as a compass: North on top, West, the tabernacle and East
 * across the middle row in equal thirds, and South at the bottom. Tribes with any other side
 * value, such as "C", are not placed in any section here.
 */
@Composable
fun campsLayout(tribes: List<Tribe>, tribeName: @Composable (String) -> Unit) {
    val ta = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ta.surfaceContainerHighest)
            .padding(10.dp).testTag("tribesCamp"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // North and South are expanded so their tribes wrap across the full width. West and East
        // sit in narrow thirds and stack their tribes vertically instead.
        campSection(tribes, ta, "N", BibleComposables.getLocalizedString("North"), expanded = true, tribeName = tribeName)

        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.weight(1f)) {
                campSection(tribes, ta, "W", BibleComposables.getLocalizedString("West"), expanded = false, tribeName = tribeName)
            }

            Column(
                modifier = Modifier.weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .background(ta.primary.copy(alpha = .1f))
                    .padding(horizontal = 4.dp, vertical = 18.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(BibleComposables.getLocalizedString("Tabernacle"), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleSmall)
                Text(BibleComposables.getLocalizedString("Levites round it"), color = ta.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }

            Box(Modifier.weight(1f)) {
                campSection(tribes, ta, "E", BibleComposables.getLocalizedString("East \u00b7 the door"), expanded = false, tribeName = tribeName)
            }
        }

        campSection(tribes, ta, "S", BibleComposables.getLocalizedString("South"), expanded = true, tribeName = tribeName)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun campSection(
    tribes: List<Tribe>,
    ta: ColorScheme,
    side: String,
    label: String,
    expanded: Boolean,
    tribeName: @Composable (String) -> Unit
) {
    val sectionTribes = tribes.filter { it.side == side }
    // The heading total is the sum of the Sinai counts of this side's tribes. Two tribes with
    // 74,600 and 54,400 give the label "North · 129,000". An empty side shows 0.
    val popTotal = sectionTribes.sumOf { it.atSinai }
    Column(
        modifier = Modifier.testTag("camp:$side"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            BibleComposables.getLocalizedString("{0} \u00b7 {1}", label, popTotal.formatNumber()),
            color = ta.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall
        )
        // With expanded set, tribe names flow in centred rows that wrap. Otherwise each name gets
        // its own line in the column.
        if (expanded) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally)
            ) {
                sectionTribes.forEach { tribe ->
                    tribeName(tribe.key)
                }
            }
        } else {
            sectionTribes.forEach { tribe ->
                tribeName(tribe.key)
            }
        }
    }
}

@Composable
fun TribesCensus(tribes: List<Tribe>) {
    val info = MaterialTheme.colorScheme
    // Only tribes with a Sinai count above zero and a side other than "C" (the Levites round the
    // tabernacle) are drawn, and the totals below sum this same list.
    val counted = tribes.filter { it.atSinai > 0 && it.side != "C" }
    // Bars are scaled against the largest count of any listed tribe
    val largest = counted.maxOfOrNull { maxOf(it.atSinai, it.later) } ?: return
    // Both bars of every row are divided by this one maximum, so bar lengths can be compared
    // across tribes and between the two counts. With a largest count of 76,500, a Sinai count of
    // 74,600 fills about 97.5% of the width. The early return above draws nothing when no tribe
    // qualifies.
    val scale = largest.toFloat()
    val decline = Color(0xFFD9644F)
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(info.surfaceContainerHigh)
            .padding(10.dp).testTag("tribesCensus")
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(14.dp, 6.dp).clip(RoundedCornerShape(3.dp)).background(info.outline))
            Text(
                getLocalizedString("At Sinai (Numbers 1)"),
                Modifier.padding(start = 4.dp, end = 10.dp),
                color = info.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
            Box(Modifier.size(14.dp, 6.dp).clip(RoundedCornerShape(3.dp)).background(info.primary))
            Text(
                getLocalizedString("Forty years later (Numbers 26)"),
                Modifier.padding(start = 4.dp),
                color = info.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall
            )
        }
        for (r in counted) {
            // Positive changes get an explicit "+". formatNumber already puts "-" before
            // negatives. A change of zero shows a bare "0" in the neutral colour, and only a
            // negative change uses the decline colour.
            val change = r.later - r.atSinai
            Row(Modifier.padding(top = 5.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(r.name, Modifier.width(80.dp), maxLines = 1, style = MaterialTheme.typography.bodySmall)
                Column(Modifier.weight(1f)) {
                    Box(
                        Modifier.fillMaxWidth(r.atSinai / scale).height(6.dp).clip(RoundedCornerShape(3.dp))
                            .background(info.outline)
                    )
                    Spacer(Modifier.height(2.dp))
                    Box(
                        Modifier.fillMaxWidth(r.later / scale).height(6.dp).clip(RoundedCornerShape(3.dp))
                            .background(info.primary)
                    )
                }
                Text(
                    (if (change > 0) "+" else "") + change.formatNumber(),
                    Modifier.width(56.dp).padding(start = 6.dp),
                    color = if (change < 0) decline else info.onSurfaceVariant,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        // The totals sum the same filtered list as the rows, so the Levites and tribes without a
        // Sinai count are left out of both figures.
        Text(
            getLocalizedString(
                "{0} men at Sinai; {1} forty years later.",
                counted.sumOf { it.atSinai }.formatNumber(),
                counted.sumOf { it.later }.formatNumber()
            ),
            Modifier.padding(top = 8.dp),
            color = info.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Draws one feast card. The header row always toggles through onDismiss. Collapsed, the card shows
 * a thumbnail and the "remembers" line. Expanded, it shows the full pictures, three labelled
 * sections, the readings and a feedback prompt. Reading links go to onSelect.
 */
@Composable
fun renderFeastCard(database: BibleViewModel, item: Feast, sel: Boolean, onDismiss: () -> Unit, onSelect: (ReadLink) -> Unit) {
    val info = MaterialTheme.colorScheme
    val pic = strongsLabel(database, item.picture)
    // The second picture is only requested while the card is expanded and picture2 is set, so
    // collapsed cards do not load it.
    val pic2 = if (sel && item.picture2.isNotEmpty()) strongsLabel(database, item.picture2) else null
    Column(
        Modifier.padding(top = 10.dp).fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .background(info.surfaceContainerHigh).padding(start = 12.dp, end = 12.dp, bottom = 10.dp)
    ) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onDismiss).padding(top = 8.dp).testTag("feast:" + item.name),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 44 dp thumbnail appears only when collapsed, and it falls back to a book icon
            // while the picture is loading or missing. Expanded cards drop it and show the large
            // picture below instead.
            if (!sel) {
                Box(
                    Modifier.size(44.dp).clip(RoundedCornerShape(10.dp)).background(info.primary.copy(alpha = 0.14f)),
                    contentAlignment = Alignment.Center
                ) {
                    if (pic != null) {
                        Image(pic, null, Modifier.size(44.dp), contentScale = ContentScale.Crop)
                    } else {
                        Icon(Icons.Default.Book, null, tint = info.primary)
                    }
                }
            }
            Column(Modifier.weight(1f).padding(start = if (sel) 0.dp else 10.dp)) {
                Text(item.name, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                Text(
                    if (item.hebrew.isNotEmpty()) getLocalizedString("{0} \u00b7 {1}", item.hebrew, item.time) else item.time,
                    color = info.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Icon(if (sel) Icons.Default.ExpandLess else Icons.Default.ExpandMore, null, tint = info.outline)
        }
        if (!sel) {
            Text(item.remembers, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium)
        } else {
            if (pic != null) {
                Image(
                    pic, null,
                    Modifier.padding(top = 8.dp).fillMaxWidth().height(170.dp).clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
            }
            // The caption is used both as the picture's content description and as italic text
            // under it. Neither appears when there is no second picture.
            if (pic2 != null) {
                Image(
                    pic2, item.caption2,
                    Modifier.padding(top = 8.dp).fillMaxWidth().height(170.dp).clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
                Text(
                    item.caption2,
                    Modifier.padding(top = 4.dp),
                    color = info.onSurfaceVariant,
                    fontStyle = FontStyle.Italic,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            infoRow(getLocalizedString("What it remembers"), item.remembers, info.onSurfaceVariant)
            infoRow(getLocalizedString("How it was kept"), item.kept, info.onSurfaceVariant)
            infoRow(getLocalizedString("Points to Christ"), item.christ, info.primary)
            // Readings open through onSelect, which in FeastsPage sets the passage for this page's
            // popup.
            OfferingsTable(database, item.read, onSelect, item.az)
            FeedbackPrompt(database, ItemState("feasts", item.name, getLocalizedString("Feasts of Israel \u00B7 {0}", item.name)))
        }
    }
}

/**
 * Composes the feasts page. The language-keyed feast list is grouped by section under localized
 * headings, and each feast is rendered as a card that expands by name. The passage picked on a
 * card is shown in this page's PassagePopup.
 */
@Composable
fun FeastsPage(vm: BibleViewModel, modifier: Modifier) {
    // The list starts empty and reloads whenever the language changes, so feast text follows
    // the chosen language.
    val feastsState = produceState(initialValue = emptyList<Feast>(), currentLanguageCode()) {
        value = vm.loadFeasts()
    }
    val feasts by feastsState
    LaunchedEffect(Unit) { }
    // Only the name is kept, so at most one feast is expanded at a time, and it survives recreation
    // through rememberSaveable.
    var expandedFeast by rememberSaveable { mutableStateOf<String?>(null) }
    // The passage chosen from a card uses plain remember, so an open popup is not restored after
    // recreation.
    var selected by remember { mutableStateOf<ReadLink?>(null) }

    PassagePopup.Show(
        vm,
        selected,
        vm.currentTranslation(),
        { selected = null },
        { vm.openReader() }
    )

    // Reassigned on every composition, so a call expands the named feast on whichever feasts page
    // composed last. Feasts that share a name expand together, because the expanded state is a
    // name.
    selectFeast = { expandedFeast = it.name }

    // Maps section keys to headings. A section key not in this map is shown as the raw key.
    val groups = mapOf(
        "week" to getLocalizedString("Every week and month"),
        "spring" to getLocalizedString("Spring feasts"),
        "autumn" to getLocalizedString("Autumn feasts"),
        "later" to getLocalizedString("Added later"),
        "mourning" to getLocalizedString("Days of mourning"),
        "years" to getLocalizedString("Years of rest")
    )

    LazyColumn(modifier = modifier.testTag("feastsPage")) {
        // The explanation under the door picture, and the year with its feasts.
        item { remember(vm, feastsState) { FeastsContent(vm, feastsState as MutableState<*>, 1) }.invoke(Unit, androidx.compose.runtime.currentComposer, 0) }
        // groupBy keeps the order in which sections first appear in the loaded list, so headings
        // follow the data order, not the order of this map.
        feasts.groupBy { it.section }.forEach { (group, groupFeasts) ->
            item {
                Text(text = groups[group] ?: group, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleMedium)
            }
            // Tapping the expanded card collapses it, and tapping any other card moves the
            // expansion to that one.
            items(groupFeasts) { feast ->
                renderFeastCard(
                    vm,
                    feast,
                    expandedFeast == feast.name,
                    { expandedFeast = if (expandedFeast == feast.name) null else feast.name },
                    { selected = it }
                )
            }
        }
    }
}

/**
 * Draws one name-of-God card. Collapsed, it shows a thumbnail or initial, the name, its line and
 * meaning, and the name in its original script. Expanded, it shows a large picture with the
 * original name overlaid, the quoted verse, what was said, an optional note, the readings and a
 * bookmark button.
 */
@Composable
fun NameCard(
    viewModel: BibleViewModel,
    name: GodName,
    expanded: Boolean,
    onClick: () -> Unit,
    onOpen: (ReadLink) -> Unit
) {
    val colors = MaterialTheme.colorScheme
    val image = strongsLabel(viewModel, name.picture)
    // "abba" is laid out left to right, every other name right to left
    val isAbba = name.key == "abba"
    Column(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colors.surfaceContainerHigh)
            .padding(start = 12.dp, end = 12.dp, bottom = 10.dp)
            .testTag("godName:" + name.key)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (!expanded) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(colors.primary.copy(alpha = 0.14f)),
                    contentAlignment = Alignment.Center
                ) {
                    if (image != null) {
                        Image(
                            bitmap = image,
                            contentDescription = null,
                            modifier = Modifier.size(44.dp),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // Without a picture, the thumbnail shows the first character of the
                        // trimmed name. A blank name gives an empty box.
                        Text(
                            text = name.name.trim().take(1),
                            color = colors.primary,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
            }
            Column(modifier = Modifier.weight(1f).padding(start = if (expanded) 0.dp else 10.dp)) {
                Text(
                    text = name.name.trim(),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = getLocalizedString("{0} \u00b7 {1}", name.line, name.meaning.trim()),
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The original-script name is shown small in the header only while collapsed, and
            // capped at 110 dp wide. Expanded, it moves into the picture box at 28 sp.
            if (!expanded) {
                NameCardLayout(
                    isAbba,
                    name,
                    16.sp,
                    colors.primary,
                    Modifier.padding(start = 6.dp).widthIn(max = 110.dp)
                )
            }
            Icon(
                imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = null,
                tint = colors.outline
            )
        }
        if (expanded) {
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(180.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(colors.primary.copy(alpha = 0.1f))
            ) {
                if (image != null) {
                    Image(
                        bitmap = image,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
                // It sits at the bottom end of the picture. Over an image it is drawn in white so
                // it stands out, and without one it uses the primary colour.
                NameCardLayout(
                    isAbba,
                    name,
                    28.sp,
                    if (image != null) Color.White else colors.primary,
                    Modifier.align(Alignment.BottomEnd).padding(end = 12.dp, bottom = 6.dp)
                )
            }
            // Shows the verse text with its reference. QuoteText draws nothing while the text is
            // loading or when verse is null.
            QuoteText(viewModel, name.verse, Modifier.padding(top = 10.dp))
            Text(
                text = name.said,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodyMedium
            )
            // The section is skipped when the note is empty. Only note kind "christ" switches both
            // the title and the primary color.
            if (name.note.isNotEmpty()) {
                val title = if (name.noteKind == "christ") getLocalizedString("Points to Christ") else getLocalizedString("In the New Testament")
                val color = if (name.noteKind != "christ") colors.onSurfaceVariant else colors.primary
                infoRow(title, name.note, color)
            }
            OfferingsTable(viewModel, name.read, onOpen, name.az)
            BookmarkButton(
                viewModel,
                ItemState("names", name.key, getLocalizedString("Names of God \u00b7 {0}", name.name))
            )
        }
    }
}

/** Shows the name in its original script, laid out in the given direction. */
@Composable
@NonRestartableComposable
private fun NameCardLayout(
    leftToRight: Boolean,
    name: GodName,
    fontSize: TextUnit,
    color: Color,
    modifier: Modifier
) {
    // Overriding the layout direction changes how the Text lays out and aligns within its bounds.
    // This means right-to-left names line up from the right edge.
    CompositionLocalProvider(LocalLayoutDirection provides if (leftToRight) LayoutDirection.Ltr else LayoutDirection.Rtl) {
        Text(text = name.original, modifier = modifier, color = color, fontSize = fontSize)
    }
}

/**
 * The title is not shown as text. It is only passed to strongsLabel as an asset path, as kingsPage
 * does with "doors/kings.jpg", and only the subtitle is written out.
 */
@Composable
fun SectionHeader(viewModel: BibleViewModel, title: String, subtitle: String) {
    // While the picture loads, or if it is missing, the header is just the subtitle.
    val image = strongsLabel(viewModel, title)
    if (image != null) {
        Image(
            bitmap = image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .clip(RoundedCornerShape(14.dp)),
            contentScale = ContentScale.Crop
        )
    }
    Text(
        text = subtitle,
        modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * Draws one king card with a left bar in the verdict colour. The header toggles through onToggle.
 * Collapsed, the card shows the first sentence of the reign and the ending. Expanded, it shows the
 * full text, the large picture with caption, the ending under a heading, the readings and a
 * feedback prompt.
 */
@Composable
fun showKingDetail(vm: BibleViewModel, number: Int, king: King, expanded: Boolean, onToggle: () -> Unit, onRef: (ReadLink) -> Unit) {
    val colors = MaterialTheme.colorScheme
    val textColor = king.verdict.colorFor()
    // No load is started for a king without a picture, so such cards never show one.
    val picture = if (king.picture.isNotEmpty()) strongsLabel(vm, king.picture) else null
    Row(
        Modifier.padding(top = 10.dp).fillMaxWidth().height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(12.dp)).background(colors.surfaceContainerHighest)
    ) {
        // coloured bar of the verdict
        Box(Modifier.width(4.dp).fillMaxHeight().background(textColor))
        Column(Modifier.weight(1f).padding(start = 10.dp, end = 12.dp, bottom = 10.dp)) {
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(top = 8.dp).testTag("king:" + king.name),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // the king number (1, 2, ...)
                Box(
                    Modifier.size(26.dp).clip(CircleShape).background(textColor.copy(alpha = 0.22f)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(number.toString(), color = textColor, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
                }
                Column(Modifier.weight(1f).padding(start = 10.dp)) {
                    // king name
                    Text(king.name, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleMedium)
                    // years reigned, e.g. "920–860 BC · 60 years"
                    Text(
                        if (king.from - king.to > 0) {
                            // Years are BC, so from is the larger number. With from 1010 and to
                            // 970 the label reads "1010–970 BC · 40 years", with the plural chosen
                            // by getPluralString. When from is not above to, only the start year
                            // is shown, as in "970 BC".
                            getLocalizedString(
                                "{0}–{1} BC · {2}", king.from, king.to,
                                getPluralString(king.from - king.to, "{0} year", "{0} years", king.from - king.to)
                            )
                        } else {
                            getLocalizedString("{0} BC", king.from)
                        }, color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
                // small picture while collapsed
                if (picture != null && !expanded) {
                    Image(
                        picture,
                        contentDescription = null,
                        modifier = Modifier.padding(end = 8.dp).size(40.dp).clip(RoundedCornerShape(9.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
                // verdict label
                Text(king.verdict.labelFor().uppercase(), color = textColor, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelSmall)
            }
            // large picture with its caption while expanded
            if (expanded && picture != null) {
                Image(
                    picture,
                    contentDescription = king.caption,
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(170.dp).clip(RoundedCornerShape(10.dp)),
                    contentScale = ContentScale.Crop
                )
                Text(
                    king.caption,
                    Modifier.padding(top = 4.dp),
                    color = colors.onSurfaceVariant,
                    fontStyle = FontStyle.Italic,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // collapsed cards show only the first sentence
            var text = king.reign
            if (!expanded) {
                // Finds the first '.', ';' or their full-width forms that is followed by
                // whitespace or the end of the text. "Ruled well. Then fell." is cut to "Ruled
                // well.", and a text with no such mark is shown whole.
                val found = Regex("[.;。；](\\s|$)").find(text)
                // The + 1 keeps the punctuation mark itself in the shortened text.
                if (found != null) text = text.substring(0, found.range.first + 1)
            }
            Text(text, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium)
            // the "how it ended" is for expanded version only
            if (expanded) {
                Text(
                    getLocalizedString("How it ended"),
                    Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.labelLarge
                )
                Text(king.ending, color = colors.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                // the readings of this king
                OfferingsTable(vm, king.read, onRef, king.az)
                FeedbackPrompt(vm, ItemState("kings", king.name, getLocalizedString("Kings of Israel and Judah · {0}", king.name)))
            } else {
                Text(
                    king.ending,
                    Modifier.padding(top = 4.dp),
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Composes the kings page: realm chips, a timeline of the chosen realm's reigns, and the cards of
 * that realm's kings, with one card expanded by name and readings shown in this page's popup.
 */
@Composable
fun kingsPage(vm: BibleViewModel, modifier: Modifier) {
    // Starts empty and reloads when the language changes, so realms and records are empty until
    // the kings arrive.
    val kings = produceState(emptyList<King>(), currentLanguageCode()) { value = vm.loadKings() }
    LaunchedEffect(Unit) { }
    // Holds the chosen realm key. Empty or stale values are resolved against the available realms
    // below.
    val kingdom = rememberSaveable { mutableStateOf("") }
    val expandedKing = rememberSaveable { mutableStateOf<String?>(null) }
    val lastOpened = rememberSaveable { mutableStateOf<String?>(null) }
    val reference = remember { mutableStateOf<ReadLink?>(null) }
    PassagePopup.Show(vm, reference.value, vm.currentTranslation(), { reference.value = null }, { vm.openReader() })
    // This is reassigned on every composition. It must not be called before this page has
    // composed, because reading the lateinit would throw.
    openReference = { reference.value = it }

    // The realms, as the kings page's tabs list them; a realm no king has falls back to the first.
    val realms = listOf("united", "judah", "israel").filter { r -> kings.value.any { it.kingdom == r } }
    // A saved realm that no loaded king has falls back to the first realm, and with no kings at
    // all it becomes "". Before loading, for example, a saved "judah" resolves to "".
    val realm = kingdom.value.takeIf { it in realms } ?: realms.firstOrNull() ?: ""
    val realmNames = mapOf(
        "united" to getLocalizedString("United kingdom"),
        "judah" to getLocalizedString("Judah"),
        "israel" to getLocalizedString("Israel"),
    )
    // Only kings whose kingdom equals the chosen realm are listed.
    val records = kings.value.filter { it.kingdom == realm }
    LazyColumn(modifier.testTag("kingsPage")) {
        item {
            SectionHeader(vm, "doors/kings.jpg", getLocalizedString("From Saul to Zedekiah: the kings of Israel and Judah, each with what the Bible says of them. Dates are approximate."))
            // The chips show localized names, so the chosen label is mapped back to its key by
            // searching realmNames. A label not found is stored as is, and the takeIf above then
            // replaces it with the first realm.
            OptionChips(vm, realms.map { realmNames[it] ?: it }, { chosen -> kingdom.value = realmNames.entries.firstOrNull { it.value == chosen }?.key ?: chosen }, realmNames[realm] ?: realm)
            // YearRangeLabels takes the max and min over the list, which throws on an empty list,
            // so it is only called when the chosen realm has kings.
            if (records.isNotEmpty()) YearRangeLabels(records)
        }
        // The badge number is the king's position in the full list across all realms, not within
        // the chosen realm. If the list holds three kings of the united kingdom first, the first
        // king of Judah is numbered 4.
        itemsIndexed(records) { _, king ->
            showKingDetail(
                vm,
                kings.value.indexOf(king) + 1,
                king,
                expandedKing.value == king.name,
                {
                    expandedKing.value = if (expandedKing.value == king.name) null else king.name
                    lastOpened.value = king.name
                },
                { reference.value = it }
            )
        }
    }
}

// Renders text where [[chapter-verse|label]] marks become clickable links.
@Composable
fun showAnnotatedText(text: String, modifier: Modifier) {
    val linkColor = MaterialTheme.colorScheme.primary
    // Walks the matches left to right. Plain text between matches is copied, each match becomes a
    // link or plain label, and pos marks where the next copy starts. "See [[1001001-1001003|Gen
    // 1:1–3]] now" gives "See ", the linked label, and " now".
    val annotated = buildAnnotatedString {
        var pos = 0
        // Matches "[[", two digit runs joined by '-', a '|', a label without ']', and "]]". Group
        // 3 is the label.
        val r = Regex("\\[\\[(\\d+)-(\\d+)\\|([^\\]]+)\\]\\]")
        for (m in r.findAll(text)) {
            append(text.substring(pos, m.range.first))
            val linkWord = TextSplitter.splitWords(m.value).firstOrNull()
            // When the markup yields no link, only its label is kept as plain text, so the
            // brackets and ids never show.
            if (linkWord == null) {
                append(m.groupValues[3])
            } else {
                // The click reads showInfoDialog when it happens, so the link opens the popup of
                // the tribes page that composed last.
                pushLink(
                    LinkAnnotation.Clickable(
                        linkWord.label,
                        TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))
                    ) { showInfoDialog(linkWord) }
                )
                append(linkWord.label)
                pop()
            }
            // range.last is inclusive, so + 1 moves past the closing "]]".
            pos = m.range.last + 1
        }
        // Copies the tail after the last match, or the whole text when nothing matched.
        append(text.substring(pos))
    }
    Text(annotated, modifier, style = MaterialTheme.typography.bodyMedium)
}

  /**
   * Composes the names-of-God page. It loads names for the current language, flattens them into
   * group-header and name rows, and hands the list, the expanded key, the chosen passage and the
   * scroll state to namesList. Passages open in this page's popup.
   */
  @Composable
  fun namesPage(vm: BibleViewModel, modifier: Modifier) {
    val dataState = produceState(emptyList<GodName>(), Localization.language) { value = vm.loadGodNames() }
    LaunchedEffect(Unit) {}
    val expanded = rememberSaveable { mutableStateOf<String?>(null) }
    val selected = remember { mutableStateOf<ReadLink?>(null) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val found = selected.value
    val namesText = vm.currentTranslation()

    PassagePopup.Show(vm, found, namesText, { selected.value = null }, { vm.openReader() })
    // Reassigned on every composition, so showPassage targets whichever of the names or offerings
    // pages composed last.
    showPassage = { selected.value = it }

    val theme = MaterialTheme.colorScheme
    // Rows keyed "g:<group>" for a group header and "n:<name>" for a name.
    val byGroup = remember(dataState.value) {
      // Recomputed only when the loaded list changes. Each entry pairs a row key with its name, or
      // with null for a group header.
      buildList<Pair<String, GodName?>> {
        var lastGroup = ""
        dataState.value.forEach { n ->
          if (n.group != lastGroup) {
            lastGroup = n.group
            add("g:$lastGroup" to null)
          }
          // The key is built from the name alone, so two names spelled alike produce the same key.
          add("n:${n.name}" to n)
        }
      }
    }

    LazyColumn(modifier.testTag("namesPage"), state = listState) {
      namesList(vm, theme, dataState, expanded, selected, scope, byGroup, listState)
    }
  }

  /**
   * Draws one offering card. Collapsed, it shows a thumbnail and the "why" line. Expanded, it
   * shows the picture, four labelled sections, the readings, a feedback prompt and, when a feast
   * is set, a button to the feasts page.
   */
  @Composable
  fun offeringCard(vm: BibleViewModel, o: Offering, open: Boolean, onToggle: () -> Unit, onReadOffering: (ReadLink) -> Unit) {
    val theme = MaterialTheme.colorScheme
    val strongs = strongsLabel(vm, o.picture)
    Column(
      Modifier
        .padding(top = 10.dp)
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(theme.surfaceContainerHighest, RectangleShape)
        .padding(start = 12.dp, end = 12.dp, bottom = 10.dp),
    ) {
      Row(
        Modifier
          .fillMaxWidth()
          .clickable(onClick = onToggle)
          .padding(top = 8.dp)
          .testTag("offering:${o.name}"),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The 44 dp thumbnail only appears when collapsed, and it falls back to a book icon while
        // the picture loads or is missing.
        if (!open) {
          Box(
            Modifier
              .size(44.dp)
              .clip(RoundedCornerShape(10.dp))
              .background(theme.primary.copy(alpha = 0.14f), RectangleShape),
            contentAlignment = Alignment.Center,
          ) {
            if (strongs != null) Image(strongs, null, Modifier.size(44.dp), contentScale = ContentScale.Crop)
            else Icon(Icons.Default.Book, null, tint = theme.primary)
          }
        }
        Column(Modifier.weight(1f).padding(start = if (open) 0.dp else 10.dp)) {
          Text(o.name, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.titleMedium)
          if (o.hebrew.isNotEmpty()) {
            Text(o.hebrew, color = theme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
          }
        }
        Icon(if (open) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, null, tint = theme.outline)
      }
      if (!open) {
        Text(o.why, Modifier.padding(top = 6.dp), style = MaterialTheme.typography.bodyMedium)
      } else {
        if (strongs != null) {
          Image(
            strongs,
            null,
            Modifier.padding(top = 8.dp).fillMaxWidth().height(170.dp).clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
          )
        }
        infoRow(getLocalizedString("What was offered"), o.offered, theme.onSurfaceVariant)
        infoRow(getLocalizedString("Why"), o.why, theme.onSurfaceVariant)
        infoRow(getLocalizedString("How it was offered"), o.how, theme.onSurfaceVariant)
        infoRow(getLocalizedString("Points to Christ"), o.christ, theme.primary)
        OfferingsTable(vm, o.read, onReadOffering, o.az)
        FeedbackPrompt(vm, ItemState("offerings", o.name, getLocalizedString("Offerings and sacrifices · {0}", o.name)))
        // The feast field only decides whether the button appears. The button opens the feasts
        // page through vm.openFeasts without passing which feast.
        if (o.feast.isNotEmpty()) {
          TextButton(
            { vm.openFeasts() },
            Modifier.padding(top = 4.dp).testTag("offeringFeast"),
          ) {
            Text(getLocalizedString("Feast"))
          }
        }
      }
    }
  }

  /**
   * Composes the offerings page: it loads offerings for the current language and hands them, the
   * section headings, the expanded key and the chosen passage to offeringsList inside one lazy
   * list.
   */
  @Composable
  fun offeringsPage(vm: BibleViewModel, modifier: Modifier) {
    val dataState = produceState(emptyList<Offering>(), Localization.language) { value = vm.loadOfferings() }
    LaunchedEffect(Unit) {}
    val expanded = rememberSaveable { mutableStateOf<String?>(null) }
    val selected = remember { mutableStateOf<ReadLink?>(null) }

    PassagePopup.Show(vm, selected.value, vm.currentTranslation(), { selected.value = null }, { vm.openReader() })
    showPassage = { selected.value = it }

    // Maps section keys to localized headings for offeringsList.
    val sectionOptions = mapOf(
      "five" to getLocalizedString("The five offerings · Leviticus 1–7"),
      "with" to getLocalizedString("Given with them"),
      "daily" to getLocalizedString("Every day and every year"),
      "special" to getLocalizedString("At special times"),
    )
    val theme = MaterialTheme.colorScheme

    LazyColumn(modifier.testTag("offeringsPage")) {
      offeringsList(vm, theme, dataState, sectionOptions, expanded, selected)
    }
  }

  /**
   * Writes a small uppercased label in labelColor above the value. An empty value still shows its
   * label, so callers that want to skip a section check it first.
   */
  @Composable
  fun infoRow(label: String, value: String, labelColor: Color) {
    Text(
      label.uppercase(),
      Modifier.padding(top = 10.dp),
      color = labelColor,
      fontWeight = FontWeight.SemiBold,
      style = MaterialTheme.typography.labelSmall,
    )
    Text(value, Modifier.padding(top = 2.dp), style = MaterialTheme.typography.bodyMedium)
  }

@Composable
fun QuoteText(viewModel: BibleViewModel, readLink: ReadLink?, modifier: Modifier = Modifier) {
    // Draws nothing until the verse text has loaded. bibleVersionLabel returns null for a null
    // link, so the non-null assertion on readLink below is only reached with a link.
    val version = bibleVersionLabel(viewModel, readLink) ?: return

    val colors = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    val label = readLink!!.label
    // Builds the verse in curly quotes, two spaces, then the reference label, underlined in the
    // primary colour at the smaller body size.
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

    // The whole block, quote included, is clickable and opens the link through viewModel.openLink.
    Text(
        text,
        modifier = modifier.padding(top = 2.dp).clickable { viewModel.openLink(readLink) }.testTag("quoted:" + label),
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
        // A chip is selected when its label equals selected. The chip passes its label, not an
        // index, so callers map it back themselves, as kingsPage does.
        options.forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(option) },
                label = { Text(option) },
            )
        }
    }
}

/** The readings of an item, each opening its passage through [onOpen], and its A–Z entry [az] when it has one. */
@Composable
fun OfferingsTable(vm: BibleViewModel, read: List<ReadLink>, onOpen: (ReadLink) -> Unit, az: String) {
    val theme = MaterialTheme.colorScheme
    // The "Read" heading and links appear only when there is at least one reading. Each link is
    // tagged with its label for tests.
    if (read.isNotEmpty()) {
        Text(sketchText("Read").uppercase(), Modifier.padding(top = 10.dp), color = theme.onSurfaceVariant, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelSmall)
        @OptIn(ExperimentalLayoutApi::class)
        FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            read.forEach { link ->
                Text(
                    link.label,
                    Modifier.clickable { onOpen(link) }.padding(vertical = 4.dp).testTag("read:" + link.label),
                    color = theme.primary,
                    textDecoration = TextDecoration.Underline,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
    if (az.isNotEmpty()) {
        // The list stays open when the A–Z has no entry of that name.
        TextButton({
            if (vm.openAzByName(az)) vm.openList.value = null
        }, Modifier.testTag("readAz")) {
            Text(sketchText("{0} in the Bible A–Z", az))
        }
    }
}

/**
 * Draws the fixed table of who received what from each of the five offerings. The header row is
 * followed by five rows, each preceded by a thin divider line, with a footnote for the starred
 * cell.
 */
@Composable
fun OfferingsTable() {
    val theme = MaterialTheme.colorScheme
    // The first header is empty because the first column holds the offering names.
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

    // The highlighted cells are Burnt, Altar ("All of it") and Peace, Worshipper ("The rest, as a
    // meal"). Indices count rows from 0 without the header.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(theme.surfaceContainerHighest)
            .testTag("offeringShare"),
    ) {
        // The header passes line -1, so none of its cells can match a pair in altar.
        OfferingRow(altar, theme, headers, true, -1)
        rows.forEachIndexed { index, row ->
            Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(theme.outlineVariant.copy(alpha = 0.4f)))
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

/**
 * Draws one table row. bold marks the header row, and line is the row's index, used together with
 * the column to look up highlighted cells.
 */
@Composable
private fun OfferingRow(altar: Set<Pair<Int, Int>>, theme: ColorScheme, row: List<String>, bold: Boolean, line: Int, ) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp, vertical = 7.dp),
    ) {
        row.forEachIndexed { col, cell ->
            val shown = if (bold) cell.uppercase() else cell
            val style = if (bold) MaterialTheme.typography.labelSmall else MaterialTheme.typography.bodySmall
            // Only ordinary body cells get the normal weight. Header cells, the name column and
            // highlighted cells are medium.
            val fontWeight = if (!bold && col != 0 && (line to col) !in altar) FontWeight.Normal else FontWeight.Medium
            // Checked in order: header colour first, then the name column, then highlighted cells
            // in primary, and everything else muted.
            val color = when {
                bold -> theme.onSurfaceVariant
                col == 0 -> theme.onSurface
                (line to col) in altar -> theme.primary
                else -> theme.onSurfaceVariant
            }
            // The name column has weight 0.8 against 1 for the others. With four columns it takes
            // 0.8/3.8, about 21% of the width, and each other column about 26%.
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

/**
 * Draws a timeline of the given kings' reigns, with one grey bar per king, and labels it with the
 * earliest and latest years. The list must not be empty, because maxOf and minOf throw on an empty
 * list.
 */
@Composable
fun YearRangeLabels(range: List<King>) {
    // Years are BC and count down, so the start is the largest from and the end is the smallest
    // to.
    val start = range.maxOf { it.from }
    val end = range.minOf { it.to }
    // The span is inclusive of both end years. From 1050 to 586 it is 465.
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
        // Each bar starts at the king's distance from the start year and is as wide as his
        // inclusive reign. With a span of 465, a king from 1010 to 970 starts at 40/465, about
        // 8.6% of the width, and is 41/465, about 8.8%, wide.
        range.forEach { king ->
            val left = (start - king.from) / span * size.width
            val width = (king.from - king.to + 1) / span * size.width
            drawRect(color = Color.Gray, topLeft = Offset(left, 0f), size = Size(width, size.height))
        }
    }

    // The start year sits at the left and the end year at the right, because the weighted first
    // label pushes the second to the end.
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

/**
 * Draws one tribe card. Collapsed, it shows a thumbnail or initial, the subtitle and a
 * one-sentence summary. Expanded, it shows the picture, the linked "about" text, number and camp
 * boxes, land, what the tribe is known for, an optional note, expandable verse rows, readings and
 * a feedback prompt.
 */
@Composable
fun TribeCard(
    viewModel: BibleViewModel, tribe: Tribe, expanded: Boolean, onClick: () -> Unit,
    onRead: (ReadLink) -> Unit,
) {
    val c = MaterialTheme.colorScheme
    val picture = strongsLabel(viewModel, tribe.picture)
    val ordinal = tribe.order
    // Order 0 marks an entry that is not numbered among the sons. It is indented by an extra 12 dp
    // and shown without a son number.
    Column(
        modifier = Modifier
            .padding(start = if (ordinal == 0) 12.dp else 0.dp, top = 10.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp)).background(c.surfaceContainerHigh)
            .padding(start = 12.dp, end = 12.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(modifier = Modifier.fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(top = 8.dp)
            .testTag("tribe:" + tribe.key),
            verticalAlignment = Alignment.CenterVertically) {
            if (!expanded) {
                Box(modifier = Modifier.size(44.dp).clip(RoundedCornerShape(10.dp))
                    .background(c.primary.copy(alpha = 0.14f)),
                    contentAlignment = Alignment.Center) {
                    if (picture != null) Image(picture, null,
                        modifier = Modifier.size(44.dp), contentScale = ContentScale.Crop)
                    else Text(tribe.name.take(1), color = c.primary,
                        style = MaterialTheme.typography.titleMedium)
                }
            }
            Column(modifier = Modifier.weight(1f)
                .padding(start = if (expanded) 0.dp else 10.dp)) {
                Text(tribe.name, fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleMedium)
                // For a numbered son the subtitle reads "Son 3 · <mother> · “<meaning>”". For
                // order 0 the son part is left out.
                Text(
                    if (ordinal > 0) tr("Son {0} · {1} · “{2}”", ordinal,
                        tribe.mother, tribe.meaning)
                    else tr("{0} · “{1}”", tribe.mother, tribe.meaning),
                    color = c.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Icon(if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = null, tint = c.outline)
        }
        val people = tribe.people
        val known = tribe.known
        if (!expanded) {
            // First sentence of the summary, ending in a single full stop.
            val summary = (if (known.isEmpty())
                people.substringBefore(". ").trimEnd('.') else known).trimEnd('.')
            // The summary comes from known when it is set, otherwise from the text of people
            // before its first ". ". Trailing dots are stripped, so exactly one full stop is added
            // back. "Fishermen. Sailors." becomes "Fishermen."
            Text(summary + ".",
                modifier = Modifier.padding(top = 6.dp),
                style = MaterialTheme.typography.bodyMedium)
        } else {
        if (picture != null) Image(picture, null, modifier = Modifier
            .padding(top = 8.dp).fillMaxWidth().height(130.dp)
            .clip(RoundedCornerShape(10.dp)), contentScale = ContentScale.Crop)
        val about = tribe.about
        if (about.isNotEmpty()) showAnnotatedText(about,
            Modifier.padding(top = 10.dp).testTag("tribeAbout"))
        val side = tribe.side
        // Side codes map to localized camp names. An unknown code gives "", which hides the camp
        // box.
        val camp = when (side) {
            "N" -> tr("North"); "S" -> tr("South"); "E" -> tr("East"); "W" -> tr("West")
            "C" -> tr("Round the tabernacle"); else -> ""
        }
        val atSinai = tribe.atSinai
        // The row appears when there is either a Sinai count or a camp. Each box takes an equal
        // share of the width, and IntrinsicSize.Min lets both fill the same height.
        if (atSinai > 0 || camp.isNotEmpty()) Row(
            Modifier.padding(top = 10.dp).fillMaxWidth().height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top) {
            // Levites (side "C") are labelled "Counted" rather than "Men of war". The delta is
            // later minus atSinai, which StatRow shows signed under the numbers.
            if (atSinai > 0) StatRow(c,
                if (side == "C") tr("Counted")
                else tr("Men of war"),
                tr("{0} → {1}", atSinai.formatNumber(),
                    tribe.later.formatNumber()),
                delta = tribe.later - atSinai,
                modifier = Modifier.weight(1f).fillMaxHeight().testTag("tribeNumbers"))
            if (camp.isNotEmpty()) StatRow(c, tr("Camp"), camp,
                delta = null,
                modifier = Modifier.weight(1f).fillMaxHeight())
        }
        // The tribe keyed "joseph" lists two tribes, so its land section gets a different title.
        val title = if (tribe.key == "joseph") tr("Two tribes")
            else tr("Land")
        val land = tribe.landShort
        // The short land text is used when set, falling back to the full land text.
        infoRow(title, land.ifEmpty { tribe.land }, c.onSurfaceVariant)
        infoRow(tr("Known for"), known.ifEmpty { people }, c.onSurfaceVariant)
        val shortNote = tribe.noteShort
        // The short note is preferred over the full note, and the section is skipped when both are
        // empty. Only note kind "christ" gets the Christ title and the primary colour.
        val note = shortNote.ifEmpty { tribe.note }
        val noteKind = tribe.noteKind
        if (note.isNotEmpty()) infoRow(
            if (noteKind == "christ") tr("Points to Christ") else tr("In the New Testament"),
            note,
            if (noteKind == "christ") c.primary else c.onSurfaceVariant)
        // Only one verse row of the tribe is open at a time.
        val read = remember(tribe.key) { mutableStateOf<String?>(null) }
        // The verse rows share read, remembered per tribe key. Opening one row closes the one that
        // was open, and switching tribe starts with all rows closed.
        Column(Modifier.padding(top = 10.dp),
            verticalArrangement = Arrangement.Top) {
            VerseRow(c, viewModel, read, "name", tr("His name"), tribe.named, null)
            VerseRow(c, viewModel, read, "jacob",
                if (ordinal == 0) tr("Jacob’s words") else tr("Jacob’s blessing"),
                tribe.jacob, null)
            // Moses' blessing is listed only for numbered sons. When it is missing, the row shows
            // "Not named" and cannot be opened.
            if (ordinal > 0) {
                val label = tr("Moses’ blessing")
                val moses = tribe.moses
                VerseRow(c, viewModel, read, "moses",
                    label, moses,
                    if (moses == null) tr("Not named") else null)
            }
            HorizontalDivider(color = c.outlineVariant.copy(alpha = 0.6f))
        }
        OfferingsTable(viewModel, tribe.read, onRead, tribe.az)
        FeedbackPrompt(viewModel,
            ItemState("tribes", tribe.key,
                tr("Tribes of Israel · {0}", tribe.name)))
        }
    }
}


/**
 * Draws a small labelled box with a value and, under it, an optional change figure.
 */
@Composable
fun StatRow(c: ColorScheme, label: String, value: String,
                    delta: Int?,
                    modifier: Modifier) {
    Column(modifier = modifier
        .clip(RoundedCornerShape(10.dp)).background(c.primary.copy(alpha = 0.10f))
        .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top) {
        Text(label.uppercase(), color = c.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall)
        Text(value, fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.titleSmall)
        // A null or zero delta shows nothing. Otherwise the sign is drawn as "+" or a true minus
        // before the absolute value, so -1,200 reads "−1,200" in red, and +400 reads "+400" in
        // green.
        if (delta != null && delta != 0) Text(
            text = (if (delta > 0) "+" else "−") + abs(delta).formatNumber(),
            color = if (delta < 0) Color(0xFFC0563F) else Color(0xFF3F8F5A),
            style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Draws one expandable verse row of a tribe card: a divider, the label and the reference, and the
 * quoted verse while the row is open.
 */
@Composable
fun VerseRow(
    c: ColorScheme, viewModel: BibleViewModel, read: MutableState<String?>, tag: String,
    label: String, link: ReadLink?, missing: String?,
) {
    // Nothing to show without a verse or a note on its absence.
    if (link == null && missing == null) return
    HorizontalDivider(color = c.outlineVariant.copy(alpha = 0.6f))
    // A row is open when the shared state holds its tag. Setting another tag closes it.
    val open = read.value == tag
    // Only rows with a link are clickable. A click sets read to this row's tag, or clears it when
    // this row was already open.
    Row(Modifier.fillMaxWidth()
        .let { base ->
            if (link != null)
                base.clickable { read.value = if (open) null else tag }
            else base
        }
        .padding(vertical = 10.dp).testTag("tribeVerse:$tag"),
        verticalAlignment = Alignment.CenterVertically) {
        Text(label, fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.width(8.dp))
        Text(link?.label ?: missing.orEmpty(),
            modifier = Modifier.weight(1f), color = c.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall)
        if (link != null) Icon(
            if (open) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
            contentDescription = null, tint = c.outline)
    }
    // The quote is shown only for an open row with a link, and QuoteText adds nothing until the
    // text has loaded.
    if (open && link != null)
        QuoteText(viewModel, link,
            Modifier.padding(bottom = 8.dp))
}

/**
 * Composes the tribes page: it loads tribes for the current language, keeps the selected tribe key
 * saved across recreation, and hands the list, its scroll state and the passage state to
 * tribeItems. Passages open in this page's popup.
 */
@Composable
fun TribesPage(vm: BibleViewModel, modifier: Modifier) {
    val langCode = Localization.language
    val tribesState = produceState(emptyList<Tribe>(), langCode) { value = vm.loadTribes() }
    LaunchedEffect(Unit) { }
    val selectedTribeState = rememberSaveable { mutableStateOf<String?>(null) }
    val dialogState = remember { mutableStateOf<ReadLink?>(null) }
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    PassagePopup.Show(vm, dialogState.value, vm.currentTranslation(), { dialogState.value = null }, { vm.openReader() })
    // Links inside tribe texts (showAnnotatedText) call showInfoDialog. This makes them set this
    // page's dialog state, which opens its popup.
    showInfoDialog = { dialogState.value = it }
    val localValue = MaterialTheme.colorScheme
    val root = modifier.testTag("tribesPage")

    LazyColumn(root, state = listState) {
        tribeItems(vm, localValue, tribesState, selectedTribeState, coroutineScope, listState, dialogState)
    }
}

/**
 * Toggles the selected tribe key. When bool is set and the tribe ends up selected, it scrolls to
 * the tribe's position in tribesState.
 */
fun toggleTribe(coroutineScope: CoroutineScope, selectedTribeState: MutableState<String?>, listState: LazyListState, tribesState: State<List<Tribe>>, tribe: String, bool: Boolean) {
    val current = selectedTribeState.value
    selectedTribeState.value = if (current == tribe) null else tribe
    // Deselecting never scrolls. The scroll runs in coroutineScope because animateScrollToItem
    // suspends.
    if (bool && selectedTribeState.value == tribe) {
        coroutineScope.launch {
            // The index is looked up inside the coroutine, so it uses the list as it is when the
            // coroutine runs. A key not in the list gives -1, and then no scroll happens.
            val index = tribesState.value.indexOfFirst { it.key == tribe }
            if (index >= 0) listState.animateScrollToItem(index)
        }
    }
}
}
