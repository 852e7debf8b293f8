/*
 * Draws the full-screen Explore list that the view model's openList names, and the pieces its
 * pages share: a passage popup, a feedback e-mail button, a bookmark toggle, and LazyListScope
 * builders for the tribes, names and offerings pages. ExploreList draws nothing while openList is
 * null, and both the system back gesture and the back arrow clear it. The list builders work
 * through state holders their pages pass in. Each page has a selected or expanded key that card
 * taps flip, and a ReadLink state that a card's passage callback sets. Bookmarks live in the
 * shared-preferences string set "exploreSaved", which is read when a key is first shown and
 * rewritten on every tap.
 */
package app.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.bible.GodName
import app.bible.ItemState
import app.bible.Offering
import app.bible.ReadLink
import app.bible.Tribe
import app.bible.ui.getLocalizedString
import kotlinx.coroutines.CoroutineScope
import java.net.URLEncoder

/**
 * The Explore list that the view model's openList names, over the screen: the section's title bar
 * (ComposeContentLambda kind 7) and its FeastScreens page (ContentDispatcher kinds 15 to 19).
 */
@Composable
fun ExploreList(vm: BibleViewModel) {
    // With no list open, the early return also skips the BackHandler below, so back presses only
    // reach this screen while a list shows.
    val id = vm.openList.value ?: return
    // Clearing openList makes the next composition return at the line above, which removes the
    // screen.
    BackHandler { vm.openList.value = null }
    Surface(Modifier.fillMaxSize().testTag("exploreList")) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton({ vm.openList.value = null }, Modifier.testTag("homeBack")) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, getLocalizedString("Back"))
                }
                // Any id other than the four named ones gets the feasts title, and the page choice
                // below falls back to the feasts page the same way, so the title and the page stay
                // paired.
                val t = when (id) {
                    "tribes" -> getLocalizedString("Tribes of Israel")
                    "kings" -> getLocalizedString("Kings of Israel and Judah")
                    "names" -> getLocalizedString("Names of God")
                    "offerings" -> getLocalizedString("Offerings and sacrifices")
                    else -> getLocalizedString("Feasts of Israel")
                }
                // weight(1f) gives the title the row's width left after the back button, cut to
                // one ellipsized line.
                Text(t, Modifier.weight(1f).padding(start = 4.dp), maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleLarge)
            }
            // Every page gets this one modifier, so all of them share the full size and 16 dp side
            // margins.
            val page = Modifier.fillMaxSize().padding(horizontal = 16.dp)
            when (id) {
                "tribes" -> FeastScreens.TribesPage(vm, page)
                "kings" -> FeastScreens.kingsPage(vm, page)
                "names" -> FeastScreens.namesPage(vm, page)
                "offerings" -> FeastScreens.offeringsPage(vm, page)
                else -> FeastScreens.FeastsPage(vm, page)
            }
        }
    }
}

/** A passage's text in a popup over an Explore page, in the Bible [version], with a way to read it in the reader. */
object PassagePopup {
    @Composable
    fun Show(vm: BibleViewModel, link: ReadLink?, version: String, onDismiss: () -> Unit, onOpen: () -> Unit) {
        // A null link draws nothing, so a caller shows or hides the popup through the link it
        // passes.
        link ?: return
        // text is null until passageText returns, and it is re-fetched whenever link or version
        // changes. It stays null if passageText gives null, and in both cases the fallback message
        // is shown.
        val text = produceState<String?>(null, link, version) { value = vm.passageText(link, version) }.value
        AlertDialog(
            onDismissRequest = onDismiss,
            modifier = Modifier.testTag("passagePopup"),
            title = { Text(link.label) },
            text = { Text(text ?: getLocalizedString("This passage isn't in this Bible."), style = MaterialTheme.typography.bodyLarge) },
            confirmButton = {
                TextButton({ onDismiss(); vm.openLink(link); onOpen() }, Modifier.testTag("passageOpen")) { Text(getLocalizedString("Read in the Bible")) }
            },
            dismissButton = { TextButton(onDismiss) { Text(getLocalizedString("Close")) } },
        )
    }
}

/** Asks for word of a mistake in [item], by e-mail with the item's title as the subject. */
@Composable
fun FeedbackPrompt(vm: BibleViewModel, item: ItemState) {
    // openUri can throw when nothing on the device handles the link; runCatching swallows that, so
    // the tap then does nothing.
    val uri = LocalUriHandler.current
    // URLEncoder writes spaces as "+", which is replaced with %20 for the mailto subject: "Tribe
    // of Dan" becomes "Tribe%20of%20Dan". A real "+" in the title is already encoded as %2B, so
    // the replace leaves it alone.
    TextButton(
        { runCatching { uri.openUri("mailto:support@app.example?subject=" + URLEncoder.encode(item.title, "UTF-8").replace("+", "%20")) } },
        Modifier.testTag("feedback:" + item.key),
    ) { Text(getLocalizedString("Tell us what\u2019s not right")) }
}

