/*
 * Parses the map table from assets into BibleMap values, caches the list per language and answers
 * lookups by id, by book and chapter, or from an illustration link. findMap, getMapsAt and
 * resolveLink all go through loadMaps, so only the first call after a language change reads and
 * parses the asset.
 */
package app.bible

import android.content.Context
import kotlin.math.PI
import kotlin.math.cos

object MapLoader {

    @JvmField val cache = LocaleScopedCache()

    /**
     * Any exception, such as one short line or a non-numeric coordinate, turns the whole table
     * into an empty list, and that empty list is cached like a real result.
     */
    fun loadMaps(context: Context): List<BibleMap> {
        // As StudyDataSource kind 1 reads it: a table that can't be read gives no maps.
        @Suppress("UNCHECKED_CAST")
        return cache.getOrCompute { runCatching { parseMapData(context.assets.open("study/maps.tsv").bufferedReader().readLines()) }.getOrDefault(emptyList<BibleMap>()) } as List<BibleMap>
    }

    // Aspect ratio of the shown area, corrected for latitude and clamped to 1.3..1.8.
    fun computeScale(map: BibleMap, placeInMap: InTextMap):Float {
        // The values are south, west, north, east in degrees. For example, 31, 34, 33, 38 gives 4
        // * cos(32°) / 2 ≈ 1.70, while an area spanning equal degrees near 32° gives about 0.85
        // and is raised to 1.3.
        val coords = placeInMap.view ?: listOf<Float>(map.south,map.west,map.north,map.east)
        val a = coords[0]
        val b = coords[1]
        val c = coords[2]
        val d = coords[3]
        return ((d - b) * cos((a + c) / 2 * PI / 180).toFloat() / (c - a)).coerceIn(1.3f, 1.8f)

    }
    fun findMap(context: Context, assetOrId: String): BibleMap? =
        loadMaps(context).find { it.id == assetOrId }


    fun getMapsAt(context: Context, book:Int, chapter:Int): ArrayList<BibleMap> = loadMaps(context).filterTo(ArrayList()) { it.coversReference(book, chapter) }


    fun resolveLink(context: Context, p: Illustration): Pair<BibleMap, InTextMap>? {
        if (p.kind != "map") return null
        // p.file must hold exactly one '@', so "m@7" gives map id "m" and in-text number "7".
        val (assetOrId, mapId) = p.file.split('@').takeIf { it.size == 2 } ?: return null
        val map = findMap(context, assetOrId) ?: return null
        // The match is on the number's string form, so "07" would not find entry 7.
        val positionInMap = map.inText.firstOrNull() { it.verse.toString() == mapId } ?: return null
        return positionInMap.let { Pair(map, positionInMap) }
    }


    // Each "map" line starts a new map; the following place/route/region/text lines are added to it.
    // Lines before the first "map" line are ignored.
    fun parseMapData(tsv: List<String>) : ArrayList<BibleMap> {
        var mapList = ArrayList<BibleMap>()
        var mapHolder: BibleMap? = null

        for (line in tsv) {
            if (!line.isBlank() && !line.startsWith("#")) {
                val p = line.split('\t')
                when (p[0]) {
                    "map" -> {
                        // The previous map is finished here and once more after the loop, so each
                        // map is added once, in table order.
                        if (mapHolder != null) mapList.add(mapHolder)
                        val viewIndex = p[4].split(',').map(String::toFloat)
                        mapHolder = BibleMap(
                            p[1],
                            p[2],
                            p[3],
                            viewIndex[0], viewIndex[1],viewIndex[2], viewIndex[3],
                            p[5].split(',').mapNotNull {
                                // Each comma item is a pair of numbers separated by a space:
                                // "1001001 1001031" gives 1001001..1001031 and "5" gives 5..5. An
                                // item with any non-number, including an empty column, is dropped.
                                val l = it.split(' ').map { s -> s.toLongOrNull() ?: return@mapNotNull null }
                                LongRange(l[0],l.last())
                            },
                            emptyList(),
                            emptyList(),
                            emptyList(),
                            emptyList()
                        )
                    }
                    "place" -> if (mapHolder != null) {
                        val name = p[1]
                        val lat = p[2].toFloat()
                        val lng = p[3].toFloat()
                        mapHolder = mapHolder.copy(
                            places = mapHolder.places +
                                    MapPlace(name, lat, lng)
                        )
                    }
                    "route" -> if (mapHolder != null) {
                        val label = p[1]
                        val coords = p[2]
                        val points = p[3].split("; ").map { pair ->
                            val parts = pair.split(',')
                            // The last two fields are latitude and longitude and the rest is the
                            // name, so "A, B,32.0,35.2" keeps the name "A, B".
                            val name = parts.dropLast(2).joinToString(",")
                            MapPlace(
                                name,
                                parts[parts.size-2].toFloat(),
                                parts.last().toFloat()
                            )
                        }
                        mapHolder = mapHolder.copy(routes = mapHolder.routes + MapLine(label, coords, ArrayList(points)))
                    }
                    "region" -> if (mapHolder != null) {
                        val label = p[1]
                        val coords = p[2]
                        val points = p[3].split("; ").map {
                            val parts = it.split(',').map(String::toFloat)
                            MapPlace("", parts[0], parts[1])
                        }
                        mapHolder = mapHolder.copy(regions = mapHolder.regions + MapLine(label, coords, ArrayList(points)))
                    }
                    "text" -> if (mapHolder != null) {
                        // The fifth column is optional. When it is missing or blank there is no
                        // view, and computeScale uses the map's bounds instead.
                        val viewIndex = p.getOrNull(4)?.takeIf { !it.isNullOrBlank() }?.split(',')?.map(String::toFloat)
                        val verseNumber = p[1].toInt()
                        val verses = p[2].split("; ").filter{it.isNotBlank()}.toSet()
                        val text = p[3]

                        mapHolder = mapHolder.copy(
                            inText = mapHolder.inText + InTextMap(verseNumber, verses, text, viewIndex)
                        )
                    }
                }
            }
        }
        if (mapHolder != null) mapList.add(mapHolder)
        return mapList
    }
}
