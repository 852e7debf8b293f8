package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bible.Bookmark
import app.bible.Feast
import app.bible.GodName
import app.bible.ReadLink
import app.bible.ui.getLocalizedString

val accentColor = Color(0xFF7FB069)

/** Opens the detail sheet of a feast; set while the feasts page is shown. */
lateinit var selectFeast: (Feast) -> Unit

@Composable
fun FeastsPage(vm: BibleViewModel, modifier: Modifier) {
    // The list starts empty and reloads whenever currentLanguage() changes, so feast text follows
    // the chosen language.
    val feasts by produceState(initialValue = emptyList<Feast>(), currentLanguage()) {
        value = vm.loadFeasts()
    }
    LaunchedEffect(Unit) { }
    // Only the id is kept, so at most one feast is expanded at a time, and it survives recreation
    // through rememberSaveable.
    var expandedFeast by rememberSaveable { mutableStateOf<String?>(null) }
    // The selected feast uses plain remember, so an open detail sheet is not restored after
    // recreation.
    var selectedFeast by remember { mutableStateOf<Feast?>(null) }

    FeastDetailSheet(
        vm,
        selectedFeast,
        vm.settings().language(),
        { selectedFeast = null },
        { vm.openReading() }
    )

    // This is reassigned on every recomposition so callers always reach this page's state. Calling
    // it before the page has composed once throws, because the property is lateinit.
    selectFeast = { selectedFeast = it }

    val groups = mapOf(
        "week" to getLocalizedString("Every week and month"),
        "spring" to getLocalizedString("Spring feasts"),
        "autumn" to getLocalizedString("Autumn feasts"),
        "later" to getLocalizedString("Added later"),
        "mourning" to getLocalizedString("Days of mourning"),
        "years" to getLocalizedString("Years of rest")
    )

    LazyColumn(modifier = modifier.testTag("feastsPage")) {
        // groupBy keeps the order in which groups and feasts first appear, so headers follow the
        // order that loadFeasts returns.
        feasts.groupBy { it.group }.forEach { (group, groupFeasts) ->
            item {
                // A group key missing from the map is shown as the raw key.
                Text(text = groups[group] ?: group, style = MaterialTheme.typography.titleMedium)
            }
            items(groupFeasts) { feast ->
                FeastItem(
                    vm,
                    feast,
                    expanded = expandedFeast == feast.id,
                    onToggle = { expandedFeast = if (expandedFeast == feast.id) null else feast.id },
                    onOpen = { selectedFeast = feast }
                )
            }
        }
    }
}

@Composable
private fun NameCard(
    viewModel: BibleViewModel,
    name: GodName,
    expanded: Boolean,
    onClick: () -> Unit,
    onOpen: (ReadLink) -> Unit
) {
    val colors = MaterialTheme.colorScheme
    // The image may be null. In that case the thumbnail shows the first letter of the name, and
    // the banner shows only the colored box.
    val image = strongsLabel(viewModel, imageName = name.image)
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
            // The small thumbnail is shown only when collapsed. When expanded, the large banner
            // below replaces it.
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
                        // take(1) on an empty or blank name yields an empty string rather than
                        // throwing.
                        Text(
                            text = name.name.trim().take(1),
                            color = colors.primary,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }
                }
            }
            // weight(1f) gives the text all leftover width so the chevron stays at the end. The
            // start gap is needed only next to the thumbnail.
            Column(modifier = Modifier.weight(1f).padding(start = if (expanded) 0.dp else 10.dp)) {
                Text(
                    text = name.name.trim(),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = getLocalizedString("{0} \u00b7 {1}", name.pronunciation, name.translation.trim()),
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Collapsed, the original script sits inline and is capped at 110dp so it cannot crowd
            // out the name.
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
                // The text is white over a picture for contrast, and the primary color on the
                // plain tinted box.
                NameCardLayout(
                    isAbba,
                    name,
                    28.sp,
                    if (image != null) Color.White else colors.primary,
                    Modifier.align(Alignment.BottomEnd).padding(end = 12.dp, bottom = 6.dp)
                )
            }
            QuoteText(viewModel, name.reference, Modifier.padding(top = 10.dp))
            Text(
                text = name.said,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodyMedium
            )
            // The section is skipped when meaning is empty. Only note "christ" switches both the
            // title and the primary color.
            if (name.meaning.isNotEmpty()) {
                val title = if (name.note == "christ") getLocalizedString("Points to Christ") else getLocalizedString("In the New Testament")
                val color = if (name.note != "christ") colors.onSurfaceVariant else colors.primary
                infoRow(title, name.meaning, color)
            }
            OfferingsTable(viewModel, name.verses, onOpen, name.versesTitle)
            // The bookmark is keyed by section "names" and the name's key, so bookmarking the same
            // name again refers to the same entry.
            BookmarkButton(
                viewModel,
                Bookmark("names", name.key, getLocalizedString("Names of God \u00b7 {0}", name.name))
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
    // Overriding LocalLayoutDirection changes only how this Text is aligned within its bounds. The
    // rest of the card keeps the app's direction.
    CompositionLocalProvider(LocalLayoutDirection provides if (leftToRight) LayoutDirection.Ltr else LayoutDirection.Rtl) {
        Text(text = name.original, modifier = modifier, color = color, fontSize = fontSize)
    }
}

@Composable
private fun SectionHeader(viewModel: BibleViewModel, title: String, subtitle: String) {
    val image = rememberPicture(viewModel, title, 1100)
    // The header picture is optional. Without it only the subtitle is shown.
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
