/*
 * Bundles one small UI action as a no-argument function. The kind number picks a branch of invoke,
 * and the four untyped slots hold whatever that branch captured. Each branch casts the slots to
 * the types it needs, so a constructor call has to fill them to match its kind, or invoke fails
 * with a ClassCastException. Most branches either write Compose MutableState values, often setting
 * a Boolean flag to false, or call into a BibleViewModel to open screens, change windows or show a
 * message. invoke reads the slots but never reassigns them, so the same runner can be invoked
 * again.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import app.bible.BibleVersion
import app.bible.Passage
import app.bible.PersonSummary
import app.bible.SmartResult
import app.bible.model.ChapterInfo
import app.bible.model.MarginText
import app.bible.model.SketchTab
import app.bible.model.VerseRef
import app.support.localized
import app.text.quoteText
import kotlin.jvm.internal.Ref

/** One of several small UI actions, chosen by [kind], with the values it captured. */
class ActionRunner : () -> Unit {
    /**
     * Selects the branch in invoke; any value without its own branch falls through to the last
     * one.
     */
    val kind: Int
    /**
     * The slot names do not fix their meaning: a branch may read onDone as a version, a callback,
     * a view model or a state, so check the branch before reusing a slot.
     */
    val target: Any?
    val onDone: Any?
    val onSuccess: Any?
    val view: Any?

    constructor(target: Any?, onDone: MutableState<*>, onSuccess: MutableState<*>, view: MutableState<*>, kind: Int) {
        // Here the three states arrive as onDone, onSuccess, view; the second constructor takes
        // view before onSuccess, so the same argument position lands in different slots.
        this.kind = kind
        this.target = target
        this.onDone = onDone
        this.onSuccess = onSuccess
        this.view = view
    }

    /**
     * Only the fourth argument is typed here, and it always goes to onDone.
     */
    constructor(target: Any?, view: Any?, onSuccess: Any?, onDone: MutableState<*>, kind: Int) {
        this.kind = kind
        this.target = target
        this.view = view
        this.onSuccess = onSuccess
        this.onDone = onDone
    }

