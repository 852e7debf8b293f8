package app.ui2

import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.bible.MapLoader
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bible.BibleMap
import app.bible.CachedEntry
import app.bible.InTextMap
import app.bible.MapShapes
import app.bible.PlaceDetails
import app.bible.PlacePhoto
import app.bible.PlacePhotos
import app.bible.ui.getLocalizedString as tr
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min

// The map pieces that app/ui2/MapScreenKt.kt and BibleMapContent.kt call, written plainly: places,
// routes, regions and shapes are drawn on a Canvas from their coordinates (there are no map tiles).
// MapScreenKt.kt stays out of the build (see README); these follow what it does.

private val MapPurple = Color(0xFF8E3B8E)
private val MapPaleBlue = Color(0xFFDCE9F2)
private val MapSand = Color(0xFFF1EADB)
private val MapTaupe = Color(0xFFB9AE97)
private val MapRed = Color(0xFFC62828)
private val MapInk = Color(0xFF5F5A50)

/** A colour such as "#C62828", or [fallback]. */
private fun mapColour(text: String, fallback: Color): Color =
    text.removePrefix("#").toLongOrNull(16)?.let { Color(0xFF000000 or it) } ?: fallback

/**
 * Draws a Bible map: its regions filled, its routes as lines, its places as dots with their names.
 * The view is the map's south–north, west–east box, corrected for latitude, times [zoom]; [offset]
 * and [scale] move its centre east and north, in degrees. The places of the in-text map in
 * [selectedVerse] and the place named in [highlightedVerse] are marked in red.
 */
class BibleMapDrawer(
    private val map: BibleMap,
    private val measurer: TextMeasurer,
    private val selectedVerse: MutableState<Any?>,
    private val highlightedVerse: MutableState<Any?>,
    private val repository: BibleViewModel,
    private val offset: MutableFloatState,
    private val scale: MutableFloatState,
    private val zoom: MutableFloatState,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        drawRect(MapSand)
        val midLat = (map.south + map.north) / 2
        val (stretch, perDegree) = mapScale(map, size.width, size.height, zoom.floatValue)
        val centreLon = (map.west + map.east) / 2 + offset.floatValue
        val centreLat = midLat + scale.floatValue
        val x = { lon: Float -> size.width / 2 + (lon - centreLon) * perDegree * stretch }
        val y = { lat: Float -> size.height / 2 - (lat - centreLat) * perDegree }
        val focus = (selectedVerse.value as? InTextMap)?.focus.orEmpty() + listOfNotNull(highlightedVerse.value as? String)
        for (region in map.regions) {
            val path = Path()
            region.places.forEachIndexed { i, p -> if (i == 0) path.moveTo(x(p.lon), y(p.lat)) else path.lineTo(x(p.lon), y(p.lat)) }
            path.close()
            val colour = mapColour(region.colour, MapTaupe)
            drawPath(path, colour.copy(alpha = 0.25f))
            drawPath(path, colour.copy(alpha = 0.7f), style = Stroke(1.dp.toPx()))
            val lon = region.places.map { it.lon }.average().toFloat()
            val lat = region.places.map { it.lat }.average().toFloat()
            val label = measurer.measure(region.label.uppercase(), TextStyle(color = colour, fontSize = 10.sp, fontStyle = FontStyle.Italic, letterSpacing = 1.sp))
            drawText(label, topLeft = Offset(x(lon) - label.size.width / 2, y(lat) - label.size.height / 2))
        }
        for (route in map.routes) {
            val path = Path()
            route.places.forEachIndexed { i, p -> if (i == 0) path.moveTo(x(p.lon), y(p.lat)) else path.lineTo(x(p.lon), y(p.lat)) }
            drawPath(path, mapColour(route.colour, MapRed), style = Stroke(2.5f.dp.toPx(), cap = StrokeCap.Round, pathEffect = PathEffect.dashPathEffect(floatArrayOf(8.dp.toPx(), 4.dp.toPx()))))
        }
        val taken = ArrayList<Rect>()
        for (place in map.places) {
            val centre = Offset(x(place.lon), y(place.lat))
            val marked = place.name in focus
            drawCircle(Color.White, (if (marked) 6f else 4.5f).dp.toPx(), centre)
            drawCircle(if (marked) MapRed else MapInk, (if (marked) 4 else 3).dp.toPx(), centre)
            val label = measurer.measure(place.name, TextStyle(color = if (marked) MapRed else MapInk, fontSize = 12.sp))
            val rect = Rect(Offset(centre.x + 6.dp.toPx(), centre.y - label.size.height / 2), Size(label.size.width.toFloat(), label.size.height.toFloat()))
            // A name that would cover one already drawn is left out; its dot stays.
            if (taken.any { it.overlaps(rect) }) continue
            taken.add(rect)
            drawText(label, topLeft = rect.topLeft)
        }
    }
}

