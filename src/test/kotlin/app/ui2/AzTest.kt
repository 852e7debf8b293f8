package app.ui2

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import app.bible.AzName
import app.bible.TagFilter
import app.bible.buildAzIndex
import device.Screen
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AzTest {
    private fun Screen.openAz() {
        command("tap Get started")
        command("tap Not now")
        command("tap Bible A–Z")
    }

    @Test
    fun aPersonOfTheAzOpensWithTheirFamilyTree() = runOnScreen { screen ->
        screen.openAz()
        screen.command("tap Abraham")
        assertTrue(screen.shows("father of many"))
        assertTrue(screen.shows("Mentioned in 2 verses"))
        screen.command("tap familyTree")
        assertTrue(screen.shows("Family of Abraham"))
        assertTrue(screen.shows("about 2166–1991 BC"))
        screen.command("tap Isaac")
        assertTrue(screen.shows("Family of Isaac"))
        assertTrue(screen.shows("Jacob"))
        assertTrue(screen.shows("The son promised to Abraham and Sarah"))
        screen.command("tap Read more")
        assertTrue(screen.shows("he laughs"))
        // Solomon's row lies below the panel's edge; his tree opens on him.
        screen.command("tap azBack")
        screen.command("tap azFilter:people")
        screen.command("tap azItem:solomon")
        screen.command("tap familyTree")
        assertTrue(screen.shows("Family of Solomon"))
        // Jesus's tree opens on him, though genealogy.tsv names him Jesus Christ.
        screen.command("back")
        screen.command("tap Bible A–Z")
        screen.command("tap azBack")
        screen.command("tap azItem:jesus")
        screen.command("tap familyTree")
        assertTrue(screen.shows("Family of Jesus Christ"))
    }

    @Test
    fun aCardShowsAnyoneButTheTreeFollowsOnlyWhenAsked() = runOnScreen { screen ->
        screen.openAz()
        screen.command("tap azFilter:people")
        screen.command("tap Isaac")
        screen.command("tap familyTree")
        // A relative on the card shows their card; the tree stays with Isaac until Follow family.
        screen.ui.onAllNodes(hasText("Rebekah"))[1].performClick()
        screen.settle()
        assertTrue(screen.shows("Husband"))
        assertTrue(screen.shows("Family of Isaac"))
        screen.command("tap followFamily")
        assertTrue(screen.shows("Family of Rebekah"))
        assertTrue(screen.lacks("Family of Isaac"))
    }

    @Test
    fun aPlaceHasNoFamilyTreeAndItsVersesOpenInTheReader() = runOnScreen { screen ->
        screen.openAz()
        screen.command("tap Bethlehem")
        assertTrue(screen.shows("People who lived there"))
        assertTrue(screen.lacks("Family tree"))
        screen.command("tap Matthew 2:1")
        assertTrue(screen.shows("Matthew 2"))
        assertTrue(screen.shows("wise men from the east"))
    }

    @Test
    fun aDictionaryArticleAndANavesTopicOpenFromTheAzAndTheTopicsVersesInTheReader() = runOnScreen { screen ->
        screen.openAz()
        screen.command("tap azFilter:topics")
        assertTrue(screen.shows("Topics, A to Z"))
        assertTrue(screen.ui.onAllNodes(hasTestTag("azItem:abraham")).fetchSemanticsNodes().isEmpty())
        screen.command("tap Light")
        screen.command("tap azDictionary")
        assertTrue(screen.shows("The first thing God called into being"))
        screen.command("tap azBack")
        screen.command("tap azTopic")
        assertTrue(screen.shows("Made on the first day"))
        screen.command("tap naveVerse:43001005")
        assertTrue(screen.shows("In the beginning the Word already was"))
    }

    @Test
    fun entriesOfOneTitleMergeAndOnlyThoseWithoutNamesAreTopics() {
        val index = buildAzIndex(
            listOf(AzName(8, "Bethlehem", true, "", 1)),
            listOf(5L to "BETHLEHEM", 1L to "LIGHT", 3L to "The Word"),
            listOf(10L to "Light", 11L to "Word (of God)"),
        )
        // A name keeps its title and kind; an all-caps term is title-cased; "the" and parentheses don't count.
        assertEquals(listOf("Bethlehem", "Light", "The Word"), index.map { it.title })
        val (bethlehem, light, word) = index
        assertEquals(setOf(TagFilter.PLACES) to listOf(5L), bethlehem.topics() to bethlehem.dictionary)
        assertEquals(listOf(1L) to listOf(10L), light.dictionary to light.topics)
        assertEquals(listOf(3L) to listOf(11L), word.dictionary to word.topics)
        assertEquals(setOf(TagFilter.TOPICS), word.topics())
    }
}
