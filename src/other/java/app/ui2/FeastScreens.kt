package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bible.Feast
import app.bible.ReadLink
import app.bible.Tribe
import app.bible.Illustrations
import app.bible.UserIllustrations
import app.bible.TextSplitter
import app.bible.UsageTracker
import app.bible.ui.BibleComposables
import app.ui.getDoorImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.abs

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var listener: (Any?) -> Unit

val accentColor = Color(0xFF7FB069)
val mixedColor  = Color(0xFFE0B050)
val badColor    = Color(0xFFD9644F)

@Composable
fun HebrewMonthGrid(feasts: List<Feast>) {
    val months = listOf("Nisan", "Iyyar", "Sivan", "Tammuz",
               "Av", "Elul", "Tishri", "Cheshvan",
               "Kislev", "Tevet", "Shevat", "Adar")
            .map { BibleComposables.getLocalizedString(it) }
    val ta = MaterialTheme.colorScheme
    Column(
        modifier = Modifier.padding(top = 8.dp).testTag("feastYear"),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The twelve months are laid out as two rows of six.
        for (row in 0 until 2) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                for (col in 0 until 6) {
                    // Months are counted 0-based, with Nisan as 0. A feast whose month falls
                    // outside 0..11 is never counted in any cell.
                    val monthNum = row * 6 + col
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

fun onNameSelected(
    scope: CoroutineScope,
    selectedName: MutableState<String?>,
    tribes: List<Tribe>,
    listState: LazyListState,
    key: String,
    isChip: Boolean
) {
    // Tapping the already selected key clears the selection; any other key replaces it.
    selectedName.value = if (selectedName.value == key) null else key
    // Tracking and scrolling run only when a name was just selected, never when it was cleared.
    if (selectedName.value == key) {
        UsageTracker.instance.trackEvent("Name of God opened", mapOf("name" to key))
    }
    if (isChip && selectedName.value == key) {
        // The tribe's position in the list is looked up when the click happens, not when the chip
        // was drawn.
        scope.launch { listState.animateScrollToItem(tribes.indexOfFirst { it.key == key }) }
    }
}

@Composable
fun tribeChip(
    selectedName: MutableState<String?>,
    scope: CoroutineScope,
    tribes: MutableState<List<Tribe>>,
    listState: LazyListState,
    key: String
) {
    // No chip is drawn when the key matches no tribe in the list at composition time.
    val tribe = tribes.value.firstOrNull { it.key == key } ?: return
    val isSelected = selectedName.value == key
    FilterChip(
        selected = isSelected,
        onClick = remember(selectedName, scope, tribes, key, listState) { { onNameSelected(scope, selectedName, tribes.value, listState, key, true) } },
        label = { Text(tribe.key) },
        modifier = Modifier.testTag("tribeChip:${key}")
    )
}

fun String.toUpperCaseRoot(): String {
    // Locale.ROOT keeps casing independent of the device locale, so a Turkish locale does not turn
    // "i" into a dotted capital.
    return uppercase(Locale.ROOT)
}

fun Int.formatNumber(): String {
    val sep = ","
    // Digits are grouped from the right by reversing, chunking by three, then reversing back. For
    // example, 1234567 becomes "7654321", then "765,432,1", then "1,234,567". The sign is added
    // after grouping, so -1234 gives "-1,234".
    val digits = abs(this).toString().reversed().chunked(3).joinToString(sep).reversed()
    return if (this < 0) "-$digits" else digits
}

@Composable
fun strongsLabel(pj1: BibleViewModel, strong: String = "", user: String = ""): ImageBitmap? {
    val font = pj1.fontScale.intValue
    val path = remember(strong, user, font) {
        // A strong value takes precedence over user, and with neither set the path is null.
        if (strong.isNotEmpty()) {
            Illustrations.load(pj1.locations, strong)?.imagePath()
        } else if (user.isNotEmpty()) {
            UserIllustrations.instance.load(pj1.locations, user)?.imagePath()
        } else {
            null
        }
    }
    return getDoorImage(700, pj1, path)
}

// Verse ids are encoded as book * 1_000_000 + chapter * 1_000 + verse
fun verseWikiLink(pj1: BibleViewModel , book: Int, chapter: Int, startVerse: Int, endVerse: Int): ReadLink? {
    val startId = book * 1_000_000 + chapter * 1_000 + startVerse
    // The end id reuses the start's book and chapter and swaps only the verse, so book 1, chapter
    // 2, verses 3 to 5 gives 1002003 to 1002005. This holds only while chapter and verse each stay
    // below 1000.
    val endId   = startId - startVerse + endVerse
    val bookName = pj1.bookName(book)
    // An en dash range is added only for multi-verse spans, giving a label like "Name 2:3–5"; a
    // single verse shows just "Name 2:3".
    val range = if (endVerse != startVerse) "–$endVerse" else ""
    val markup = "[[$startId-$endId|$bookName $chapter:$startVerse$range]]"
    // The first split word is taken as the link, and the result is null when the markup splits
    // into nothing.
    return TextSplitter.splitWords(markup).firstOrNull() as ReadLink?
}

/**
 * Any char other than 'g' or 'm' maps to the bad colour.
 */
fun Char.colorFor(): Color = when (this) {
    'g'  -> accentColor
    'm'  -> mixedColor
    else -> badColor
}

/**
 * Any char other than 'g' or 'm' maps to the "Bad" label, matching colorFor.
 */
fun Char.labelFor(): String = when (this) {
    'g'  -> BibleComposables.getLocalizedString("Good")
    'm'  -> BibleComposables.getLocalizedString("Mixed")
    else -> BibleComposables.getLocalizedString("Bad")
}

/** Produces the text for [ref] in the active version and translation; null while loading or when [ref] is null. */
@Composable
fun bibleVersionLabel(pj1: BibleViewModel , ref: ReadLink?): String? {
    val ref = ref ?: return null
    val currentStrongsVersion = pj1.activeVersion().versionName()
    // Falls back to "KJV" when no translation is current.
    val currentLang = BibleViewModel.currentTranslation() ?: "KJV"
    // The lookup restarts whenever the ref, version or language changes. The value stays null
    // until verseAt returns.
    val inlinedValue = produceState<String?>(null, ref, currentStrongsVersion, currentLang) {
        value = pj1.verseAt(ref, currentLang, currentStrongsVersion)
    }.value
    return inlinedValue
}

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
        campSection(tribes, ta, "N", BibleComposables.getLocalizedString("North"), expanded = true, tribeName = tribeName)

        // West, the tabernacle and East each take an equal third of the row, placing the
        // tabernacle at the centre of the camp.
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
    // Side codes must match Tribe.side exactly. Tribes whose side is not one of N, W, E or S
    // appear in no section.
    val sectionTribes = tribes.filter { it.side == side }
    // An empty side shows a total of 0.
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
        // Expanded sections wrap names horizontally. Collapsed ones stack them in this column so
        // they fit the narrow one-third-width slot.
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
