package app.ui2

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import device.Screen
import device.runOnScreen
import org.junit.Assert.assertFalse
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
    }

    @Test
    fun aCardShowsAnyoneButTheTreeFollowsOnlyWhenAsked() = runOnScreen { screen ->
        screen.openAz()
        screen.command("tap Isaac")
        screen.command("tap familyTree")
        // A relative on the card shows their card; the tree stays with Isaac until Follow family.
        screen.ui.onAllNodes(hasText("Rebekah"))[1].performClick()
        screen.settle()
        assertTrue(screen.shows("Husband"))
        assertTrue(screen.shows("Family of Isaac"))
        screen.command("tap followFamily")
        assertTrue(screen.shows("Family of Rebekah"))
        assertFalse(screen.shows("Family of Isaac"))
    }

    @Test
    fun aPlaceHasNoFamilyTreeAndItsVersesOpenInTheReader() = runOnScreen { screen ->
        screen.openAz()
        screen.command("tap Bethlehem")
        assertTrue(screen.shows("People who lived there"))
        assertFalse(screen.shows("Family tree"))
        screen.command("tap Matthew 2:1")
        assertTrue(screen.shows("Matthew 2"))
        assertTrue(screen.shows("wise men from the east"))
    }
}
