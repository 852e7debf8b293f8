/*
 * Defers one of three operations until invoke is called: fetching part of a pack over HTTP, or
 * switching or deleting a layer on a BibleViewModel. The public constructors fill kind, owner,
 * argument and number, and invoke casts owner and argument back to the types its branch expects,
 * so an owner or argument of the wrong type for the kind throws ClassCastException.
 */
package app.bible

import app.bible.ui.BibleComposables
import app.bible.ui.HttpClient
import app.ui2.BibleViewModel
import app.ui2.LayerDeleteTask
import app.ui2.Phase
import app.ui2.VerseIdLambda
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.E

/**
 * kind 0 fetches a byte range, kind 1 switches layer, and any other kind deletes a layer.
 */
class DeferredAction private constructor(val kind: Int, val owner: Any, val argument: Any, val number: Long) : () -> Any? {
    
    /**
     * This constructor always yields kind 0, with targetSize used as the inclusive end of the
     * requested byte range.
     */
    constructor(file: Source, offsetRef: E, targetSize: Long): this(0, file, offsetRef, targetSize)
    constructor(owner: BibleViewModel, number: Long, argument: Any, kind: Int): this(kind, owner, argument, number)
    override fun invoke(): Any? { return when (kind) {
        // HTTP byte ranges include both ends, so a start of 0 and a number of 1023 request 1024
        // bytes.
        0 -> HttpClient.get(
            "https://downloads.example/packs/${(owner as Source).packId}",
            headers = mapOf("Range" to "bytes=${(argument as E).c}-${number}")
        )
        1 -> {
            val layerId = number; with(owner as BibleViewModel) {
                // The layer and phase are set and updated before the callback runs. The callback's
                // result is discarded.
                requestedLayerId.value = layerId
                setPhase(Phase.AZ)
                update()
                return@with (argument as ()->Any?)()
            }
            Unit
        }
        else -> {
            // For both layer kinds, number carries the id of the layer being acted on.
            val layerId = number; with(owner as BibleViewModel) {
                val layers = layers
                // The last remaining layer is never deleted.
                if (layers.size <= 1) {
                    showMessage(BibleComposables.getLocalizedString("You need at least one layer."))
                } else {
                    layers.removeAll(VerseIdLambda(2, layerId))
                    // A deleted current layer is replaced by the first one left.
                    if (currentLayerId.h() == layerId)
                        selectLayer(layers.first().id)
                    // Highlights, notes, underlines, bookmarks and drawings are each filtered
                    // against the deleted layer id in every list of their map.
                    for(biblePassage in highlightLists.values)
                        biblePassage.removeAll(VerseIdLambda(3, layerId))
                    for(biblePassage in noteLists.values)
                        biblePassage.removeAll(VerseIdLambda(4, layerId))
                    for(biblePassage in underlineLists.values)
                        biblePassage.removeAll(VerseIdLambda(5, layerId))
                    for(biblePassage in bookmarkLists.values)
                        biblePassage.removeAll(VerseIdLambda(6, layerId))
                    for(biblePassage in drawingLists.values)
                        biblePassage.removeAll(VerseIdLambda(7, layerId))
                    // Both history stacks are emptied, so this deletion cannot be undone from
                    // them.
                    undoStack.clear()
                    redoStack.clear()
                    // The revision is bumped and the selection cleared before the background
                    // LayerDeleteTask starts.
                    setRevision(revision.h()+1)
                    setSelection(null)
                    launchTask(LayerDeleteTask(this, layerId, 2))
                }
                (argument as MutableState<Any?>)!!.value = null
            }
            Unit
        }
    } }
}
