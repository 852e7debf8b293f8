/*
 * Maps integer action ids to view model operations so one callable can stand in for many
 * parameterless lambdas. invoke runs the chosen operation and returns its result, or Unit where it
 * only has side effects. Id 16 decodes each SoundEffect WAV asset into float samples.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.bible.DictionaryDb
import app.bible.PackManager
import app.bible.SearchEngine
import app.bible.StudyCatalog
import app.bible.StudyUtils
import app.bible.ui.getLocalizedString
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.Buffer

/** Runs one of the view model's parameterless actions, chosen by [actionId]. */
class ViewModelActions(val viewModel: BibleViewModel, val actionId: Int) : () -> Any? {
/**
 * The one-argument form picks id 20, the "az" pack download.
 */
constructor(viewModel: BibleViewModel) : this(viewModel, 20)

/**
 * Some ids share a behavior (1 and 7, 5 and 6, 8 and 9); unlisted ids, negatives included, reach
 * the else branch and set both menu flags.
 */
override fun invoke(): Any? = when(actionId){
0->{ viewModel.currentValue() }
1->{ viewModel.startAudio() }
2->{ viewModel.stopAudio() }
3->{ viewModel.reload(scroll = false) }
4->{ viewModel.closeSheet() }
5->{ viewModel.select(null) }
6->{ viewModel.select(null) }
7->{ viewModel.startAudio() }
8->{ viewModel.dismissPrompt() }
9->{ viewModel.dismissPrompt() }
10->{ viewModel.pendingPrompt.value = null }
11->{ viewModel.retryLoad() }
12->{ viewModel.refreshing.value = true; viewModel.refreshNow(); Unit }
13->{ viewModel.viewModelScope.launch(Dispatchers.Main, block = MainThreadJob(viewModel)); Unit }
14->{ StudyUtils.createStudySession(viewModel.dictionary(), StudyCatalog.topics.map { viewModel.loadTopic(it.id) }) }
15->{ viewModel.launchJob(ViewModelJob(viewModel)); Unit }
16->{
    val assets = viewModel.appContext.assets
    // Asset names are the lowercase enum name under sounds/, and Locale.ROOT keeps the path
    // independent of the device locale.
    SoundEffect.entries.associateWith { sound ->
        val buffer = Buffer()
        val name = sound.name.lowercase(Locale.ROOT)
        assets.openSource("sounds/$name.wav").use { buffer.writeAll(it) }
        val bytes = buffer.readByteArray(buffer.size)
        // Walk the RIFF chunks after the 12-byte header up to "data", then decode 16-bit little-endian PCM
        var offset = 12
        var samples: FloatArray
        while (true) {
            val dataStart = offset + 8
            // Fewer than 8 bytes left for a chunk header means no data chunk was found, so the
            // sound gets an empty array.
            if (dataStart > bytes.size) {
                samples = FloatArray(0)
                break
            }
            val idEnd = offset + 4
            val chunkId = bytes.decodeToString(offset, idEnd)
            val chunkSize = (bytes[idEnd].toInt() and 0xff) or ((bytes[offset + 5].toInt() and 0xff) shl 8) or
                ((bytes[offset + 6].toInt() and 0xff) shl 16) or ((bytes[offset + 7].toInt() and 0xff) shl 24)
            if (chunkId != "data") {
                // Skips the header, the body and a pad byte for odd sizes: a 17-byte chunk at
                // offset 12 moves offset to 38.
                offset += chunkSize + 8 + (chunkSize and 1)
                continue
            }
            // Clamps to the bytes present and halves for 16-bit samples: a declared size of 1000
            // with 600 bytes left gives 300, and each short divided by 32768 lands in [-1, 1).
            val count = minOf(chunkSize, bytes.size - offset - 8) / 2
            samples = FloatArray(count) { index ->
                val position = index * 2 + dataStart
                (((bytes[position + 1].toInt() and 0xff) shl 8) or (bytes[position].toInt() and 0xff)).toShort() / 32768.0f
            }
            break
        }
        samples
    }
}
17->{ SearchEngine(viewModel.appContext, viewModel.dictionary()) }
18->{ DictionaryDb(viewModel.appContext).also { it.onChange = ViewModelCallback(viewModel, 10) } }
19->{ ChatState(viewModel.appContext, viewModel.viewModelScope, ViewModelCallback(viewModel, 12)).also { s -> s.grounding = viewModel::chatGrounding } }
20->{ PackManager.download(viewModel.appContext, "az"); Unit }
21->{ viewModel.database.writable().execSQL("DELETE FROM reading_days"); viewModel.database.writable().execSQL("DELETE FROM reading_chapters"); Unit }
// Gathers every highlight's verses into one set, dropping duplicates.
22->{ viewModel.highlights.flatMapTo(HashSet()) { i -> i.verses } }
23->{ viewModel.selectNote(null) }
24->{ viewModel.showStatus(getLocalizedString("Syncing your notes with Google Drive\u2026")); Unit }
25->{ viewModel.showStatus(getLocalizedString("Synced with Google Drive.")); Unit }
26->{ viewModel.openNoteEditor() }
27->{ viewModel.setExpanded(true) }
28->{ viewModel.menuVisible.value = false; Unit }
else->{ viewModel.menuVisible.value = true; viewModel.menuShown.value = true }
}

}
