/*
 * Checks the language choice in two ways. The first goes through the settings dialog and must
 * survive a restart. The second calls BibleViewModel.setLanguage and reads getLocalizedString and
 * a LocaleScopedCache. The @After hook sets English again after each test, since the chosen
 * language outlives the test that set it.
 */
package app.ui2

import app.bible.LocaleScopedCache
import app.bible.ui.getLocalizedString
import app.io.DocumentStore
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun choosingSpanishInTheLanguageDialogShowsTheHomePageInSpanishAcrossARestart() {
        runOnScreen { screen ->
            screen.openReader()
            // The last step opens the SYNC section, so its Spanish heading can be checked.
            for (step in listOf("tap tabMenu", "tap openSettings", "tap settings:APPEARANCE", "tap settingsLanguage", "tap language-es", "tap languageContinue", "tap settings:SYNC")) screen.command(step)
            assertTrue(screen.shows("Sincronizar con Google Drive"))
        }
        // The new screen shows Spanish before any step, so the choice was kept across the restart.
        runOnScreen { screen -> assertTrue(screen.shows("Seguir leyendo")) }
    }

    /** Localization is the process's: English again for the tests that follow. */
    @After
    fun english() = BibleViewModel(DocumentStore(RuntimeEnvironment.getApplication())).setLanguage("en")

    @Test
    fun aTextWithoutTranslationStaysEnglishAndCachesFollowTheLanguage() {
        // ApplicationHolder.application is set to the test application before the view model is
        // built.
        val vm = BibleViewModel(DocumentStore(RuntimeEnvironment.getApplication().also { app.callbacks.ApplicationHolder.application = it }))
        val cache = LocaleScopedCache()
        assertEquals(listOf("en", "de", "es"), vm.languages().map { it.first })
        vm.setLanguage("de")
        assertEquals("Weiterlesen", getLocalizedString("Continue reading"))
        // A string with no German entry comes back unchanged, in English.
        assertEquals("Word studies", getLocalizedString("Word studies"))
        assertEquals("de", cache.getOrCompute { app.ui2.Localization.language })
        vm.setLanguage("en")
        assertEquals("Continue reading", getLocalizedString("Continue reading"))
        // After the switch back, the cache returns a value different from the German one, so it
        // does not keep a value computed under another language.
        assertEquals("", cache.getOrCompute { app.ui2.Localization.language })
    }
}
