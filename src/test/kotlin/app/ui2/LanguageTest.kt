package app.ui2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.bible.LocaleScopedCache
import app.bible.ui.getLocalizedString
import app.io.DocumentStore
import device.runOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @Test
    fun choosingSpanishInTheLanguageDialogShowsTheHomePageInSpanishAcrossARestart() {
        runOnScreen { screen ->
            screen.command("tap Get started")
            screen.command("tap Not now")
            val vm = ViewModelProvider.create(screen.activity, viewModelFactory { initializer { BibleViewModel(DocumentStore(screen.activity.application)) } })[BibleViewModel::class]
            // Settings → Language opens the dialog.
            vm.languageAskOpen.value = true
            screen.command("tap language-es")
            screen.command("tap languageContinue")
            assertTrue(screen.shows("Seguir leyendo"))
        }
        runOnScreen { screen -> assertTrue(screen.shows("Seguir leyendo")) }
    }

    @Test
    fun aTextWithoutTranslationStaysEnglishAndCachesFollowTheLanguage() {
        val vm = BibleViewModel(DocumentStore(RuntimeEnvironment.getApplication().also { app.callbacks.ApplicationHolder.application = it }))
        val cache = LocaleScopedCache()
        assertEquals(listOf("en", "de", "es"), vm.languages().map { it.first })
        vm.setLanguage("de")
        assertEquals("Weiterlesen", getLocalizedString("Continue reading"))
        assertEquals("Word studies", getLocalizedString("Word studies"))
        assertEquals("de", cache.getOrCompute { app.ui2.Localization.language })
        vm.setLanguage("en")
        assertEquals("Continue reading", getLocalizedString("Continue reading"))
        assertEquals("", cache.getOrCompute { app.ui2.Localization.language })
    }
}
