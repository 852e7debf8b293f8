/*
 * Runs one of seven button actions, chosen by an id fixed in the private constructor. Each public
 * constructor stores its arguments in the same five generic slots plus state, in its own order.
 * invoke then casts the slots back by id, so a slot's meaning differs from one id to the next.
 * Most cases update view model or Compose state and then call the stored onDone callback.
 */
package app.ui2

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.bible.FeedbackContext
import app.bible.Passage
import app.bible.UsageTracker
import app.bible.model.DrawnPath
import app.bible.model.ItemKind
import app.bible.model.Layer
import app.bible.model.SavedItem
import app.io.PrefsEditorWrapper
import app.sheets.PassageSheets
import app.bible.ui.getLocalizedString
import app.bible.ui.updateSelection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class TaskLambda private constructor(
    private val id: Int,
    private val subject: Any?,
    private val owner: Any?,
    private val action: Any?,
    private val extra: Any?,
    private val state: MutableState<*>,
) : () -> Any? {
    constructor(
        passage: Passage?,
        owner: BibleViewModel,
        state: MutableState<*>,
        item: String,
        onDone: () -> Unit,
    ) : this(5, item, owner, onDone, passage, state)

    constructor(
        context: FeedbackContext,
        owner: BibleViewModel,
        onDone: () -> Unit,
        problem: MutableIntState,
        text: MutableState<*>,
    ) : this(1, context, owner, onDone, problem, text)

    constructor(
        owner: BibleViewModel,
        item: String,
        onDone: () -> Unit,
        editing: MutableState<*>,
        tags: MutableState<*>,
    ) : this(0, item, owner, onDone, tags, editing)

    constructor(
        owner: BibleViewModel,
        onDone: () -> Unit,
        onCreated: (SavedItem) -> Unit,
        text: MutableState<*>,
        kind: MutableState<*>,
    ) : this(4, onCreated, owner, onDone, kind, text)

    /**
     * Id 2 puts the coroutine scope in the owner slot and the list state in action, so it needs no
     * view model.
     */
    constructor(
        primary: MutableState<*>,
        secondary: MutableState<*>,
        scope: CoroutineScope,
        item: String,
        listState: LazyListState,
    ) : this(2, item, scope, listState, secondary, primary)

    constructor(
        paths: ArrayList<DrawnPath>,
        menuOpen: MutableState<*>,
        layer: Layer,
        owner: BibleViewModel,
        onChange: (Any?) -> Any?,
    ) : this(6, paths, owner, layer, onChange, menuOpen)

    constructor(
        drag: Ref.FloatRef,
        owner: BibleViewModel,
        tab: ReaderTab,
        selected: MutableState<*>,
        offset: MutableState<*>,
    ) : this(3, drag, owner, tab, offset, selected)

    /**
     * A case only works with the slot layout of its own constructor; any other layout throws
     * ClassCastException. The result is always Unit.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val tagsState = extra as MutableState<*>
                stateBack(state, tagsState)
                val value = tagsState.value as Set<String>
                val owner = owner as BibleViewModel
                val item = subject as String
                // Tags are trimmed, blanks are dropped, and the rest are sorted and deduplicated,
                // so " b", "a" and "b " become a and b. An empty result removes the item's entry
                // instead of storing an empty set.
                val trimmed = value.map { it.trim() }.filter { it.length > 0 }
                val tags = trimmed.sorted().toSet()
                if (tags.isEmpty()) owner.tagsByItem.remove(item) else owner.tagsByItem[item] = tags
                // The map is updated before the task is queued, and onDone runs only after both.
                owner.launchTask(ViewModelAction(4, owner, item, tags))
                (action as () -> Unit)()
            }

            1 -> {
                val context = subject as FeedbackContext
                // Each context field is cast to String, so a null field throws here before
                // anything is stored. The problem state indexes the labels and must be in range.
                val fields = mapOf(
                    "part" to context.part as String,
                    "item" to context.item as String,
                    "about" to context.about as String,
                    "problem" to FeedbackProblems.labels[(extra as MutableIntState).intValue],
                )
                val text = state.value as String
                val prefs = UsageTracker.prefs
                val message: String
                if (prefs != null) {
                    // Counts whole days since the epoch in UTC. For example, 1,000,000,000,000 ms
                    // gives day 11574.
                    val day = System.currentTimeMillis() / 86400000L
                    val shared = prefs.shared as SharedPreferences
                    // The stored count applies only if it was saved on the same day, so the limit
                    // resets at UTC midnight.
                    val count = if (shared.getLong("feedbackDay", -1L) == day) {
                        prefs.getInt(0, "feedbackCount")
                    } else {
                        0
                    }
                    // After ten sends in a day, nothing is logged or stored; only the limit
                    // message is shown.
                    if (count >= 10) {
                        message = getLocalizedString(
                            "That\u2019s all the feedback for today. Thank you! Please send more tomorrow.",
                        )
                    } else {
                        val editor = shared.edit()
                        val wrapped = PrefsEditorWrapper(editor).editor
                        // The day and the incremented count are stored before logging, so this
                        // send counts toward the limit.
                        wrapped.putLong("feedbackDay", day)
                        wrapped.putInt("feedbackCount", count + 1)
                        editor.apply()
                        // The text is trimmed and capped at 2000 UTF-16 chars before splitting.
                        val limited = text.trim().take(2000)
                        // Split into parts of at most 250 UTF-8 bytes without breaking surrogate pairs
                        val parts = ArrayList<String>()
                        val builder = StringBuilder()
                        var bytes = 0
                        var index = 0
                        while (index < limited.length) {
                            val ch = limited[index]
                            val pair = ch.isHighSurrogate() && index + 1 < limited.length &&
                                limited[index + 1].isLowSurrogate()
                            val charCount = if (pair) 2 else 1
                            // Sizes follow UTF-8: a valid surrogate pair counts 4 bytes and a lone
                            // surrogate counts 3.
                            val size = when {
                                pair -> 4
                                ch < '\u0080' -> 1
                                ch < '\u0800' -> 2
                                else -> 3
                            }
                            // The part is flushed before the char that would overflow it, so no
                            // part exceeds 250 bytes. For example, 300 ASCII chars give parts of
                            // 250 and 50. One char adds at most 4 bytes, so a flush never yields
                            // an empty part.
                            if (bytes + size > 250) {
                                parts.add(builder.toString())
                                builder.setLength(0)
                                bytes = 0
                            }
                            builder.append(limited, index, index + charCount)
                            bytes += size
                            index += charCount
                        }
                        // Empty text yields no parts, so only text parts with the value 0 is
                        // logged.
                        if (builder.length > 0) {
                            parts.add(builder.toString())
                        }
                        // Parts are named text, text 2, text 3 and so on.
                        val textFields = parts.mapIndexed { partIndex, part ->
                            (if (partIndex == 0) "text" else "text " + (partIndex + 1)) to part
                        }
                        UsageTracker.logEvent(
                            "Feedback sent",
                            fields + textFields + ("text parts" to parts.size),
                            true,
                        )
                        message = getLocalizedString(
                            "Thank you! We\u2019ll check it against the Bible and our sources.",
                        )
                    }
                } else {
                    // Without tracker prefs nothing is counted or logged, but the same thank-you
                    // message is shown.
                    message = getLocalizedString(
                        "Thank you! We\u2019ll check it against the Bible and our sources.",
                    )
                }
                (owner as BibleViewModel).showMessage(message)
                (action as () -> Unit)()
            }

            2 -> {
                toggleTribe(
                    owner as CoroutineScope,
                    state,
                    action as LazyListState,
                    extra as MutableState<*>,
                    subject as String,
                    true,
                )
            }

            3 -> {
                // Only a drag under 8 selects the tab, and indexOf gives -1 if the tab is no
                // longer listed. The offset is reset to 0 either way.
                if ((subject as Ref.FloatRef).element < 8.0f) {
                    (state as MutableState<Any?>).value = (owner as BibleViewModel).tabs.indexOf(action as ReaderTab)
                }
                (extra as MutableState<Any?>).value = 0.0f
            }

            4 -> {
                // The kind may be null. onDone runs before onCreated receives the new item.
                val text = state.value as String
                val kind = (extra as MutableState<*>).value as ItemKind?
                val item = (owner as BibleViewModel).newItem(text, kind)
                (action as () -> Unit)()
                (subject as (SavedItem) -> Unit)(item)
            }

            5 -> {
                // With a null passage nothing happens, not even onDone.
                val passage = extra as Passage?
                if (passage != null) {
                    val value = state.value as List<*>
                    val item = subject as String
                    val owner = owner as BibleViewModel
                    owner.openSheet(1090510978, PassageSheets.passageActions(owner, passage, item, value))
                    (action as () -> Unit)()
                }
            }

            else -> {
                (state as MutableState<Any?>).value = false
                // Closes the menu first. Then every path is copied onto the target layer's id, and
                // both the original and the moved lists go to updateSelection.
                val paths = subject as ArrayList<DrawnPath>
                val moved = ArrayList<DrawnPath>(paths.size)
                for (path in paths) {
                    val layer = action as Layer
                    moved.add(path.copy(layerId = layer.id))
                }
                updateSelection(
                    paths,
                    owner as BibleViewModel,
                    extra as (Any?) -> Any?,
                    moved,
                )
            }
        }
        return Unit
    }
}