/** Keeps or forgets [item] among the saved Explore items (the settings' "exploreSaved"). */
@Composable
fun BookmarkButton(vm: BibleViewModel, item: ItemState) {
    // The key joins section and item key, for example "tribes" and "dan" give "tribes:dan", so
    // equal item keys in different sections are saved apart.
    val key = item.section + ":" + item.key
    // The flag is read once per key; after that, the click handler keeps it in step.
    val saved = remember(key) { mutableStateOf(key in vm.sharedPreferences.getStringSet("exploreSaved", emptySet())!!) }
    IconButton({
        // The set from getStringSet must not be changed in place, so a mutable copy is edited and
        // stored.
        val set = vm.sharedPreferences.getStringSet("exploreSaved", emptySet())!!.toMutableSet()
        // remove returns false when the key is absent, so this one line toggles: a present key is
        // removed and an absent one is added.
        if (!set.remove(key)) set.add(key)
        vm.sharedPreferences.edit().putStringSet("exploreSaved", set).apply()
        // Taken from the set just written, so the icon flips at once without reading the
        // preferences again.
        saved.value = key in set
    }, Modifier.testTag("bookmark:" + item.key)) {
        Icon(if (saved.value) Icons.Filled.Bookmark else Icons.Filled.BookmarkBorder, getLocalizedString("Save"))
    }
}

/** The tribes page: its header and Jacob's sons by mother, the census, the camp, then a card for each tribe. */
@OptIn(ExperimentalLayoutApi::class)
fun LazyListScope.tribeItems(
    vm: BibleViewModel, colors: ColorScheme, tribes: State<List<Tribe>>, selected: MutableState<String?>,
    scope: CoroutineScope, listState: LazyListState, dialog: MutableState<ReadLink?>,
) {
    // The header, family panel, census and camp layout form a single lazy item, scrolling as one
    // block above the tribe cards.
    item {
        FeastScreens.SectionHeader(vm, "doors/tribes.jpg", getLocalizedString("Jacob, whom God named Israel, had twelve sons by four mothers, and their families became the twelve tribes of Israel."))
        FeastScreens.QuoteText(vm, FeastScreens.verseWikiLink(vm, 1, 49, 28, 28))
        Text(getLocalizedString("Twelve sons, four mothers"), Modifier.padding(top = 16.dp, bottom = 6.dp), color = colors.onSurfaceVariant, style = MaterialTheme.typography.titleSmall)
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(colors.surfaceContainerHighest).padding(10.dp).testTag("tribesFamily")) {
            // Tribes with order 0 or less are left out of the family panel. groupBy keeps mothers
            // in order of first appearance and each mother's sons in list order.
            tribes.value.filter { it.order > 0 }.groupBy { it.mother }.forEach { (mother, sons) ->
                Text(mother, style = MaterialTheme.typography.labelMedium)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    sons.forEach { FeastScreens.tribeChip(selected, scope, tribes, listState, it.key) }
                }
            }
        }
        Column(Modifier.padding(top = 12.dp)) { FeastScreens.TribesCensus(tribes.value) }
        Column(Modifier.padding(top = 12.dp)) {
            // A camp key with no matching tribe is shown as the key itself.
            FeastScreens.campsLayout(tribes.value) { key ->
                Text(tribes.value.firstOrNull { it.key == key }?.name ?: key, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
    // Tribe keys become lazy item keys, and LazyColumn throws on a duplicate key, so they must be
    // unique. A card's passage callback puts its link in dialog.
    items(tribes.value, key = { it.key }) { tribe ->
        FeastScreens.TribeCard(vm, tribe, selected.value == tribe.key, {
            FeastScreens.toggleTribe(scope, selected, listState, tribes, tribe.key, false)
        }, { dialog.value = it })
    }
}

/** The names of God, each group under its heading; [rows] are keyed "g:<group>" and "n:<name>". */
fun LazyListScope.namesList(
    vm: BibleViewModel, colors: ColorScheme, names: State<List<GodName>>, expanded: MutableState<String?>,
    selected: MutableState<ReadLink?>, scope: CoroutineScope, rows: List<Pair<String, GodName?>>, listState: LazyListState,
) {
    // A row with a null name is a group heading, labelled by its key without "g:". All row keys
    // must be unique, since they key the lazy items.
    items(rows, key = { it.first }) { (key, name) ->
        if (name == null) {
            Text(key.removePrefix("g:"), Modifier.padding(top = 16.dp), color = colors.onSurfaceVariant, style = MaterialTheme.typography.titleMedium)
        } else {
            FeastScreens.NameCard(vm, name, expanded.value == name.key, {
                // Tapping the open card closes it, and tapping another opens that one instead, so
                // at most one name is expanded.
                expanded.value = if (expanded.value == name.key) null else name.key
            }, { selected.value = it })
        }
    }
}

/** The offerings by section, under the section's title; the five offerings are followed by who got what of each. */
fun LazyListScope.offeringsList(
    vm: BibleViewModel, colors: ColorScheme, offerings: State<List<Offering>>, sections: Map<String, String>,
    expanded: MutableState<String?>, selected: MutableState<ReadLink?>,
) {
    // Sections appear in the order they are first met, titled from sections, or by the raw section
    // id when it has no entry.
    offerings.value.groupBy { it.section }.forEach { (section, list) ->
        item { Text(sections[section] ?: section, Modifier.padding(top = 16.dp), color = colors.onSurfaceVariant, style = MaterialTheme.typography.titleMedium) }
        // Offering names key the lazy items, so they must be unique across all sections, not just
        // within one.
        items(list, key = { it.name }) { o ->
            FeastScreens.offeringCard(vm, o, expanded.value == o.name, {
                expanded.value = if (expanded.value == o.name) null else o.name
            }, { selected.value = it })
        }
        // Only the "five" section is followed by the table; the other sections end with their last
        // card.
        if (section == "five") item { Column(Modifier.padding(top = 12.dp)) { FeastScreens.OfferingsTable() } }
    }
}