/**
 * How a degree of longitude is squeezed at [map]'s middle latitude, and the pixels per degree of
 * latitude that fit the map in [width] by [height] at [zoom]: the drawer's scale and its drags'.
 */
private fun mapScale(map: BibleMap, width: Float, height: Float, zoom: Float): Pair<Float, Float> {
    val stretch = cos((map.south + map.north) / 2 * PI / 180).toFloat()
    return stretch to min(height / (map.north - map.south), width / ((map.east - map.west) * stretch)) * zoom
}

/** Drags move a Bible map and pinches zoom it, through the same states as its drawer. */
class MapGestureHandler(
    private val map: BibleMap,
    private val zoom: MutableFloatState,
    private val offset: MutableFloatState,
    private val scale: MutableFloatState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectTransformGestures { _, pan, gestureZoom, _ ->
        val (stretch, perDegree) = mapScale(map, size.width.toFloat(), size.height.toFloat(), zoom.floatValue)
        offset.floatValue -= pan.x / (perDegree * stretch)
        scale.floatValue += pan.y / perDegree
        zoom.floatValue = (zoom.floatValue * gestureZoom).coerceIn(0.5f, 16f)
    }
}

/** A map's zoom button: kind 0 zooms in, any other kind out. */
class ZoomAction(private val zoom: MutableFloatState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        zoom.floatValue = if (kind == 0) (zoom.floatValue * 1.5f).coerceAtMost(16f) else (zoom.floatValue / 1.5f).coerceAtLeast(0.5f)
    }
}

/** The faces of a map's zoom buttons. */
object BibleMapButtons {
    val zoomInContent: @Composable () -> Unit = { Text("+") }
    val zoomOutContent: @Composable () -> Unit = { Text("\u2212") }
}

/** The chapter being read, over a map. */
@Composable
fun ChapterLabel(vm: BibleViewModel) {
    val tab = vm.tabs.getOrNull(vm.activeTabIndex()) ?: return
    Text(
        vm.tabLabel(tab),
        Modifier.clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surface.copy(alpha = 0.85f)).padding(6.dp, 2.dp),
        style = MaterialTheme.typography.labelSmall,
    )
}

/** The button that shows or hides today's countries on a place's map, coloured while they show. */
@Composable
fun showCountriesMap(vm: BibleViewModel) {
    val expanded = vm.showModernCountries.value
    SmallFloatingActionButton(
        onClick = { vm.setShowModernCountries(!expanded) },
        modifier = Modifier.testTag("modernCountries"),
        containerColor = if (expanded) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
    ) {
        Icon(if (expanded) Icons.Filled.Place else Icons.Outlined.Place, tr("Show today's countries"))
    }
}

/**
 * A place's map: the Bible places' areas, the place's own shape, the places near it and, when
 * asked for, today's countries, centred on the place and fitted to its shape; drags and pinches
 * move and zoom it, as do its buttons.
 */
