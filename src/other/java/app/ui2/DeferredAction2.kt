/*
 * Wraps one of several deferred UI or library actions in a single function object. kind selects
 * the branch in invoke, and handler and target carry that branch's inputs as untyped values that
 * the branch casts back. Callers must pair each kind with handler and target of the matching
 * types, or a cast fails when invoke runs. Most branches update Compose state or the
 * BibleViewModel and return Unit. Branch 3 returns a new MutableState, branch 12 returns what
 * Descriptors.build gives, and the last branch returns a name-to-index map. The two constructors
 * take the same values in different orders.
 */
package app.ui2

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.bible.LexEntry
import app.bible.model.LayerMark
import app.bible.model.ColourLabel
import app.bible.model.Layer
import app.bible.model.MarginText
import app.bible.model.SketchTab
import app.codecs.CodecDescriptorBuilder
import app.codecs.ObjectCodec
import app.descriptors.Descriptors
import app.io.AudioTrackHolder
import app.json.JsonAliases
import app.json.JsonFormat
import app.json.names.NameMaps
import app.kinds.EnumKind
import app.kinds.ObjectKind
import app.kinds.TypeDescriptor
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DeferredAction2 : () -> Any? {
    /**
     * Branch selector for invoke: values 0 to 12 have their own branches, and any other value
     * takes the last one.
     */
    val kind: Int
    val handler: Any?
    val target: Any?

    constructor(kind: Int, handler: Any?, target: Any?, flag: Boolean) {
        this.kind = kind
        this.handler = handler
        this.target = target
    }

    /**
     * Stores the same three fields with target passed first; each field has the same meaning as in
     * the other constructor.
     */
    constructor(target: Any?, kind: Int, handler: Any?) {
        this.kind = kind
        this.target = target
        this.handler = handler
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val bibleViewModel = target as BibleViewModel
                val transform = handler as (String?) -> Unit
                // The job runs in viewModelScope, so it is cancelled along with the view model;
                // transform is handed to DriveAuthHandler together with the view model.
                bibleViewModel.viewModelScope.launch(block = DriveAuthHandler(bibleViewModel, transform, null))
                Unit
            }
            1 -> {
                val transform = handler as (SelectionItem) -> Unit
                val uiState = target as SelectionItem
                transform.invoke(uiState)
                Unit
            }
            2 -> {
                val snapshotState = handler as MutableState<SketchTab?>
                // A null tab is allowed and is written into the state as is.
                val sketchTab = target as SketchTab?
                snapshotState.value = sketchTab
                Unit
            }
            3 -> {
                // Returns a fresh state holding the first list entry; an empty list or a null
                // first entry falls back to the ChapterSelection default.
                val item = (target as ArrayList<String?>).firstOrNull()
                mutableStateOf(item ?: (handler as ChapterSelection).defaultValue())
            }
            4 -> {
                val layers = handler as Iterable<Layer>
                val bibleViewModel = target as BibleViewModel
                for (layer in layers) {
                    bibleViewModel.store.putLayer(layer)
                }
                Unit
            }
            5 -> {
                val annotationRef = handler as Ref.ObjectRef<*>
                val bibleViewModel = target as BibleViewModel
                // The ref's element is read when invoke runs, so a value assigned after this
                // action was created is the one stored; null is passed through.
                bibleViewModel.store.putAnnotation(annotationRef.element as LayerMark?)
                Unit
            }
            6 -> {
                val marginText = target as MarginText
                val transform = handler as (String) -> Unit
                transform.invoke(marginText.text)
                Unit
            }
            7 -> {
                val colourLabel = handler as ColourLabel
                val bibleViewModel = target as BibleViewModel
                bibleViewModel.applyColourLabel(colourLabel)
                Unit
            }
            8 -> {
                val downloadId = (handler as PackDownload).id
                val bibleViewModel = target as BibleViewModel
                // Finds the download by id in the view model's list; an id that is no longer
                // listed makes this branch do nothing.
                val download = bibleViewModel.downloads.firstOrNull { it.id == downloadId }
                if (download != null) {
                    download.queued = true
                    download.status.value = DownloadStatus.NEXT
                    // downloadRunning is set before the job is launched, so later queue requests
                    // during a run only mark their download and launch nothing.
                    if (!bibleViewModel.downloadRunning) {
                        bibleViewModel.downloadRunning = true
                        bibleViewModel.viewModelScope.launch(block = DownloadQueueJob(bibleViewModel, null))
                    }
                }
                Unit
            }
            9 -> {
                val pageListListener = target as PageListListener
                val snapshotState = handler as MutableState<Boolean>
                pageListListener.selection.value = null
                snapshotState.value = false
                Unit
            }
            10 -> {
                val lexEntry = handler as LexEntry
                val pageListListener = target as PageListListener
                pageListListener.visited.add(lexEntry.id)
                Unit
            }
            11 -> {
                val swipeSoundPlayer = target as SwipeSoundPlayer
                val audioTrackHolder = handler as AudioTrackHolder
                val audioBuffer = FloatArray(256)
                val shortBuffer = ShortArray(256)
                // Load the optional synth configuration once and switch to the configured synth.
                if (!swipeSoundPlayer.configLoaded) {
                    // The flag is set before loading, so a loader that throws or returns nothing
                    // is not retried on later plays.
                    swipeSoundPlayer.configLoaded = true
                    // runCatching turns both a loader exception and a result that is not a Map
                    // into null.
                    val jsonMap = runCatching { swipeSoundPlayer.configLoader.invoke() as Map<*, *>? }.getOrNull()
                    if (jsonMap != null) {
                        // An empty map is treated like no configuration, and the current synth is
                        // kept.
                        val jsonMap2 = if (jsonMap.isEmpty()) null else jsonMap
                        if (jsonMap2 != null) {
                            val pl = swipeSoundPlayer.synth
                            // The replacement synth copies mode, target level and envelope from
                            // the current one and randomises its phase before it is swapped in.
                            val penSoundGenerator = PenSoundSynth(jsonMap2)
                            penSoundGenerator.setMode(pl.mode())
                            penSoundGenerator.targetLevel = pl.targetLevel()
                            penSoundGenerator.envelope = pl.envelope()
                            penSoundGenerator.randomizePhase()
                            swipeSoundPlayer.synth = penSoundGenerator
                        }
                    }
                }
                // Stream audio until playback stops or no input has arrived for a second.
                try {
                    while (swipeSoundPlayer.playing) {
                        // After 120 ms without input the level drops to zero while rendering
                        // continues, and after 1000 ms the loop ends. Example: with the last input
                        // at t=5000, a pass at 5150 zeroes the level and a pass at 6001 exits.
                        if (SystemClock.uptimeMillis() - swipeSoundPlayer.lastInputTime > 120L) {
                            swipeSoundPlayer.synth.setLevel(0.0f)
                        }
                        if (SystemClock.uptimeMillis() - swipeSoundPlayer.lastInputTime > 1000L) {
                            break
                        }
                        swipeSoundPlayer.synth.render(audioBuffer)
                        for (i in 0 until 256) {
                            // Scales floats to signed 16-bit PCM, so 0.5 becomes 16383 and -1.0
                            // becomes -32767.
                            shortBuffer[i] = (audioBuffer[i] * 32767.0f).toInt().toShort()
                        }
                        val written = minOf(256, 256)
                        // Writes the full 256-sample block on every pass.
                        audioTrackHolder.track.write(shortBuffer, 0, written)
                    }
                } catch (th: Throwable) {
                    // The failure path repeats the normal cleanup below: it clears the playing
                    // flag, then stops and releases the track with any errors ignored.
                    swipeSoundPlayer.playing = false
                    val audioTrack = audioTrackHolder.track
                    runCatching {
                        audioTrack.stop()
                        audioTrack.release()
                    }
                    // activeTrack is cleared only if it still points at this holder, so a track
                    // that replaced it in the meantime stays in place.
                    if (swipeSoundPlayer.activeTrack === audioTrackHolder) {
                        swipeSoundPlayer.activeTrack = null
                    }
                    return Unit
                }
                swipeSoundPlayer.playing = false
                val audioTrack = audioTrackHolder.track
                runCatching {
                    audioTrack.stop()
                    audioTrack.release()
                }
                if (swipeSoundPlayer.activeTrack === audioTrackHolder) {
                    swipeSoundPlayer.activeTrack = null
                }
                Unit
            }
            12 -> {
                val objectKind = ObjectKind.DEFAULT
                val typeParameters = arrayOf<TypeDescriptor>()
                val builder = CodecDescriptorBuilder(handler as ObjectCodec, 0)
                // Builds the descriptor named by target with the default object kind and no type
                // parameters, wraps the codec in a CodecDescriptorBuilder, and returns the result.
                Descriptors.build(target as String, objectKind, typeParameters, builder)
            }
            else -> {
                // Maps every accepted element name (aliases included) to its element index.
                val names = LinkedHashMap<String, Int>()
                val json = handler as JsonFormat
                val settings = json.settings
                val descriptor = target as TypeDescriptor
                // Lowercasing applies only to enum descriptors, and only when the format's
                // caseInsensitiveEnums setting is on.
                val lowercaseNames = settings.caseInsensitiveEnums && descriptor.kind == EnumKind.ENUM
                NameMaps.applyNaming(descriptor, json)
                val count = descriptor.elementsCount()
                for (index in 0 until count) {
                    // singleOrNull gives null when the element has no JsonAliases annotation or
                    // more than one, and then no aliases are added for that element.
                    val aliases = descriptor.elementAnnotations(index).filterIsInstance<JsonAliases>().singleOrNull()
                    if (aliases != null) {
                        val aliasNames = aliases.names()
                        if (aliasNames != null) {
                            for (alias in aliasNames) {
                                val name = if (lowercaseNames) alias.lowercase() else alias
                                NameMaps.putName(names, descriptor, name, index)
                            }
                        }
                    }
                    // The element's own name is added only in lowercase mode, so enum entry RED
                    // gets the key red; otherwise only the element's aliases are entered here.
                    val elementName = if (lowercaseNames) descriptor.elementName(index).lowercase() else null
                    if (elementName != null) {
                        NameMaps.putName(names, descriptor, elementName, index)
                    }
                }
                // An empty result comes back as emptyMap instead of the LinkedHashMap, and a
                // non-empty one keeps insertion order.
                if (names.isEmpty()) emptyMap<String, Int>() else names
            }
        }
    }
}
