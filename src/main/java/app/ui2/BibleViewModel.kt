package app.ui2

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.io.DocumentStore
import java.util.Locale

/** The app's one view model: the state of every screen, and the actions on it. */
class BibleViewModel(@JvmField val documentStore: DocumentStore) : ViewModel() {
    val context: Context get() = documentStore.context

    val sharedPreferences: SharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** The top-level screen shown once setup and the intro are done. */
    val screen: MutableState<Screen> = mutableStateOf(Screen.HOME)

    /** False until the welcome screen's "Get started". */
    val setupDone = mutableStateOf(sharedPreferences.getBoolean("setupDone", false))

    /** False until the intro is finished or skipped. */
    val introSeen = mutableStateOf(sharedPreferences.getBoolean("introSeen", false))

    /** True while a Bible is being prepared for first use. */
    val isPreparing: MutableState<Boolean> = mutableStateOf(false)

    /** The name of the Bible being prepared, or null. */
    fun preparingTranslationName(): String? = null

    fun finishWelcome(pictures: Boolean) {
        sharedPreferences.edit().putBoolean("setupDone", true).putBoolean("languageAsked", true).apply()
        setupDone.value = true
    }

    fun finishIntro() {
        sharedPreferences.edit().putBoolean("introSeen", true).apply()
        introSeen.value = true
    }

    fun setScreen(value: Screen) {
        screen.value = value
    }

    fun currentScreen(): Screen = screen.value

    /** True while the help panel is shown. */
    val helpOpen: MutableState<Boolean> = mutableStateOf(false)

    /** The key (English title) of the help topic the panel opens at, or null for the topic list. */
    val helpTopic: MutableState<String?> = mutableStateOf(null)

    /** Shows the help panel at the topic with this key, or at the topic list when null. */
    fun openHelp(topic: String?) {
        helpTopic.value = topic
        helpOpen.value = true
    }

    private val helpIndexes = HashMap<String, HelpIndex>()

    /** The help guide in the app language, read once per language. */
    fun helpIndex(): HelpIndex =
        helpIndexes.getOrPut(Localization.languageCode()) { HelpIndex.load(context, Localization.languageCode()) }

    companion object {
        /** True when the device speaks another language than English, so the welcome asks. */
        @JvmStatic
        fun needsLanguageChoice(): Boolean = Locale.getDefault().language != "en"
    }
}
