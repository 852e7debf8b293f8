/*
 * A single callable whose kind picks what it does with arg: it slices arg, builds a label or
 * dotted key, sets a notes description, matches a snapshot name or line prefix, stores a sync
 * preference, or renames a layer.
 */
package app.bible

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.bible.model.Layer
import app.bible.ui.BibleComposables
import app.io.PrefsEditorWrapper
import app.ui2.TabsSnapshot

class KeyedFunction(val arg: String, val kind: Int) : (Any) -> Any {

    override operator fun invoke(p1: Any): Any {
        // Kinds 3 and 5 return Unit, and kind 4 and the else branch return Boolean; a p1 of the
        // wrong type throws ClassCastException.
        return when(kind){
            0 -> arg.substring(p1 as IntRange)
            1 -> (p1 as SmartGroup).run { "${arg}: ${label}" }
            2-> (p1 as String).run { "${arg}.${p1}" }
            3-> (p1 as SemanticsPropertyReceiver).run { contentDescription = BibleComposables.getLocalizedString("{0} has notes", arg) }
            4->(p1 as TabsSnapshot).name == arg
            5->{(p1 as PrefsEditorWrapper)
                p1.editor.putString("syncDevice", arg)
                Unit
            }
            6->(p1 as Layer).run{copy(name = arg.trim())}
            else ->(p1 as String).startsWith("${arg} ")
        }
    }
}
