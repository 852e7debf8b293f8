package app.ui2

import android.content.SharedPreferences
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.bible.model.Verse
import app.bible.ui.getLocalizedString as localized
import app.io.TtsSpeaker
import kotlinx.coroutines.launch

/** Read aloud: speaks the open Bible passage and moves on from chapter to chapter. */
class ReadAloudController(
    val vm: BibleViewModel,
    val prefs: SharedPreferences,
) {
    val readingActive = mutableStateOf(false)
    val speakingState = mutableStateOf(false)
    var currentIndex = 0
    val versionState = mutableStateOf("KJV")
    val rangeStartState = mutableStateOf(0)
    val rangeEndState = mutableStateOf(0)
    /**
     * Bumped on every restart; each load is launched with the value current at that moment.
     */
    var generation = 0
    /**
     * changeSpeed compares this with the current (version, start, end). On a mismatch, a step
     * changes chapter instead of moving within the loaded entries.
     */
    var lastRequest: Triple<String, Int, Int>? = null // (version, range start, range end)
    val speedPresetState = mutableStateOf<Int?>(null)
    var speedChoices = emptyList<Verse>()
    val rateState = mutableFloatStateOf(prefs.getFloat("readAloudRate", 1f))
    private var speechEngine: TtsSpeaker? = null
    /**
     * Set before constructing, so a constructor that throws is never retried and later calls
     * return null.
     */
    private var engineCreated = false

    fun isReading() = readingActive.value
    fun getRangeStart() = rangeStartState.value
    fun getRangeEnd() = rangeEndState.value
    fun getSpeechEngine(): TtsSpeaker? {
        if (speechEngine == null && !engineCreated) {
            engineCreated = true
            speechEngine = TtsSpeaker(vm.context)
        }
        return speechEngine
    }
    fun isSpeaking() = speakingState.value
    fun getSpeedPreset() = speedPresetState.value
    fun getVersionName() = versionState.value
    fun setSpeaking(v: Boolean) { speakingState.value = v }
    fun setSpeedPreset(v: Int?) { speedPresetState.value = v }

    /** Moves the current entry by [delta], stepping into the next or previous chapter at the ends. */
    fun changeSpeed(delta: Int) {
        val preset = getSpeedPreset() ?: return
        // If the preset is not among the choices, indexOfFirst gives -1. Then +1 selects index 0,
        // and -1 gives -2, so the step moves to the previous chapter.
        val stepIdx = speedChoices.indexOfFirst { it.verse == preset } + delta
        val choice = speedChoices.getOrNull(stepIdx)
        when {
            // The loaded entries still belong to the current passage.
            choice != null && lastRequest == Triple(getVersionName(), getRangeStart(), getRangeEnd()) ->
                setSpeedPreset(choice.verse)
            // False means there is no neighbouring chapter, so playback is left as it is.
            delta > 0 -> if (!applyRange(1, false)) return
            else -> if (!applyRange(-1, true)) return
        }
        if (!isSpeaking()) return
        // Playing: stop the current speech and start again from the new position.
        generation += 1
        getSpeechEngine()?.stop()
        setSpeaking(true)
        restartPlayback()
    }

    /** Stops reading aloud: what is being said stops, and a load or verse still under way is dropped. */
    fun stop() {
        generation += 1
        getSpeechEngine()?.stop()
        setSpeaking(false)
        readingActive.value = false
    }

    /** Releases the speech engine, once the view model is cleared. */
    fun shutdown() {
        speechEngine?.shutdown()
    }

    /** Moves to the next rate preset, kept in the settings; the next verse is read at it. */
    fun nextRate() {
        val rate = speedOptions[(speedOptions.indexOf(rateState.floatValue) + 1) % speedOptions.size]
        rateState.floatValue = rate
        prefs.edit().putFloat("readAloudRate", rate).apply()
    }

    /** Starts loading the current passage; the new generation supersedes any earlier load. */
    fun restartPlayback() {
        // Pre-increment: the launched load gets the new number, not the old one.
        val gen = ++generation
        val req = Triple(getVersionName(), getRangeStart(), getRangeEnd())
        vm.viewModelScope.launch { ReadAloudChapterLoader(this@ReadAloudController, req, gen).load() }
    }

    /**
     * Starts reading the panel at [position], or the first panel showing a Bible book,
     * beginning at [speed] or at the panel's own current entry.
     */
    fun startReadingVerse(position: Int, speed: Int?) {
        val chapters = vm.tabs
        // Prefer the panel at position if it shows a Bible book, otherwise the first one that does.
        val start =
            chapters.indices.firstOrNull {
                it == position && chapters[it].book.intValue < 1000
            }
                ?: chapters.indices.firstOrNull { chapters[it].book.intValue < 1000 }
                ?: run {
                    vm.showMessage(localized("Open a Bible chapter to read it aloud."))
                    return
                }
        // Checked after the panel search, so a missing passage is reported before a missing voice.
        if (getSpeechEngine() == null) {
            vm.showMessage(
                localized("This device has no voice for reading aloud. ") +
                    localized(espeakHint),
            )
            return
        }
        val chapter = vm.tabs[start]
        currentIndex = start
        versionState.value = chapter.translation()
        rangeStartState.value = chapter.book.intValue
        rangeEndState.value = chapter.chapter.intValue
        // A tab keeps no verse of its own, so without [speed] reading starts at the chapter's first verse.
        setSpeedPreset(speed)
        readingActive.value = true
        if (isReading()) {
            setSpeaking(true)
            // Usage analytics is not in the build yet: UsageTracker.trackFeature("Read aloud")
            restartPlayback()
        }
    }

    /** Opens the given passage in the reading panel if it isn't shown yet and starts reading at [position]. */
    fun readFromPosition(start: Int, end: Int, position: Int) {
        val chapters = vm.tabs
        // Find the panel to read: the focused one if it shows a Bible book, else the first that does.
        val idx =
            chapters.indices.firstOrNull {
                it == vm.activeTabIndex() && chapters[it].book.intValue < 1000
            }
                ?: chapters.indices.firstOrNull { chapters[it].book.intValue < 1000 }
                ?: run {
                    // No panel qualifies here either, so this call only shows the message.
                    startReadingVerse(vm.activeTabIndex(), null) // just report the error
                    return
                }
        val chapter = chapters[idx]
        // Reopens only when the range differs, so an already shown passage is not reloaded.
        if (chapter.book.intValue != start || chapter.chapter.intValue != end) {
            vm.openPassage(idx, start, end, position)
        }
        startReadingVerse(idx, position)
    }

    /**
     * Moves the range by [delta] through stepChapter. Returns false, with nothing changed, when
     * there is no neighbour. [wrap] starts at the last entry.
     */
    fun applyRange(delta: Int, wrap: Boolean): Boolean {
        val stepped =
            vm.stepChapter(getRangeStart(), getRangeEnd(), delta) ?: return false
        // Throws ClassCastException if stepChapter returns non-Int components.
        val first = stepped.first as Int
        val second = stepped.second as Int
        rangeStartState.value = first
        rangeEndState.value = second
        // Going back starts at the last entry, going forward at the first.
        setSpeedPreset(if (wrap) Int.MAX_VALUE else 1)
        // Updates the panel only if it still shows the same translation and a Bible book;
        // otherwise only the range state moves.
        val chapter = vm.tabs.getOrNull(currentIndex)
        if (chapter != null &&
            chapter.translation() == getVersionName() &&
            chapter.book.intValue < 1000
        ) {
            vm.openPassage(currentIndex, first, second)
        }
        return true
    }

    companion object {
        val speedOptions = listOf(0.75f, 1.0f, 1.25f, 1.5f)
        val espeakHint =
            "On Linux, install speech-dispatcher or espeak."
    }
}