@Composable
fun showPlaceScreen(vm: BibleViewModel, place: CachedEntry, modifier: Modifier) {
    val shapes = produceState<MapShapes?>(null) { value = vm.mapShapes() }
    val nearbyPlaces = produceState<List<CachedEntry>>(emptyList()) { value = vm.nearbyPlaces() }
    val modernShapes = produceState<MapShapes?>(null) { value = vm.modernShapes() }
    val details = produceState<PlaceDetails?>(null, place.name) { value = vm.placeDetails(place) }
    // Without coordinates there is nothing to draw.
    val lat = place.latitude ?: return
    val lng = place.longitude ?: return
    val zoom = remember(place.id) { mutableFloatStateOf(3f) }
    val centerLat = remember(place.id) { mutableFloatStateOf(lat.toFloat()) }
    val centerLng = remember(place.id) { mutableFloatStateOf(lng.toFloat()) }
    LaunchedEffect(details.value) { fitMapTo(details.value, centerLat, centerLng, zoom) }
    val measurer = rememberTextMeasurer()
    Box(modifier.clip(RoundedCornerShape(12.dp))) {
        Canvas(
            Modifier.fillMaxWidth().height(260.dp).testTag("placeMap")
                .semantics { contentDescription = place.name }
                .pointerInput(place.id) { detectMapGestures(zoom, centerLat, centerLng) },
        ) {
            drawPlaceMap(place, measurer, shapes.value, details.value, if (vm.showModernCountries.value) modernShapes.value else null, nearbyPlaces.value, zoom, centerLat, centerLng)
        }
        Column(Modifier.align(Alignment.TopEnd).padding(6.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            SmallFloatingActionButton(onClick = { zoom.floatValue *= 2f }) { Text("+") }
            SmallFloatingActionButton(onClick = { zoom.floatValue /= 2f }) { Text("\u2212") }
            showCountriesMap(vm)
        }
    }
}

/** Screen pixels a degree at [zoom]. */
private fun DrawScope.perDegree(zoom: MutableFloatState) = zoom.floatValue * 30.dp.toPx()

/** Centres the view on the place's shape and zooms to fit it (at most zoom 3), once it is known. */
private fun fitMapTo(details: PlaceDetails?, centerLat: MutableFloatState, centerLng: MutableFloatState, zoom: MutableFloatState) {
    @Suppress("UNCHECKED_CAST")
    val points = (details?.shape?.items as? List<FloatArray>)?.flatMap { it.asIterable() } ?: return
    if (points.size < 2) return
    val lon = points.filterIndexed { i, _ -> i % 2 == 0 }
    val lat = points.filterIndexed { i, _ -> i % 2 == 1 }
    centerLng.floatValue = (lon.min() + lon.max()) / 2
    centerLat.floatValue = (lat.min() + lat.max()) / 2
    // The map is 260 dp tall at 30 dp a degree at zoom 1; the shape gets about 200 dp of it.
    val span = maxOf(lon.max() - lon.min(), lat.max() - lat.min(), 0.1f)
    zoom.floatValue = min(3f, 6.5f / span)
}

private suspend fun PointerInputScope.detectMapGestures(zoom: MutableFloatState, centerLat: MutableFloatState, centerLng: MutableFloatState) =
    detectTransformGestures { _, pan, gestureZoom, _ ->
        val perDegree = zoom.floatValue * 30.dp.toPx()
        centerLng.floatValue -= pan.x / perDegree
        centerLat.floatValue += pan.y / perDegree
        zoom.floatValue = (zoom.floatValue * gestureZoom).coerceIn(0.25f, 64f)
    }

private fun DrawScope.drawPlaceMap(
    place: CachedEntry,
    measurer: TextMeasurer,
    shapes: MapShapes?,
    details: PlaceDetails?,
    modern: MapShapes?,
    nearby: List<CachedEntry>,
    zoom: MutableFloatState,
    centerLat: MutableFloatState,
    centerLng: MutableFloatState,
) {
    val perDegree = perDegree(zoom)
    val x = { lon: Float -> (lon - centerLng.floatValue) * perDegree + size.width / 2 }
    val y = { lat: Float -> size.height / 2 - (lat - centerLat.floatValue) * perDegree }
    fun path(points: FloatArray, close: Boolean) = Path().apply {
        moveTo(x(points[0]), y(points[1]))
        for (i in 2 until points.size step 2) lineTo(x(points[i]), y(points[i + 1]))
        if (close) close()
    }
    drawRect(MapPaleBlue)
    shapes?.outlines?.forEach { drawPath(path(it, true), MapSand); drawPath(path(it, true), MapTaupe, style = Stroke(1.dp.toPx())) }
    @Suppress("UNCHECKED_CAST")
    (details?.shape?.items as? List<FloatArray>)?.forEach { points ->
        // A line (a river, a road) is drawn thick; an area faintly filled and outlined.
        if (details.shape.complete) drawPath(path(points, false), MapRed.copy(alpha = 0.75f), style = Stroke(2.5f.dp.toPx(), cap = StrokeCap.Round))
        else {
            drawPath(path(points, true), MapRed.copy(alpha = 0.12f))
            drawPath(path(points, true), MapRed.copy(alpha = 0.6f), style = Stroke(1.5f.dp.toPx()))
        }
    }
    val taken = ArrayList<Rect>()
    if (modern != null) {
        val dashed = Stroke(1.2f.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(6.dp.toPx(), 4.dp.toPx())))
        modern.outlines.forEach { drawPath(path(it, true), MapPurple.copy(alpha = 0.55f), style = dashed) }
        val style = TextStyle(color = MapPurple.copy(alpha = 0.8f), fontSize = 10.sp, fontStyle = FontStyle.Italic, letterSpacing = 1.sp)
        for ((name, at) in modern.labels) {
            val label = measurer.measure(name.uppercase(), style)
            val rect = Rect(Offset(x(at[0]) - label.size.width / 2, y(at[1]) - label.size.height / 2), Size(label.size.width.toFloat(), label.size.height.toFloat()))
            if (taken.any { it.overlaps(rect) }) continue
            taken.add(rect)
            drawText(label, topLeft = rect.topLeft)
        }
    }
    val cx = x(place.longitude!!.toFloat())
    val cy = y(place.latitude!!.toFloat())
    val own = measurer.measure(place.name, TextStyle(color = MapRed, fontSize = 15.sp))
    // The place's own label is kept first, so no other covers it.
    taken.add(0, Rect(Offset(cx + 9.dp.toPx(), cy - 10.dp.toPx()), Size(own.size.width.toFloat(), own.size.height.toFloat())))
    for (other in nearby) {
        if (other.name == place.name) continue
        val ox = x(other.longitude!!.toFloat())
        val oy = y(other.latitude!!.toFloat())
        if (ox < 0 || oy < 0 || ox > size.width || oy > size.height) continue
        drawCircle(MapInk, 2.5f.dp.toPx(), Offset(ox, oy))
        val label = measurer.measure(other.name, TextStyle(color = MapInk, fontSize = 11.sp))
        val rect = Rect(Offset(ox + 4.dp.toPx(), oy - 7.dp.toPx()), Size(label.size.width.toFloat(), label.size.height.toFloat()))
        if (taken.any { it.overlaps(rect) }) continue
        taken.add(rect)
        drawText(label, topLeft = rect.topLeft)
    }
    drawCircle(Color.White, 7.dp.toPx(), Offset(cx, cy))
    drawCircle(MapRed, 5.dp.toPx(), Offset(cx, cy))
    drawText(own, topLeft = Offset(cx + 9.dp.toPx(), cy - 10.dp.toPx()))
}

