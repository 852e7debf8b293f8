/*
 * ActionHandler is a one-argument function object whose integer ord picks one of many unrelated
 * behaviours, with id holding the value captured at construction. Each branch casts arg and id to
 * the types it needs, so pairing an ord with the wrong values throws ClassCastException at the
 * first cast. Branches that exist only for their side effects return Unit. The branches cover
 * creating the view model, collecting search queries, parsing tab-separated lines, setting
 * accessibility descriptions, measuring layout, updating state and saving preferences.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.util.packFloats
import androidx.lifecycle.viewmodel.CreationExtras
import app.bible.BibleMap
import app.bible.BibleTopic
import app.bible.BookSource
import app.bible.FilterRule
import app.bible.Illustration
import app.bible.IndexBundle
import app.bible.ListTopic
import app.bible.PersonSummary
import app.bible.SearchEngine
import app.bible.SmartGroup
import app.bible.SmartVerse
import app.bible.StudyEntry
import app.bible.model.ColourLabel
import app.bible.ui.BibleComposables
import app.io.DocumentStore
import app.ui2.Achievement
import app.ui2.BookmarkEditor
import app.ui2.ChatPassage
import app.ui2.BibleViewModel
import app.ui2.PageTouchController
import app.ui2.ReaderState
import app.ui2.ReaderStateHolder
import app.ui2.RenderMarker
import app.ui2.SiteFilterState
import app.ui2.StateHolder3
import app.ui2.TabsSnapshot
import app.ui2.TextBlockData
import app.ui2.familyName
import com.anthropic.core.http.HttpResponse
import com.anthropic.internal.credentials.WorkloadIdentityCredentials
import com.anthropic.models.messages.ServerToolUseBlock
import com.tortabex.app.MainActivity
import java.util.concurrent.ExecutionException
import kotlin.enums.EnumEntries

/** Single-argument callbacks; [ord] selects the behaviour and [id] holds the captured value. */
class ActionHandler(val id: Any, val ord: Int) : (Any?) -> Any? {
    /**
     * Wraps a zero-argument lambda under ord 25, which ignores the argument and returns the
     * lambda's result.
     */
    constructor(block: () -> Any?) : this(block, 25)

