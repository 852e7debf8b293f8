/*
 * Builds a chapter's illustration list from its pictures, when the pictures pack is available,
 * plus map tiles whose verse codes fall in this chapter. Each tile moves to a verse no picture or
 * earlier tile holds, and the result is sorted by verse.
 */
package app.ui2

import app.bible.Illustration
import app.bible.Illustrations
import app.bible.MapLoader
import app.bible.PackManager
import app.bible.model.ChapterData
import kotlinx.coroutines.CoroutineScope

/**
 * Merges the chapter's pictures with map tiles placed on free verses.
 */
internal class MapTileBuilder(private val viewModel: BibleViewModel, private val book: Int, private val chapter: Int, private val tiles: ChapterData) {
    suspend fun build(scope: CoroutineScope): List<Illustration> {
        val db = viewModel.database
        val pic = PackManager.isAvailable(db, pack = "pictures")
        val list = if (pic) Illustrations.findIllustrations(db, book, chapter) else emptyList()
        val maxV = tiles.verses.maxOfOrNull { it.verse } ?: 1
        val used = list.map { it.verse }.toMutableSet()
        // Codes pack book, chapter and verse, so book 43 chapter 3 spans 43003000 to 43003999.
        val lo = chapter * 1000 + book * 1000000; val hi = lo + 999
        val maps = MapLoader.loadMaps(db)
        val out = ArrayList<Illustration>()
        maps.flatMap { m -> m.inText.filter { it.verse in lo..hi }.map { m to it } }
            .sortedBy { it.second.verse }
            .forEach { (m, t) ->
                val v = t.verse
                var vi = Illustration(v / 1000000, v / 1000 % 1000, v % 1000, v / 1000 % 1000, v % 1000, "map", "${m.id}@${v}",
                    m.title, t.caption, v / 1000 % 1000, v % 1000, (1100f / MapLoader.computeScale(m, t)).toInt(), folder = "maps")
                // Move the tile to the next verse not taken yet, up to the last verse
                var pos = vi.verse; while (pos in used && pos < maxV) { pos++; vi = vi.copy(verse = pos) }
                // Marking the verse taken makes later tiles skip it; with used {5, 6} and maxV 10,
                // a tile at 5 lands on 7.
                used += pos; out += vi
            }
        return (out + list).sortedBy { it.verse }
    }
}
