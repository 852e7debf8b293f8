/*
 * Turns one value into another through a branch picked by kind. The branches build string keys,
 * set heading or content-description semantics, write preferences through a PrefsEditor, flip
 * SheetState flags on a copy, format stamps and pairs, and test or parse BookRefs. Branches that
 * only act on their input return Unit. A value whose type doesn't match its kind's cast throws
 * ClassCastException.
 */
package app.verse

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.bible.BookRef
import app.bible.ListEntry
import app.bible.UsageRow
import app.data.SheetState
import app.data.Sketch
import app.data.Stamp
import app.text.Strings
import app.util.Formats
import app.util.PrefsEditor
import com.anthropic.errors.CredentialSource
import com.anthropic.errors.NoCredentialsException
import com.anthropic.models.beta.agents.AgentCreateParams
import com.anthropic.models.beta.agents.AgentUpdateParams

class SwitchMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            // A null input is allowed and gives "lnull"; 5 gives "l5".
            0 -> "l" + (it as Int?)
            1 -> "a" + (it as ListEntry).id
            2 -> {
                (it as SemanticsPropertyReceiver).set(SemanticsProperties.Heading, Unit)
                Unit
            }
            3 -> (it as Sketch).id
            4 -> (it as Sketch).id
            5 -> {
                TextPatterns.pattern
                Unit
            }
            6 -> {
                (it as SemanticsPropertyReceiver).contentDescription = Strings.translate("Choose a commentary")
                Unit
            }
            7 -> {
                (it as PrefsEditor).editor.putLong("firstUse", System.currentTimeMillis())
                Unit
            }
            8 -> {
                val editor = (it as PrefsEditor).editor
                editor.putBoolean("glanceQuiet", true)
                editor.putBoolean("glance", false)
                Unit
            }
            9 -> Unit
            10 -> {
                val pair = it as Pair<*, *>
                "${pair.first}:${pair.second}"
            }
            // The test is case-sensitive, so "tab" gives true and "Tab" gives false.
            11 -> (it as String).startsWith("t", false)
            12 -> {
                val state = it as SheetState
                state.copy(expanded = !state.expanded)
            }
            13 -> {
                val state = it as SheetState
                state.copy(pinned = !state.pinned)
            }
            // Kind 14 joins number and text with a thin space and ends with a newline; kind 15
            // uses a plain space and no newline, so 3 and "Amen" give "3 Amen".
            14 -> {
                val stamp = it as Stamp
                "${stamp.number}\u2009${stamp.text}\n"
            }
            15 -> {
                val stamp = it as Stamp
                "${stamp.number} ${stamp.text}"
            }
            // Integer division truncates toward zero: 7 gives 3 and -7 gives -3.
            16 -> (it as Int) / 2
            17 -> (it as Int) / 2
            // The division happens in Double, so 2500000 becomes 2.5 before Formats.fixed is
            // applied.
            18 -> Formats.fixed(0, (it as Long) / 1e6)
            19 -> {
                (it as SemanticsPropertyReceiver).contentDescription = Strings.translate("Close the verse bar")
                Unit
            }
            20 -> "use" + (it as UsageRow).id
            // The count is truncated to Int, so ("Psalms", 150.9) gives "Psalms (150)".
            21 -> {
                val pair = it as Pair<*, *>
                (pair.first as String) + " (" + (pair.second as Number).toInt() + ")"
            }
            // True only when the name starts with an uppercase letter; an empty name gives false.
            22 -> {
                val first = (it as BookRef).name.firstOrNull()
                first != null && first.isUpperCase()
            }
            // Drops the first character and parses the rest, so "B12" gives 12, and an unparsable
            // or empty rest gives 0.
            23 -> (it as BookRef).code.drop(1).toIntOrNull() ?: 0
            24 -> (it as Sequence<*>).iterator()
            25 -> it
            26 -> it == null
            27 -> NoCredentialsException.Companion.a(it as CredentialSource)
            28 -> AgentCreateParams.Model.Deserializer.c(it as AgentCreateParams.Model)
            else -> AgentUpdateParams.Model.Deserializer.c(it as AgentUpdateParams.Model)
        }
    }
}