    override fun invoke(arg: Any?): Any? = when (ord) {
        0 -> {
            arg as CreationExtras
            val activity = id as MainActivity
            val application = activity.application
            // Take the instance preloaded for this application, if there is one
            val task = synchronized(DatabasePreloader) {
                // Both shared fields are cleared even when the application differs, so a task
                // started for another application is discarded and no second caller can claim the
                // same task.
                var pending = DatabasePreloader.task
                if (DatabasePreloader.application != application) {
                    pending = null
                }
                DatabasePreloader.task = null
                DatabasePreloader.application = null
                pending
            }
            val preloaded = if (task != null) {
                try {
                    // get blocks until the preload finishes, and an ExecutionException is
                    // unwrapped so the caller sees the preload's own failure.
                    task.get()
                } catch (e: ExecutionException) {
                    throw e.cause ?: e
                }
            } else null
            // A fresh view model is built when nothing was preloaded or the preload produced null.
            preloaded ?: BibleViewModel(DocumentStore(activity.application))
        }
        1 -> {
            arg as ServerToolUseBlock
            // runCatching turns input that cannot be converted into null, and as? skips a query
            // that is not a string, so only string queries reach the list.
            val q = runCatching {
                arg._input().convert(Map::class.java)?.get("query") as? String
            }.getOrNull()
            if (q != null) {
                @Suppress("UNCHECKED_CAST")
                (id as ArrayList<String>).add(q)
            }
            Unit
        }
        2 -> {
            arg as String
            // For example, "Genesis\tCreation\t12" yields the key "Genesis" and an Illustration
            // with "Creation" and 12. A line whose third field is missing or not an integer yields
            // null.
            val parts = arg.split('\t')
            val n = parts.getOrNull(2)?.toIntOrNull()
            if (n == null) null else (id as BookSource).let { source ->
                Pair(parts[0], Illustration(0, 0, 0, 0, 0, source.folder, parts[0], parts[1], "", 0, 0, n, sourceFolder = source.folder))
            }
        }
        3 -> {
            // The list topic's name is used when first is non-null; otherwise second must be a
            // StudyEntry, and !! throws if both are null.
            arg as SmartGroup
            (id as Pair<*, *>).run { "${(first as ListTopic?)?.name ?: (second!! as StudyEntry).title}: ${arg.label}" }
        }
        4 -> {
            arg as SmartVerse
            (id as LinkedHashMap<*, *>).values.any { bundle ->
                bundle as IndexBundle
                // True when any bundle knows the verse id, either in byName or in keys.
                bundle.byName.containsKey(arg.id) || bundle.keys.contains(arg.id)
            }
        }
        5 -> {
            // Synonyms containing any non-letter, such as a space, hyphen or digit, are dropped.
            // For example, love, charity and long-suffering give "love OR charity".
            arg as String
            (id as SearchEngine).getSynonyms(arg).filter { word -> word.all { it.isLetter() } }.joinToString(" OR ")
        }
        // Drains the captured source into the sink until the source is exhausted.
        6 -> {
            (arg as okio.BufferedSink).writeAll(id as okio.Source)
            Unit
        }
        7 -> {
            (arg as okio.BufferedSink).write(id as ByteArray)
            Unit
        }
        8 -> {
            arg as Long
            val t = id as BibleTopic
            // The Long argument is not used. A blank sources value selects the shorter template
            // without the Sources line.
            StudyEntry(idHash = t.idHash(), title = t.title, text = if (t.sources.isBlank()) BibleComposables.formatText("{0}\n\nKey verses: {1}.", t.text, t.refs) else BibleComposables.formatText("{0}\n\nKey verses: {1}.\n\nSources: {2}.", t.text, t.refs, t.sources))
        }
        9 -> {
            arg as SemanticsPropertyReceiver
            arg.contentDescription = BibleComposables.formatText("Timeline: {0}", familyName((id as PersonSummary).name))
            Unit
        }
        10 -> {
            arg as SemanticsPropertyReceiver
            arg.contentDescription = BibleComposables.formatText("Don't send {0}", (id as ChatPassage).label)
            Unit
        }
        11 -> {
            arg as SemanticsPropertyReceiver
            arg.contentDescription = BibleComposables.formatText("Map: {0}", (id as BibleMap).title)
            Unit
        }
        12 -> {
            // Gives the position of the block's kind among the enum entries, or -1 if the kind is
            // not among them.
            arg as TextBlockData
            (id as EnumEntries<*>).indexOf(arg.kind)
        }
        13 -> {
            arg as String
            (id as BookmarkEditor).labelState.value = arg
            Unit
        }
        14 -> {
            arg as String
            // Any exception from starting the chooser is swallowed, so a failed share does
            // nothing.
            val i = Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", arg)
            runCatching { (id as Context).startActivity(Intent.createChooser(i, null)) }
            Unit
        }
        15 -> {
            arg as IntSize
            val state = id as ReaderState
            state.width.floatValue = arg.width.toFloat()
            state.height.floatValue = arg.height.toFloat()
            Unit
        }
        16 -> {
            var coords = arg as LayoutCoordinates
            val parent = coords.parentLayoutCoordinates
            // When there is no parent, the state is left unchanged.
            if (parent != null) {
                // Walk up to the root layout
                while (true) {
                    // The loop ends when parentLayoutCoordinates is null, leaving coords at the root.
                    coords = coords.parentLayoutCoordinates ?: break
                }
                // Root height minus the position of the parent's bottom edge
                val rootHeight = coords.size.height
                // For example, with a root 2000 tall and the parent's bottom edge at y 1400 in
                // root coordinates, 600 is stored.
                val parentHeight = parent.size.height.toFloat()
                (id as MutableIntState).intValue = (rootHeight - parent.localToRoot(Offset(0f, parentHeight)).y).toInt()
            }
            Unit
        }
        17 -> {
            arg as RenderMarker?
            val c = id as PageTouchController
            // Skips the write only when both the new and the current marker are null, which avoids
            // a redundant state change.
            if (arg != null || c.marker != null) c.marker = arg
            Unit
        }
        18 -> {
            arg as SemanticsPropertyReceiver
            // For example, with have 3 and need 5, this reads "title, 3 of 5".
            arg.contentDescription = (id as Achievement).run { title + if (isComplete()) BibleComposables.formatText(", earned") else BibleComposables.formatText(", {0} of {1}", have, need) }
            Unit
        }
        19 -> {
            arg as Boolean
            val state = id as SiteFilterState
            // The in-memory state is updated before the preference is written, and apply saves
            // without blocking the caller.
            state.onlySites.value = arg
            val editor = (state.prefsHolder.value as SharedPreferences).edit()
            editor.putBoolean("onlySites", arg)
            editor.apply()
            Unit
        }
        20 -> {
            arg as TabsSnapshot
            // Snapshots match on name alone; other fields are ignored.
            arg.name == (id as TabsSnapshot).name
        }
        21 -> {
            arg as String
            val t = id as Set<*>
            // For example, "t12#abc" matches when "abc" is not in the set. The contains check
            // ensures a '#' is present, so substringAfter never falls back to the whole string.
            arg.startsWith("t") && arg.contains('#') && arg.substringAfter('#', arg) !in t
        }
        22 -> {
            arg as StateHolder3
            arg.title == (id as FilterRule).name
        }
        23 -> {
            // Stores where this layout's top-left corner sits in root coordinates.
            arg as LayoutCoordinates
            (id as ReaderStateHolder).colourState.value = arg.localToRoot(Offset.Zero)
            Unit
        }
        24 -> {
            arg as SemanticsPropertyReceiver
            // The label is itself passed through formatText before it is inserted into the outer
            // text.
            arg.contentDescription = BibleComposables.formatText("{0} colour and size", BibleComposables.formatText((id as ColourLabel).label))
            Unit
        }
        25 -> {
            @Suppress("UNCHECKED_CAST")
            (id as () -> Any?).invoke()
        }
        26 -> {
            // The group at this index is null when it took no part in the match.
            arg as Int
            (id as MatchGroupCollection)[arg]
        }
        27 -> {
            arg as HttpResponse
            WorkloadIdentityCredentials.b(id as WorkloadIdentityCredentials, arg)
        }
        28 -> {
            arg as Int
            val descriptor = id as d6.f_2
            "${descriptor.e[arg]}: ${descriptor.f[arg].b()}"
        }
        else -> {
            arg as d6.a_2
            id as f6.y_2
            Unit
        }
    }
}
