/*
 * The maps panel chooses one of three views from view-model state: a place's details when a place
 * is selected, else the selected map, else the list of maps. The maps load off the main thread,
 * and until they arrive only a progress indicator shows. The back buttons clear the selection with
 * selectMap(null) or openPlace(null), and the panel then recomposes into the matching view.
 * Because the place is checked before the map, an open place covers the map view until it is
 * closed.
 */
package app.panels

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.bible.BibleMap
import app.bible.CachedEntry
import app.bible.PlaceDetails
import app.bible.ui.getLocalizedString as tr
import app.ui2.BibleMapContent
import app.ui2.BibleViewModel
import app.ui2.StringAction
import app.ui2.showPlacePhoto
import app.ui2.showPlaceScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The maps panel: the maps of the chapter being read, then all maps; a map with its places; a
 * place's photo, map and where it is today ([BibleViewModel.selectedMap], [BibleViewModel.selectedPlace]).
 */
@Composable
fun MapsPanel(viewModel: BibleViewModel) {
    // With no keys, produceState loads the maps once while the panel stays composed. Null means
    // they are still loading.
    val maps by produceState<List<BibleMap>?>(null) { value = withContext(Dispatchers.IO) { viewModel.maps() } }
    // The early return shows only the indicator until the maps arrive. An empty list still goes on
    // to the list view.
    val all = maps ?: return CircularProgressIndicator(Modifier.padding(16.dp))
    val place = viewModel.selectedPlace.value
    // A selected map id that matches no loaded map gives null, so the list shows instead.
    val map = all.firstOrNull { it.id == viewModel.selectedMap.value }
    when {
        // If selectedMap is still set when the place is closed, the panel falls back to that map.
        place != null -> PlaceDetail(viewModel, place, all)
        map != null -> MapView(viewModel, map)
        else -> MapList(viewModel, all)
    }
}

@Composable
private fun BackHeader(tag: String, title: String, onBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, modifier = Modifier.testTag(tag)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = tr("Back"))
        }
        Text(title, style = MaterialTheme.typography.titleLarge)
    }
}

@Composable
private fun MapRow(viewModel: BibleViewModel, map: BibleMap) {
    // The whole row is the tap target. The tag carries the map id so a given map can be found.
    Column(Modifier.fillMaxWidth().clickable { StringAction(viewModel, map, 0).invoke() }.padding(vertical = 8.dp).testTag("map:" + map.id)) {
        Text(map.title, style = MaterialTheme.typography.titleSmall)
        if (map.note.isNotBlank()) Text(map.note, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
    }
}

/** The maps of the chapter being read, then the others. */
@Composable
private fun MapList(viewModel: BibleViewModel, all: List<BibleMap>) {
    val tab = viewModel.tabs.getOrNull(viewModel.activeTabIndex())
    // With no active tab no map counts as the chapter's, so every map goes under the "Bible maps"
    // heading.
    val here = if (tab == null) emptyList() else all.filter { it.coversReference(tab.book.intValue, tab.chapter.intValue) }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("mapList")) {
        if (tab != null && here.isNotEmpty()) {
            item { Text(tr("Maps for {0}", viewModel.tabLabel(tab)), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.labelLarge) }
            items(here) { MapRow(viewModel, it) }
        }
        item { Text(if (here.isEmpty()) tr("Bible maps") else tr("All maps"), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.labelLarge) }
        // Subtracting the set leaves out the chapter's maps so none is listed twice. The rest keep
        // their order in all.
        items(all - here.toSet()) { MapRow(viewModel, it) }
        // The heading above still shows, with this message under it.
        if (all.isEmpty()) item { Text(tr("No maps here yet."), color = MaterialTheme.colorScheme.onSurfaceVariant) }
    }
}

/**
 * This overloads the CachedEntry name with an (Int, MapPlace) signature. It uses the place's index
 * as the id and converts lat and lon to Double.
 */
private fun CachedEntry(index: Int, place: app.bible.MapPlace) = CachedEntry(index.toLong(), place.name, place.lat.toDouble(), place.lon.toDouble())