    /**
     * Fully untyped form, for branches whose captured values are not all states.
     */
    constructor(target: Any?, view: Any?, onDone: Any?, onSuccess: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.view = view
        this.onDone = onDone
        this.onSuccess = onSuccess
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                resetSelection(
                    view as TimelineState,
                    onDone as MutableState<Int?>,
                    onSuccess as MutableState<Passage?>,
                    target as PersonSummary,
                )
            }
            // Stores the picked version's code and sets both Boolean states to false.
            1 -> {
                (onDone as MutableState<String?>).value = (target as BibleVersion).code
                (onSuccess as MutableState<Boolean>).value = false
                (view as MutableState<Boolean>).value = false
            }
            // target is the chosen option; its id picks the screen, list or panel to open, and an
            // unknown id shows the options again.
            2 -> {
                val name = (target as OptionItem).id
                val vm = view as BibleViewModel
                when (name) {
                    "timeline" -> vm.openScreen(CommentaryKind.GENEALOGIES)

                    "feasts", "tribes", "kings", "names", "offerings" -> {
                        vm.openList(name)
                    }

                    "az" -> {
                        vm.prepareIndex()
                        vm.openScreen(CommentaryKind.AZ)
                    }
                    "chat" -> {
                        // Without the AI chat turned on, say where to turn it on instead.
                        if (vm.chatState().isEnabled()) vm.openPanel(CommentaryKind.CHAT)
                        else {
                            vm.showMessage(localized("Turn on the AI chat in Settings → AI chat."))
                            (onDone as () -> Unit).invoke()
                        }
                    }
                    "maps" -> {
                        vm.selectMap(null)
                        vm.openScreen(CommentaryKind.MAPS)
                    }
                    "words" -> (onSuccess as () -> Unit).invoke()
                    "commentary" -> {
                        // Open the commentary window if needed and switch its source to AI.
                        vm.selectSet(BibleSet.BIBLE)
                        // The window is added first so the index lookup below normally finds it;
                        // if it still is not there, the return leaves invoke with nothing else
                        // done.
                        if (CommentaryKind.COMMENTARY !in vm.windows().kinds) {
                            vm.addWindow(CommentaryKind.COMMENTARY)
                        }
                        val slot = vm.windows()
                        val idx = slot.kinds.indexOf(CommentaryKind.COMMENTARY)
                            .takeIf { it >= 0 } ?: return
                        // Pad the per-window lists up to the slot before setting it.
                        while (slot.sources.size <= idx) slot.sources.add("")
                        // Example: with the commentary at index 2 and only one source, two
                        // placeholders are added first so index 2 exists and can be set without an
                        // IndexOutOfBoundsException.
                        slot.sources[idx] = "ai"
                        while (slot.flags.size <= idx) slot.flags.add(true)
                        slot.flags[idx] = true
                        // Windows are refreshed only when the slot reports a current one.
                        if (slot.current() != null) vm.refreshWindows()
                    }
                    else -> vm.optionsShown.value = true
                }
            }
            // Stores the string and clears the other two states.
            3 -> {
                (onDone as MutableState<String?>).value = target as String
                (onSuccess as MutableState<Any?>).value = null
                (view as MutableState<Any?>).value = null
            }
            // The flag is cleared before the removal callback runs, then the message names the
            // removed item from onSuccess.
            4 -> {
                (onDone as MutableState<Boolean>).value = false
                (target as () -> Unit).invoke()
                val message = localized("Removed {0}.", onSuccess as String)
                (view as BibleViewModel).showMessage(message)
            }
            5 -> {
                (target as ReaderAction).applyTo(view as BibleViewModel)
                // The label is built after the reader action has been applied, from the book,
                // chapter and verse of the reference in onSuccess.
                val ref = onSuccess as VerseRef
                val chapter = ref.chapter
                val verse = ref.verse
                val label = BibleViewModel.formatReference(ref.book, chapter, verse)
                (onDone as MutableState<String?>).value = label
            }
            // A supplied callback wins; only a null view sets the Boolean state to true.
            6 -> {
                val callback = view as (() -> Unit)?
                if (callback != null) callback.invoke()
                else (onDone as MutableState<Boolean>).value = true
            }
            7 -> {
                val vm = target as BibleViewModel
                // The selection is cleared before the passage is shown; onDone carries the last
                // argument of showPassage, and onSuccess runs last.
                vm.setSelection(null)
                val passage = view as Passage
                val start = passage.start
                val end = passage.end
                vm.showPassage(start, passage.book, end, onDone as String)
                (onSuccess as () -> Unit).invoke()
            }
            8 -> {
                val name = (target as OptionKind).name
                // The tool is passed to CanvasGestures by the enum constant's name.
                CanvasGestures.applyTool(view as BibleViewModel, onDone as ChapterInfo, onSuccess as () -> Unit, name)
            }
            9 -> {
                // Writes a copy of the chapter with the new sketch tab back through the view
                // model, then clears the flag.
                val info = (view as ChapterInfo).copy(sketch = onSuccess as SketchTab)
                (target as BibleViewModel).updateChapter(info)
                (onDone as MutableState<Boolean>).value = false
            }
            10 -> {
                val draft = onDone as MutableState<String>
                // A blank draft leaves the chapter alone, but the flag below is cleared either
                // way; for example "  Psalms " is saved as "Psalms", while "   " saves nothing.
                if (!draft.value.isBlank()) {
                    val title = draft.value.trim()
                    val info = (view as ChapterInfo).copy(title = title)
                    (target as BibleViewModel).updateChapter(info)
                }
                (onSuccess as MutableState<Boolean>).value = false
            }
            11 -> {
                val vm = target as BibleViewModel
                // The question is read once here, before any chat changes, and is what gets asked
                // below.
                val question = vm.question.value
                val verses = (view as SmartResult).verses

                val numbers = ArrayList<Int>()
                for (verse in verses) {
                    numbers.add(verse.number)
                }
                val texts = onSuccess as Map<Int, String>
                val matched = ArrayList<Int>()
                // matched keeps the result's order; for example results 3, 7, 9 with text only for
                // 3 and 9 give [3, 9].
                for (number in numbers) {
                    if (texts.containsKey(number)) matched.add(number)
                }

                // At most five verses go along with the question.
                val picked = matched.take(5)
                val pairs = ArrayList<Pair<Int, String>>()
                for (number in picked) {
                    pairs.add(Pair(number, texts.getValue(number)))
                }

                // With the chat off no passage is added and nothing is asked, yet onDone still
                // runs at the end.
                if (vm.chatState().isEnabled()) {
                    for (pair in pairs) {
                        val number = pair.first
                        val text = pair.second
                        val chat = vm.chatState()
                        // Each passage is labelled with its single-verse reference and the current
                        // version name.
                        val passage =
                            ChatPassage(
                                "${vm.verseLabel(number, number)} (${vm.versionName()})",
                                text,
                            )
                        val passages = chat.passages
                        // A passage already in the chat's list is not added again.
                        if (!passages.contains(passage)) {
                            passages.add(passage)
                        }
                    }
                    if (vm.chatState().isEnabled()) {
                        // The new chat is started and the question asked only after all passages
                        // have been added.
                        vm.startNewChat()
                        vm.chatState().ask(question)
                    }
                }
                (onDone as () -> Unit).invoke()
            }
            // Clears the flag, then puts the commentary kind into the given slot.
            12 -> {
                (onDone as MutableState<Boolean>).value = false
                (target as BibleViewModel).setSlot(view as NoteSlot, onSuccess as CommentaryKind)
            }
            13 -> {
                // A horizontal drag past 32dp either way.
                val drag = target as Ref.FloatRef
                val dragX = drag.element
                val threshold = 32f
                val density = view as Density
                // Example: at density 2.0 the limit is 64 px; dragX below -64 opens the side
                // panel, above 64 closes the panel or the slot, and anything in between does
                // nothing.
                val limit = -(density.density * threshold)
                val vm = onDone as BibleViewModel
                if (dragX < limit) {
                    vm.sidePanelOpen.value = true
                } else if (drag.element > density.density * threshold) {
                    // A rightward drag first closes an open side panel; only when it is already
                    // closed does it act on the slot.
                    if (vm.isSidePanelOpen()) vm.sidePanelOpen.value = false
                    else {
                        val count = vm.windows().count()
                        val slot = onSuccess as NoteSlot
                        // With more than one window the slot is removed; the last one is kept and
                        // only emptied with a null kind.
                        if (count > 1) vm.removeSlot(slot)
                        else vm.setSlot(slot, null)
                    }
                }
            }
            14 -> {
                val version = (onDone as BibleVersion).code
                val vm = target as BibleViewModel
                val card = view as CardSpec
                val passage = card.passage
                // The card's passage is looked up in the version from onDone; no verses means no
                // quote, so the margin stays as it is and a message names the version.
                val verses = vm.versesIn(passage, version)
                val quote: String? =
                    if (verses.isNotEmpty()) quoteText(vm, passage, version, verses) else null

                if (quote != null) {
                    val margin = onSuccess as MarginText
                    // The old margin is replaced by a copy carrying the new quote text.
                    vm.replaceMargin(margin, margin.copy(text = quote))
                } else vm.showMessage(localized("Not in the {0}.", version))
            }
            else -> {
                (target as () -> Unit).invoke()
                // Runs the target callback first, then opens the word at the popup's index for the
                // reference in onSuccess.
                val index = (onDone as WordPop).index
                val pair = Pair(index, onSuccess as VerseRef)
                (view as BibleViewModel).openWord(pair)
            }
        }
    }
}
