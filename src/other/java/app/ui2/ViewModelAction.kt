/*
 * Bundles BibleViewModel and UI actions behind one function object. kind selects a branch of
 * invoke, and owner, subject and argument are untyped inputs cast per branch. The branches cover
 * swipe detection, a list toggle that can scroll, navigation, and saving workspaces and tags
 * through the store's database. They also remove and copy margin text, handle menu picks, open
 * passages, entries and study items, and pass a raw response on to b. Many branches end by running
 * a callback carried in argument. The two constructors differ in parameter order, and only the
 * first requires owner to be a BibleViewModel.
 */
package app.ui2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.bible.CachedEntry
import app.bible.LexEntry
import app.bible.Occurrence
import app.bible.StudyEntry
import app.bible.model.Edit
import app.bible.model.MarginText
import app.bible.ui.BibleComposables
import app.db.RowValues
import app.io.JsonList
import app.io.JsonMap
import app.ui.panel.ComposeUtilsKt
import app.util.singletonListOf
import app.util.toContentValues
import com.anthropic.core.RequestOptions
import com.anthropic.core.http.HttpResponse
import com.anthropic.services.blocking.MessageServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ViewModelAction : () -> Any? {
    val kind: Int
    val owner: Any?
    val subject: Any?
    val argument: Any?

    constructor(kind: Int, owner: BibleViewModel, subject: Any?, argument: Any?) {
        this.kind = kind
        this.owner = owner
        this.subject = subject
        this.argument = argument
    }

    constructor(subject: Any?, argument: Any?, owner: Any?, kind: Int) {
        this.kind = kind
        this.subject = subject
        this.argument = argument
        this.owner = owner
    }

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val bibleViewModel = owner as BibleViewModel
            // The threshold is 24 dp in pixels. At density 2.0 it is 48, so an accumulated drag
            // below -48 triggers the swipe-up.
            val scrollTarget = (argument as PointerInputScope).density * 24
            if ((subject as Ref.FloatRef).element < -scrollTarget) {
                bibleViewModel.handleSwipeUp()
            }
            Unit
        }
        1 -> {
            val builder = argument as MutableState<Boolean>
            // Flips the state first; the scroll work runs only when the state has just turned on.
            builder.value = !builder.value
            if (builder.value) {
                val listState = subject as LazyListState
                val key = "compareHead"
                // Looks only at items currently laid out on screen; if the item keyed compareHead
                // is not visible, nothing is launched.
                val item = listState.layoutInfo.visibleItemsInfo.firstOrNull {
                    it.key == key
                }
                if (item != null) {
                    (owner as CoroutineScope).launch(block = ItemSaver(listState, item, null))
                }
            }
            Unit
        }
        2 -> {
            val word = subject as LexEntry
            // Builds a VerseRef from the entry id and the string in argument, with 0 and null for
            // its other fields.
            val verRef = VerseRef(0, word.id, argument as String, null)
            (owner as BibleViewModel).navigateTo(verRef)
            Unit
        }
        3 -> {
            val bibleViewModel = owner as BibleViewModel
            val workspace = bibleViewModel.store
            val tabsObj = argument as TabsSnapshot
            val tabsJsonMap = JsonMap()
            // JsonMap.put takes the value first and the key second.
            tabsJsonMap.put(JsonList(tabsObj.tabs), "tabs")
            tabsJsonMap.put(tabsObj.active, "active")

            val tabsStr = tabsJsonMap.toString()

            val db = workspace.database()
            val map = RowValues(5, false)
            // Each row stores the workspace name from subject, the tabs JSON and the creation time
            // in epoch milliseconds.
            map.putString("name", subject as String)
            map.putString("json", tabsStr)
            map.putLong("created", System.currentTimeMillis())
            db.insertRow("workspaces", map)
            Unit
        }
        4 -> {
            val opaqueHandle = owner as BibleViewModel

            val workspacePath = opaqueHandle.store
            val tabKey = subject as String
            val tagsFlag = argument as Set<String>
            val db = workspacePath.database()
            // The delete and the inserts run in one transaction. setTransactionSuccessful is
            // reached only when none of them threw, and endTransaction runs either way.
            db.beginTransaction()
            try {
                // The item's existing tags are removed first, so the set becomes its complete tag
                // list; an empty set only clears them.
                db.deleteRows("tags", "item = ?", arrayOf(tabKey))

                for (str in tagsFlag) {
                    val map = RowValues(5, false)
                    map.putString("item", tabKey)
                    map.putString("tag", str)
                    val cv = toContentValues(map)
                    db.sqlite.insert("tags", null, cv)
                }

                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            Unit
        }
        5 -> {
            val bibleViewModel = owner as BibleViewModel
            val text = subject as MarginText
            val selectedId = bibleViewModel.selectedTextId()
            // The selection is cleared only if it points at the text being removed.
            if (selectedId != null && selectedId == text.id) {
                bibleViewModel.setSelectedTextId(null)
            }
            bibleViewModel.removeMarginText(text)
            // The Edit carries an empty first list and the removed text as its second list, and is
            // passed to recordEdit.
            val edit = Edit(emptyList(), singletonListOf(text))
            bibleViewModel.recordEdit(edit)
            (argument as PageTouchController).setSelectedId(null)
            Unit
        }
        6 -> {
            // Only the plain text goes to the clipboard, followed by a localised confirmation
            // message.
            val copied = AnnotatedString((argument as MarginText).text)
            val clipboard = subject as ClipboardManager
            clipboard.setText(copied)

            val message = BibleComposables.getLocalizedString("Copied.")
            val bibleViewModel = owner as BibleViewModel
            bibleViewModel.showMessage(message)
            Unit
        }
        7 -> {
            // The menu is closed before the picker callback runs with the chosen option.
            LabelMenus.setExpanded(owner as MutableState<Boolean>, false)
            (subject as (PickerOption) -> Unit).invoke(argument as PickerOption)
            Unit
        }
        8 -> {
            val bibleViewModel = owner as BibleViewModel
            // The pane index is clamped to the range 0 to lastIndex of the current layout's panes.
            val f = ComposeUtilsKt.coerceInRangeInt(bibleViewModel.currentPaneIndex(), 0, bibleViewModel.paneLayout().panes.lastIndex)
            val hitId = (subject as Occurrence).id
            // The occurrence id packs the reference as book * 1000000 + chapter * 1000 + verse.
            // Example: 43003016 gives book 43, chapter 3, verse 16.
            bibleViewModel.openPassageInPane(f, hitId / 1000000, hitId / 1000 % 1000, hitId % 1000)
            // The occurrence selection is cleared after the passage opens, and then the callback
            // runs.
            bibleViewModel.selectOccurrence(null)
            (argument as () -> Unit).invoke()
            Unit
        }
        9 -> {
            val id = (subject as CachedEntry).id
            val bibleViewModel = owner as BibleViewModel
            bibleViewModel.openEntry(id)
            (argument as () -> Unit).invoke()
            Unit
        }
        10 -> {
            val opaqueHandle = subject as StudyEntry
            val arg = opaqueHandle.id

            val bibleViewModel = owner as BibleViewModel
            // Stores the study id, switches the commentary to CommentaryKind.AZ and refreshes, all
            // before the callback runs.
            bibleViewModel.selectedStudyId.value = arg
            bibleViewModel.setCommentaryKind(CommentaryKind.AZ)
            bibleViewModel.refresh()
            (argument as () -> Unit).invoke()
            Unit
        }
        else -> {
            val options = owner as RequestOptions
            // Passes the response, the service and the options on to b and returns its result.
            MessageServiceImpl.WithRawResponseImpl.b(
                subject as HttpResponse?,
                argument as MessageServiceImpl.WithRawResponseImpl?,
                options
            )
        }
    }
}