/** A map, what it shows in the chapters it covers, and its places, each of which opens. */
@Composable
private fun MapView(viewModel: BibleViewModel, map: BibleMap) {
    // These states are keyed on map.id, so zoom, pan, scale and both selections reset when another
    // map opens. They stay the same while one map stays open.
    val zoom = remember(map.id) { mutableFloatStateOf(1f) }
    val offset = remember(map.id) { mutableFloatStateOf(0f) }
    val scale = remember(map.id) { mutableFloatStateOf(0f) }
    val selected = remember(map.id) { mutableStateOf<Any?>(null) }
    val highlighted = remember(map.id) { mutableStateOf<Any?>(null) }
    val measurer = rememberTextMeasurer()
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("mapView")) {
        item { BackHeader("mapBack", map.title) { viewModel.selectMap(null) } }
        if (map.note.isNotBlank()) item { Text(map.note, Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.bodyMedium) }
        // BibleMapContent gets the same selected and highlighted states that the passage and place
        // rows below set.
        item { BoxWithConstraints { BibleMapContent(1.5f, 240f, map, zoom, offset, scale, selected, highlighted, viewModel, measurer) } }
        if (map.inText.isNotEmpty()) item { Text(tr("In the text"), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.labelLarge) }
        items(map.inText) { t ->
            // A passage's view marks its places on the map and opens the verse.
            Text(
                viewModel.verseRangeLabel(t.verse, t.verse) + " \u00b7 " + t.caption,
                Modifier.fillMaxWidth().clickable {
                    // Selected holds the in-text entry itself. Rows compare against it by equality
                    // to colour the chosen one with the primary colour.
                    selected.value = t
                    // Verse ids pack book × 1,000,000 + chapter × 1,000 + verse. For example,
                    // 43003016 gives book 43, chapter 3, verse 16.
                    viewModel.openVerse(t.verse / 1000000, t.verse / 1000 % 1000, t.verse % 1000)
                }.padding(vertical = 6.dp).testTag("mapText:" + t.verse),
                color = if (selected.value == t) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            )
        }
        item { Text(tr("Places"), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.labelLarge) }
        // withIndex pairs each place with its position in map.places, and that index becomes the
        // entry's id.
        items(map.places.withIndex().toList()) { (i, p) ->
            Text(p.name, Modifier.fillMaxWidth().clickable {
                // Highlighted holds the place's name, not its entry, and it is set before the
                // place opens.
                highlighted.value = p.name
                viewModel.openPlace(CachedEntry(i, p))
            }.padding(vertical = 6.dp).testTag("mapPlace:" + p.name))
        }
    }
}

/** A place: its photo, its map, where it is today, the maps that show it and its A–Z entry. */
@Composable
private fun PlaceDetail(viewModel: BibleViewModel, place: CachedEntry, all: List<BibleMap>) {
    // Keyed on the place name, the details reset to null when another place opens, so an earlier
    // place's "Today" line does not linger.
    val details by produceState<PlaceDetails?>(null, place.name) { value = viewModel.placeDetails(place) }
    // The A–Z lookup runs on the IO dispatcher. It counts only an exact name match, and until it
    // finishes the button stays hidden.
    val inAz by produceState(false, place.name) { value = withContext(Dispatchers.IO) { viewModel.azNames(place.name).any { it.name == place.name } } }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp).testTag("placeDetail")) {
        item { BackHeader("placeBack", place.name) { viewModel.openPlace(null) } }
        item { showPlacePhoto(viewModel, place) }
        item { showPlaceScreen(viewModel, place, Modifier.padding(vertical = 8.dp)) }
        // The "Today" line appears only once the details have loaded and carry a non-null today.
        details?.today?.let { today -> item { Text(tr("Today: {0}", today), Modifier.testTag("placeToday"), style = MaterialTheme.typography.bodyMedium) } }
        // A map counts when any of its places has exactly this name.
        val maps = all.filter { m -> m.places.any { it.name == place.name } }
        if (maps.isNotEmpty()) item { Text(tr("On the maps"), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.labelLarge) }
        items(maps) { MapRow(viewModel, it) }
        if (inAz) item {
            TextButton(onClick = { viewModel.openAzByName(place.name) }, modifier = Modifier.testTag("placeAz")) { Text(tr("Open in the Bible A\u2013Z")) }
        }
    }
}