/**
 * A place's photo with its caption and credit, when photos are shown and its file is there; the
 * caption opens the photo's source, when it has one.
 */
@Composable
fun showPlacePhoto(vm: BibleViewModel, n: CachedEntry) {
    val version = vm.installedPacksVersion.intValue
    // Keyed on the installed packs, so that a pack just installed is looked in.
    val photo = remember(n.name, version) {
        @Suppress("UNCHECKED_CAST")
        val photos = PlacePhotos.cache.getOrCompute { PlacePhotos.load(vm.context) } as Map<String, PlacePhoto>
        photos[n.name]?.takeIf { p -> runCatching { vm.context.assets.open("places/" + p.file).close() }.isSuccess }
    }
    if (photo == null || !vm.showPhotos()) return
    val uriHandler = LocalUriHandler.current
    Column(Modifier.padding(bottom = 8.dp).widthIn(max = 420.dp).testTag("placePhoto")) {
        val bitmap = remember(photo.file) {
            runCatching { vm.context.assets.open("places/" + photo.file).use { BitmapFactory.decodeStream(it) }?.asImageBitmap() }.getOrNull()
        }
        if (bitmap != null) Image(bitmap, photo.caption, Modifier.fillMaxWidth().height(180.dp).clip(RoundedCornerShape(8.dp)), contentScale = androidx.compose.ui.layout.ContentScale.Crop)
        // Blank parts are left out.
        val caption = listOf(photo.caption, photo.credit).filter { it.isNotBlank() }.joinToString(". ")
        Text(
            caption,
            Modifier.padding(top = 4.dp).then(if (photo.sourceUrl.isNotBlank()) Modifier.clickable { uriHandler.openUri(photo.sourceUrl) } else Modifier),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The in-text map tiles after verse [verse] of [chapter] (MapTileBuilder's "map" pictures): the
 * map drawn over the part its passage shows, with its places marked, and its caption; a tap opens
 * the map in the maps panel.
 */
@Composable
fun MapTiles(viewModel: BibleViewModel, chapter: app.bible.model.ChapterData, verse: Int) {
    val id = chapter.book * 1000000 + chapter.chapter * 1000 + verse
    val tiles = remember(id) { MapLoader.loadMaps(viewModel.context).flatMap { m -> m.inText.filter { it.verse == id }.map { m to it } } }
    val measurer = rememberTextMeasurer()
    for ((map, text) in tiles) {
        val view = text.view?.takeIf { it.size == 4 }
        val shown = if (view == null) map else map.copy(south = view[0], west = view[1], north = view[2], east = view[3])
        val drawer = remember(map, text) {
            BibleMapDrawer(shown, measurer, mutableStateOf(text), mutableStateOf(null), viewModel, mutableFloatStateOf(0f), mutableFloatStateOf(0f), mutableFloatStateOf(1f))
        }
        Column(
            Modifier.padding(vertical = 8.dp).widthIn(max = 480.dp).clip(RoundedCornerShape(12.dp))
                .clickable { ItemTitleSetter(viewModel, map, 0).invoke() }.testTag("mapTile:" + map.id)
        ) {
            Canvas(Modifier.fillMaxWidth().aspectRatio(MapLoader.computeScale(map, text)).semantics { contentDescription = map.title }, onDraw = drawer)
            Text(
                buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(map.title) }
                    append(tr("   {0}   Tap to open the map.", text.caption))
                },
                Modifier.padding(8.dp),
                color = Color(0xFF8A7A62),
                fontStyle = FontStyle.Italic,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
