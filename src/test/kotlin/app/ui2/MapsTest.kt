/*
 * Tests Bible maps in two ways. One walks through the screen: a map tile in Matthew 2 opens its
 * map, which can be zoomed and opens a place page with its own map, then goes back. The other
 * feeds MapLoader.parseMapData tab-separated lines and checks how each line joins the map above
 * it: places, routes, in-text captions and regions. It also checks which chapters a map's passages
 * cover.
 */
package app.ui2

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import app.bible.MapLoader
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MapsTest {
    @Test
    fun aMapTileInTheTextOpensTheMapAndAPlace() = runOnScreen { screen ->
        screen.openReader()
        // The map tiles belong to Matthew 2, so the reader moves on from chapter 1 first.
        screen.command("tap nextChapter")
        screen.command("tap mapTile:early-years")
        assertTrue(screen.shows("From Bethlehem to Egypt, and home to Nazareth"))
        assertTrue(screen.shows("Joseph takes the child and his mother to Egypt"))
        screen.command("tap mapZoomIn")
        screen.command("tap mapZoomOut")
        screen.command("tap mapPlace:Bethlehem")
        assertTrue(screen.shows("Today: A town a few miles south of Jerusalem"))
        assertTrue(screen.shows("Terraced hills near Bethlehem. Placeholder picture"))
        screen.find("placeMap")
        // placeAz is checked by counting matching nodes, so more than one match still passes.
        assertTrue(screen.ui.onAllNodes(hasTestTag("placeAz")).fetchSemanticsNodes().isNotEmpty())
        screen.command("tap placeBack")
        screen.command("tap mapBack")
        assertTrue(screen.shows("Maps for Matthew 2"))
    }

    @Test
    fun mapLinesGoToTheMapAboveThemAndPassagesCoverChapters() {
        // A place before any map line belongs to no map and is dropped. A route's stops are
        // "name,lat,lon" joined by "; ", and the name may itself hold commas, as in "Beth, the
        // town". The comment line is skipped. The text line's blank focus entries are dropped. The
        // region comes after map b, so it goes to b.
        val maps = MapLoader.parseMapData(
            listOf(
                "place\tOrphan\t1\t2",
                "map\ta\tA\tnote\t30,34,33,36\t40002001 40002023,43001019",
                "place\tBethlehem\t31.7\t35.2",
                "route\tOut, and back\t#C62828\tBeth, the town,31.7,35.2; Egypt,30.0,31.2",
                "# a comment",
                "text\t40002001\tBethlehem; \tCaption\t",
                "map\tb\tB\t\t31,35,32,36\tnone",
                "region\tJudea\t#8D6E63\t31.3,34.8; 31.9,34.9",
            )
        )
        assertEquals(listOf("a", "b"), maps.map { it.id })
        assertEquals(listOf("Bethlehem"), maps[0].places.map { it.name })
        assertEquals(listOf("Beth, the town", "Egypt"), maps[0].routes[0].places.map { it.name })
        assertEquals(30.0f, maps[0].routes[0].places[1].lat)
        assertEquals(setOf("Bethlehem"), maps[0].inText[0].focus)
        assertNull(maps[0].inText[0].view)
        // Passages are space- or comma-separated book-chapter-verse numbers. The range
        // 40002001–40002023 covers Matthew 2, and 43001019 covers John 1.
        assertTrue(maps[0].coversReference(40, 2) && maps[0].coversReference(43, 1))
        assertFalse(maps[0].coversReference(40, 3))
        // A passage that isn't a verse number covers nothing; the region stays with its own map.
        assertFalse(maps[1].coversReference(40, 2))
        assertEquals(34.9f, maps[1].regions[0].places[1].lon)
    }
}
