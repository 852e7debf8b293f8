/*
 * Draws the interactive place map and its surrounding widgets in Jetpack Compose. showPlaceScreen
 * loads shapes, nearby places and place details from the view model asynchronously, keeps zoom and
 * center as float state for each place, and passes them to a Canvas. createPath turns coordinate
 * pairs into pixels through scaleX and scaleY, while drawPolygons and drawLabels take their
 * mapping as functions. drawLabels shares a list of occupied rectangles with its caller, so later
 * labels give way to earlier ones. The other composables toggle the modern-countries overlay, list
 * name entries and show an attributed place photo, and appendLinks rewrites passage references in
 * text as bracketed links.
 */
package app.ui2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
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
import app.bible.Attribution
import app.bible.CachedEntry
import app.bible.PackFiles
import app.bible.Passage
import app.bible.PassageParser
import app.bible.PlaceDetails
import app.bible.PlacePhotos
import app.bible.ui.getLocalizedString as tr
import app.ui.util.showImage

/**
 * Fixed map palette; MapPurple is also used, at lower alpha, for the dashed outlines and the
 * labels below.
 */
val MapPurple = Color(0xFF8E3B8E)
val MapPaleBlue = Color(0xFFDCE9F2)
val MapSand = Color(0xFFF1EADB)
val MapTaupe = Color(0xFFB9AE97)
val MapSkyBlue = Color(0xFF8DB4D3)
val MapRed = Color(0xFFC62828)

@Composable
fun showCountriesMap(vm: BibleViewModel) {
    // The cast assumes showModernCountries holds a Boolean; while it is true the button shows the
    // filled icon on primaryContainer, and each click writes the opposite value back through
    // setShowModernCountries.
    val expanded = vm.showModernCountries.value as Boolean
    val styles = if (expanded) {
        MaterialTheme.colorScheme.primaryContainer
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }
    val mapModifier = Modifier.testTag("modernCountries")

    SmallFloatingActionButton(
        onClick = { vm.setShowModernCountries(!expanded) },
        modifier = mapModifier,
        containerColor = styles
    ) {
        Icon(if (expanded) Icons.Filled.Place else Icons.Outlined.Place, contentDescription = null)
    }
}

@Composable
fun showNameView(vm: BibleViewModel, id: Long, modifier: Modifier) {
    // produceState restarts the load whenever id changes and holds null until vm.nameView returns,
    // which is what shows the loading text below.
    val nameView by produceState<Pair<CachedEntry, List<Any?>>?>(null, id) {
        value = vm.nameView(id)
    }
    val selected = remember { mutableStateOf<Passage?>(null) }
    val d = vm.currentPack().id()

    // downloadPack is composed before the loading check, so it takes part even while loading; it
    // gets the selected passage, the current pack id and a callback that resets the selection to
    // null.
    downloadPack(
        vm,
        selected.value,
        d,
        { selected.value = null }
    )
    val loaded = nameView
    if (loaded == null) {
        Text(tr("Loading…"), modifier)
        return
    }
    val (place, names) = loaded
    LazyColumn(modifier = modifier.testTag("nameView")) {
        // selected is the same state object that downloadPack reads above.
        nameItems(names, place, vm, selected)
    }
}

