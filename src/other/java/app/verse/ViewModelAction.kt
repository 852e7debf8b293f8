/*
 * Dispatches one of many view-model operations by an integer kind, so a single class can serve as
 * many zero-argument callbacks. Most kinds clear a pending value, close or dismiss UI, or start
 * work, and return Unit. Others build and return objects such as a version catalog, a chat
 * session, a sound sample table, a version bundle, a version store or a set of translations. Kind
 * 19 decodes bundled WAV sounds into float samples.
 */
package app.verse


import app.ui2.BibleViewModel
import androidx.lifecycle.viewModelScope
import app.bible.BuiltInVersions
import app.bible.Setup
import app.bible.VersionBundle
import app.bible.VersionCatalog
import app.bible.VersionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.Buffer
import okio.use
import app.bible.ui.getLocalizedString as localized
import java.util.Locale

/** Runs one of several view-model actions, picked by [kind]. */
class ViewModelAction(private val viewModel: BibleViewModel, private val kind: Int) : () -> Any? {

    /**
     * Defaults to kind 22, which runs Setup with the app.
     */
    constructor(viewModel: BibleViewModel) : this(viewModel, 22)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            viewModel.setPendingNote(null)
            Unit
        }
        1 -> {
            viewModel.setPendingShare(null)
            Unit
        }
        // Returns whatever the update call returns instead of Unit.
        2 -> viewModel.updateReadingChapters()
        3 -> viewModel.updateReadingDays()
        4 -> {
            viewModel.closeSheet()
            Unit
        }
        5 -> {
            viewModel.reloadChapter()
            Unit
        }
        6 -> {
            viewModel.syncNotesWithDrive(silent = false)
            Unit
        }
        7 -> {
            viewModel.setEditingNote(null)
            Unit
        }
        8 -> {
            viewModel.setEditingNote(null)
            Unit
        }
        9 -> {
            viewModel.closeSheet()
            Unit
        }
        10 -> {
            viewModel.dismissMessage()
            Unit
        }
        11 -> {
            viewModel.dismissMessage()
            Unit
        }
        12 -> {
            viewModel.openNoteImport.value = null
            Unit
        }
        13 -> {
            viewModel.toggleReader()
            Unit
        }
        14 -> {
            viewModel.dirty.value = true
            viewModel.save()
            Unit
        }
        15 -> {
            // Runs MainThreadRefresh on the main dispatcher whatever thread the caller is on.
            viewModel.viewModelScope.launch(Dispatchers.Main, block = MainThreadRefresh(viewModel))
            Unit
        }
        16 -> VersionCatalog.build(
            viewModel.versionStore(),
            BuiltInVersions.all.map { viewModel.bundledBytes(it.abbreviation) },
        )
        // Grounding is given as a function reference, so chatGrounding is called each time the
        // session uses it rather than read once here.
        17 -> ChatSession(viewModel.app, viewModel.viewModelScope, ViewModelCallback(viewModel, 13)).also { session ->
            session.grounding = viewModel::chatGrounding
        }
        18 -> {
            viewModel.launchIo(PreferencesSync(viewModel))
            Unit
        }
        19 -> {
            val assets = viewModel.app.assets
            SoundEffect.entries.associateWith { sound ->
                val buffer = Buffer()
                val name = sound.name.lowercase(Locale.ROOT)
                // Reads the whole asset, named after the lowercased enum entry, into memory.
                assets.openSource("sounds/$name.wav").use { buffer.writeAll(it) }
                val bytes = buffer.readByteArray(buffer.size)
                // Walk the RIFF chunks after the 12-byte header up to the "data" chunk of
                // little-endian 16-bit samples, scaled to -1..1.
                var offset = 12
                var samples = FloatArray(0)
                while (true) {
                    val dataStart = offset + 8
                    // Stops when fewer than 8 bytes remain for a chunk header; if no data chunk
                    // was found, the sound gets an empty array.
                    if (dataStart > bytes.size) {
                        break
                    }
                    val chunkId = bytes.decodeToString(offset, offset + 4)
                    val chunkSize = (bytes[offset + 4].toInt() and 0xff) or
                        ((bytes[offset + 5].toInt() and 0xff) shl 8) or
                        ((bytes[offset + 6].toInt() and 0xff) shl 16) or
                        ((bytes[offset + 7].toInt() and 0xff) shl 24)
                    if (chunkId != "data") {
                        // RIFF chunks are padded to even length, so a 5-byte chunk advances the
                        // offset by 5 + 8 + 1 = 14.
                        offset += chunkSize + 8 + (chunkSize and 1)
                        continue
                    }
                    // Caps the sample count at the bytes actually present, so a truncated file
                    // yields fewer samples; 7 remaining bytes give 3.
                    val count = minOf(chunkSize, bytes.size - offset - 8) / 2
                    samples = FloatArray(count)
                    for (index in 0 until count) {
                        val at = index * 2 + dataStart
                        val low = bytes[at].toInt() and 0xff
                        // The signed 16-bit value is divided by 32768: bytes 00 80 give -1.0 and
                        // FF 7F give about 0.99997.
                        samples[index] = ((bytes[at + 1].toInt() and 0xff) shl 8 or low).toShort() / 32768.0f
                    }
                    break
                }
                samples
            }
        }
        20 -> VersionBundle(viewModel.app, viewModel.versionStore())
        21 -> VersionStore(viewModel.app).also { store ->
            store.onChanged = ViewModelCallback(viewModel, 17)
        }
        22 -> {
            Setup.run(viewModel.app, "az")
            Unit
        }
        // Erases the recorded reading days and chapters with raw SQL on the writable database.
        23 -> {
            val database = viewModel.database
            database.writableDatabase().execSQL("DELETE FROM reading_days")
            database.writableDatabase().execSQL("DELETE FROM reading_chapters")
            Unit
        }
        // Flattens each entry's translation collection into one HashSet, so a translation shared
        // by several entries appears once.
        24 -> viewModel.progressList.flatMapTo(HashSet()) { it.translation }
        25 -> {
            viewModel.setReportTarget(null)
            Unit
        }
        26 -> {
            viewModel.showMessage(localized("Syncing your notes with Google Drive\u2026"))
            Unit
        }
        27 -> {
            viewModel.showMessage(localized("Synced with Google Drive."))
            Unit
        }
        28 -> {
            viewModel.notifyUser(true)
            Unit
        }
        else -> {
            // Any kind not matched above, including negatives, clears resumeTimer.
            viewModel.resumeTimer.value = false
            Unit
        }
    }
}
