package app.bible

import android.content.Context

/** A place of the maps, with where it lies (degrees north and east). */
class CachedEntry(val id: Long, val name: String, val latitude: Double?, val longitude: Double?)

/** Outlines as flat longitude, latitude pairs, and labels with the point each is centred on. */
class MapShapes(val outlines: List<FloatArray>, val labels: List<Pair<String, FloatArray>>)

/** What the place screen draws and says of a place: its own shape (a line is complete), and where it is today. */
class PlaceDetails(val shape: ParsedResult?, val today: String?)

/** A place's photo: its file under places/, its caption, credit and source. */
class PlacePhoto(val file: String, val caption: String, val credit: String, val sourceUrl: String)

/**
 * study/placeshapes.tsv: key, kind (area, line or country) and its parts, each "lon,lat lon,lat ..."
 * with parts joined by "|". A country is one of today's countries; the others are Bible places'
 * shapes, found by their key (the place's name in lower case).
 */
object PlaceShapes {
    class Shape(val key: String, val kind: String, val parts: List<FloatArray>)

    private val cache = LocaleScopedCache()

    @Suppress("UNCHECKED_CAST")
    fun load(context: Context): List<Shape> = cache.getOrCompute {
        runCatching { parse(context.assets.open("study/placeshapes.tsv").bufferedReader().readLines()) }.getOrDefault(emptyList())
    } as List<Shape>

    /** Comments, short lines and unreadable points are skipped. */
    fun parse(lines: List<String>): List<Shape> = lines.filter { it.isNotBlank() && !it.startsWith("#") }.mapNotNull { line ->
        val f = line.split('\t')
        if (f.size < 3) return@mapNotNull null
        val parts = f[2].split('|').map { part ->
            part.trim().split(' ').filter { it.isNotBlank() }.flatMap { it.split(',') }.mapNotNull { it.toFloatOrNull() }.toFloatArray()
        }.filter { it.size >= 2 && it.size % 2 == 0 }
        Shape(f[0], f[1], parts).takeIf { parts.isNotEmpty() }
    }

    /** The shapes of [kind] as outlines, each labelled at the middle of its points. */
    fun shapes(context: Context, kind: String): MapShapes {
        val shapes = load(context).filter { it.kind == kind }
        return MapShapes(shapes.flatMap { it.parts }, shapes.map { s ->
            val all = s.parts.flatMap { it.asIterable() }
            val lon = all.filterIndexed { i, _ -> i % 2 == 0 }
            val lat = all.filterIndexed { i, _ -> i % 2 == 1 }
            s.key to floatArrayOf((lon.min() + lon.max()) / 2, (lat.min() + lat.max()) / 2)
        })
    }
}

/** study/placephotos.tsv: place name, file, caption, credit and source address, read once a language. */
object PlacePhotos {
    val cache = LocaleScopedCache()

    fun load(context: Context): Map<String, PlacePhoto> = runCatching {
        context.assets.open("study/placephotos.tsv").bufferedReader().readLines()
            .filter { it.isNotBlank() && !it.startsWith("#") }
            .mapNotNull { line ->
                val f = line.split('\t')
                if (f.size < 2) null else f[0] to PlacePhoto(f[1], f.getOrElse(2) { "" }, f.getOrElse(3) { "" }, f.getOrElse(4) { "" })
            }.toMap()
    }.getOrDefault(emptyMap())
}

/** study/placestoday.tsv: a place's name, and where it is today. */
object PlacesToday {
    private val cache = LocaleScopedCache()

    @Suppress("UNCHECKED_CAST")
    fun load(context: Context): Map<String, String> = cache.getOrCompute {
        runCatching {
            context.assets.open("study/placestoday.tsv").bufferedReader().readLines().mapNotNull { line ->
                val f = line.split('\t', limit = 2)
                if (f.size == 2 && !line.startsWith("#")) f[0] to f[1] else null
            }.toMap()
        }.getOrDefault(emptyMap<String, String>())
    } as Map<String, String>
}