@Composable
fun showPlaceScreen(vm: BibleViewModel, place: CachedEntry, modifier: Modifier) {
    // Each produceState starts empty and fills in once its view model call returns; only details
    // is keyed, by place.name, so the other three load once while this composable stays in
    // composition.
    val shapes = produceState<MapShapes?>(null) { value = vm.mapShapes() }
    val nearbyPlaces = produceState<List<CachedEntry>>(emptyList()) { value = vm.nearbyPlaces() }
    val modernShapes = produceState<MapShapes?>(null) { value = vm.modernShapes() }
    val details = produceState<PlaceDetails?>(null, place.name) { value = vm.placeDetails(place) }

    // Without coordinates there is nothing to draw
    val lat = place.latitude ?: return
    val lng = place.longitude ?: return

    // Zoom starts at 3 and the center at the place itself; keying remember on place.id resets all
    // three when another place is shown, and fitMapTo may then move them once details arrive.
    val zoom = remember(place.id) { mutableFloatStateOf(3.0F) }
    val centerLat = remember(place.id) { mutableFloatStateOf(lat.toFloat()) }
    val centerLng = remember(place.id) { mutableFloatStateOf(lng.toFloat()) }

    LaunchedEffect(details.value) {
        fitMapTo(details.value, centerLat, centerLng, zoom)
    }
    val measurer = rememberTextMeasurer()

    Box(modifier.clip(RoundedCornerShape(12.dp))) {
        // The gesture handler restarts with place.id, so detectMapGestures always works on the
        // current place's state objects.
        val canvasModifier = Modifier
            .fillMaxWidth()
            .height(260.dp)
            .testTag("placeMap")
            .semantics { contentDescription = place.name }
            .pointerInput(place.id) { detectMapGestures(zoom, centerLat, centerLng) }

        Canvas(canvasModifier) {
            drawPlaceMap(
                lng,
                lat,
                measurer,
                place,
                vm,
                shapes.value,
                zoom,
                centerLat,
                centerLng,
                details.value,
                modernShapes.value,
                nearbyPlaces.value
            )
        }
        Column(
            modifier = Modifier.align(Alignment.TopEnd).padding(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The buttons double or halve the scale; from the starting zoom of 3, one press of +
            // gives 6 and a press of − then returns to 3.
            SmallFloatingActionButton(onClick = { zoom.floatValue *= 2f }) {
                Text("+")
            }
            SmallFloatingActionButton(onClick = { zoom.floatValue /= 2f }) {
                Text("−")
            }
            showCountriesMap(vm)
        }
    }
}

/**
 * Builds a polyline in screen pixels from points laid out as x, y pairs, so points needs an even
 * size of at least 2. For [10, 20, 30, 40, 50, 60] it moves to the projection of (10, 20) and
 * draws lines to (30, 40) and (50, 60).
 */
fun createPath(
    drawScope: DrawScope,
    xScale: Float,
    xCenter: MutableFloatState,
    yScale: Float,
    yCenter: MutableFloatState,
    points: FloatArray,
    close: Boolean
): Path {
    val path = Path()

    // points holds consecutive x, y pairs
    path.moveTo(
        x = scaleX(drawScope, xScale, xCenter, points[0]),
        y = scaleY(drawScope, yScale, yCenter, points[1])
    )

    // The progression starts at index 2 and advances one pair at a time; the guard below skips the
    // loop when it is empty, as for a size of 2, and the loop stops after the last pair.
    val progression = 2 until points.size step 2

    var current = progression.first
    val end = progression.last
    val step = progression.step

    if (step > 0 && current <= end || step < 0 && end <= current) while (true) {

        val x = scaleX(drawScope, xScale, xCenter, points[current])
        val y = scaleY(drawScope, yScale, yCenter, points[current + 1])

        path.lineTo(x, y)

        if (current == end) break
        current += step
    }

    // close adds a segment from the last point back to the first.
    if (close) path.close()
    return path
}

/**
 * Shifts by the center, scales, then offsets to the middle of the canvas; with center 35, scale 10
 * and width 400, a value of 36 lands at x = 210.
 */
fun scaleX(drawScope: DrawScope, scale: Float, center: MutableFloatState, value: Float): Float {
    val halfWidth = drawScope.size.width / 2
    return (value - center.floatValue) * scale + halfWidth
}

/**
 * Same mapping but subtracted from the middle, so larger coordinates move up the screen; with
 * maxCoordinate 31, zoomLevel 10 and height 260, a coordinate of 32 lands at y = 120.
 */
fun scaleY(drawScope: DrawScope, zoomLevel: Float, maxCoordinate: MutableFloatState, coordinate: Float): Float {
    val height = drawScope.size.height
    val halfHeight = height / 2
    val offset = (coordinate - maxCoordinate.floatValue) * zoomLevel
    return halfHeight - offset
}

@Composable
fun showPlacePhoto(vm: BibleViewModel, n: CachedEntry) {
    // Reading installedPacksVersion keys the remember below on it, so the file existence check is
    // repeated whenever the version changes.
    val version = vm.installedPacksVersion.intValue
    val photo = remember(n.name, version) {
        val context = vm.context
        // The photo map is loaded through PlacePhotos.cache and looked up by place name; the cast
        // assumes Attribution values.
        val photos = PlacePhotos.cache.get { PlacePhotos.load(context) } as Map<*, *>
        val attribution = photos[n.name] as Attribution?
        // Only offer a photo whose image file is available
        if (attribution != null && PackFiles.exists(context, attribution.image.fileName())) {
            attribution
        } else {
            null
        }
    }
    if (photo == null) return
    if (!vm.showPhotos()) return

    val uriHandler = LocalUriHandler.current
    val colModifier = Modifier
        .padding(bottom = 8.dp)
        .widthIn(max = 420.dp)
        .testTag("placePhoto")

    Column(colModifier) {
        val image = photo.image
        showImage(vm, image)
        // Blank parts are dropped before joining, so a caption with an empty credit gives the
        // caption alone, and two non-blank parts are joined with ". ".
        val captionText = listOf(image.caption, photo.credit)
            .filter { it.isNotBlank() }
            .joinToString(". ")

        val photoCaptionStyle = MaterialTheme.typography.bodySmall
        val captionColor = MaterialTheme.colorScheme.outline
        val carryModifier = Modifier.padding(top = 4.dp)

        var colClickModifier: Modifier = Modifier
        // Only a non-blank sourceUrl makes the caption clickable, and a click opens it with the
        // platform URI handler.
        if (photo.sourceUrl.isNotBlank()) {
            colClickModifier = Modifier.clickable { uriHandler.openUri(photo.sourceUrl) }
        }
        Text(
            text = captionText,
            modifier = carryModifier.then(colClickModifier),
            color = captionColor,
            style = photoCaptionStyle
        )
    }
}

/**
 * Strokes each outline as an open dashed line, 6 dp on and 4 dp off at 1.2 dp wide; onLat maps the
 * first value of each pair and onLon the second, and the results are used as x and y.
 */
fun DrawScope.drawPolygons(m: MapShapes, onLat: (Float) -> Float, onLon: (Float) -> Float) {
    val dashPattern = PathEffect.dashPathEffect(
        floatArrayOf(
            6.dp.toPx(),
            4.dp.toPx()
        )
    )

    val strokeV2 = Stroke(
        width = 1.2.dp.toPx(),
        pathEffect = dashPattern
    )

    for (point in m.outlines) {

        val path = Path()

        // The same pair walk as in createPath: start at the first pair, then draw a line to each
        // later pair; outlines are not closed.
        path.moveTo(onLat(point[0]), onLon(point[1]))

        // Line segments
        val progression = 2 until point.size step 2
        var i = progression.first
        val last = progression.last
        val step = progression.step

        if ((step > 0 && i <= last) || (step < 0 && last <= i)) {
            while (true) {
                val lng = point[i]
                val lat = point[i + 1]

                val x = onLat(lng)
                val y = onLon(lat)

                path.lineTo(x, y)

                if (i == last) break
                i += step
            }
        }

        drawPath(path, MapPurple.copy(alpha = 0.55f), style = strokeV2)
    }
}

/**
 * Draws each label uppercase and italic, centered on its projected point, in a greedy pass. A
 * label is skipped when its point is off the canvas or its box overlaps a rectangle already in
 * occupied. Each accepted box is added to occupied, so earlier labels win and the caller's list
 * carries over between calls.
 */
fun DrawScope.drawLabels(
    m: MapShapes,
    lat: (Float) -> Float,
    lon: (Float) -> Float,
    measurer: TextMeasurer,
    occupied: ArrayList<Rect>
) {

    val labelSize = 10.sp
    val labelColor = MapPurple.copy(alpha = 0.8f)

    val style = TextStyle(
        color = labelColor,
        fontSize = labelSize,
        fontStyle = FontStyle.Italic,
        letterSpacing = 1.sp
    )

    for (label in m.labels) {

        val name = label.first
        val pos = label.second
        val textSize = lat(pos[0])
        val textColor = lon(pos[1])

        // Off-screen culling
        if (textSize < 0f || textColor < 0f) continue
        if (textSize > size.width) continue
        if (textColor > size.height) continue

        // layout text
        val upper = name.uppercase()
        val layoutResult = measurer.measure(upper, style)

        val width = layoutResult.size.width.toFloat()
        val height = layoutResult.size.height.toFloat()

        // compute rect centered on position
        val left = textSize - width / 2f
        val top = textColor - height / 2f
        val pair = Offset(left, top)

        // For an anchor at (100, 50) and text measured at 40 by 12 px, the box spans 80 to 120
        // across and 44 to 56 down; only the anchor is culled, so a box can still extend past the
        // canvas edge.
        val labelRect = Rect(pair, Size(width, height))

        // simple collision check with existing labels
        if (occupied.isNotEmpty()) {
            val rect = labelRect
            if (occupied.any { existing -> existing.overlaps(rect) }) continue
        }

        // accept label and record it
        occupied.add(labelRect)

        drawText(layoutResult, topLeft = labelRect.topLeft)
    }
}

// Rewrites each passage reference found in text[from, to) as [[book-chapter|text]]
fun appendLinks(text: String, regex: List<*>, sb: StringBuilder, from: Int, to: Int) {
    // Hit offsets from PassageParser.find are relative to this substring, so from and to must be
    // valid indices into text.
    val s = text.substring(from, to)
    var last = 0

    val links = PassageParser.find(s, regex)

    for (hit in links) {

        // Copies the text between the previous hit and this one; hits must come in increasing,
        // non-overlapping order, because a start before last would throw.
        sb.append(s, last, hit.start)

        val b = hit.ref.book()
        val c = hit.ref.chapter()
        val e = s.substring(hit.start, hit.end)

        // For s = "see John 3:16 now" with a hit at 4 to 13, this writes "see " and then
        // [[book-3|John 3:16]] using the book() and chapter() values; the tail " now" is appended
        // after the loop.
        sb.append("[[${b}-${c}|${e}]]")
        last = hit.end
    }

    val s3 = s.substring(last)
    sb.append(s3)
}
