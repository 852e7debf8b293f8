/*
 * Checks three things: settings changed from the tab menu survive a restart and go back to
 * defaults on reset; the about and credits pages open from home; and the matcher behind the
 * settings search finds its terms. The first test reads the settings preferences directly after
 * both starts. That shows what the reset removes and what it leaves.
 */
package app.ui2

import android.content.Context
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The same preferences file the app reads its settings from.
     */
    private fun settings() = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)

    @Test
    fun settingsFromTheTabMenuAreKeptAcrossARestartAndResetToDefaults() {
        runOnScreen { screen ->
            screen.openReader()
            screen.command("tap tabMenu")
            screen.command("tap openSettings")
            screen.command("tap settings:APPEARANCE")
            screen.command("tap theme:SEPIA")
            screen.command("tap setting:glassStyle")
            screen.command("tap settingsBack")
            // The search narrows the list to matching settings, so only the sound setting stays.
            screen.command("type settingsSearch sounds")
            assertTrue(screen.shows("Writing sounds"))
            assertTrue(screen.lacks("Frosted glass"))
            assertTrue(screen.lacks("Clear downloaded text") && screen.lacks("Count reading time"))
            screen.command("tap writingSounds")
            // Off, the volume goes, and the player is silent.
            assertTrue(screen.lacks("Sound volume"))
            // The view model's swipe sound player follows the switch at once.
            assertFalse(screen.activity.let { androidx.lifecycle.ViewModelProvider.create(it)[BibleViewModel::class] }.swipeSound.enabled)
            screen.command("back")
        }
        // A key written straight to the preferences, outside the settings screens, so the end of
        // the test can check that reset leaves it.
        settings().edit().putString("claudeKey", "my-key").commit()
        // A second MainActivity reads them back: the theme, the glass and the sounds.
        runOnScreen { screen ->
            screen.command("tap Continue reading")
            screen.command("tap tabMenu")
            screen.command("tap openSettings")
            // The summary line joins theme and glass style with a middle dot.
            assertTrue(screen.shows("Sepia \u00b7 Frosted glass"))
            assertTrue(screen.shows("Writing sounds off"))
            // As in the reader, the reset needs confirmReset before anything changes.
            screen.command("tap resetSettings")
            screen.command("tap confirmReset")
            assertTrue(screen.shows("Light \u00b7 Plain"))
            assertTrue(screen.shows("Writing sounds on"))
        }
        // The reset removes the theme entry rather than writing its default.
        assertFalse(settings().contains("theme"))
        // The keys and what the first start did are not settings that reset takes back.
        assertEquals("my-key", settings().getString("claudeKey", null))
        assertTrue(settings().getBoolean("setupDone", false))
    }

    @Test
    fun aboutAndCreditsFromTheHomePage() = runOnScreen { screen ->
        screen.command("tap Get started")
        screen.command("tap Not now")
        screen.command("tap aboutMenu")
        assertTrue(screen.shows("Works offline"))
        screen.command("tap Credits")
        screen.command("tap credit:mhcc")
        assertTrue(screen.shows("Matthew Henry \u00b7 1706"))
    }

    @Test
    fun theSearchFindsASettingByAnyOfItsTermsWhateverTheCase() {
        val terms = arrayOf("Frosted glass", null, "translucent")
        // An empty query matches, and a null among the terms does not stop a later term from
        // matching.
        assertTrue(settingMatches(terms, ""))
        // Matching ignores case and finds part of a term.
        assertTrue(settingMatches(terms, "GLASS"))
        assertTrue(settingMatches(terms, "transl"))
        // One matching word is enough: "sounds glass" passes although "sounds" alone fails.
        assertTrue(settingMatches(terms, "sounds glass"))
        assertFalse(settingMatches(terms, "sounds"))
    }
}
