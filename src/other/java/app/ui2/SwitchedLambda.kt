/*
 * Turns an argument into a result by an id fixed at construction, so many small unrelated
 * callbacks share one class. Most cases cast the argument to the one type they expect and throw
 * ClassCastException on anything else. Some set semantics or preference values and return Unit.
 * Others derive keys, strings, numbers or booleans from model objects.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.bible.LexEntry
import app.bible.Occurrence
import app.bible.model.Layer
import app.bible.model.SavedItem
import app.bible.model.Verse
import app.io.DateTextUtils
import app.io.PrefsEditorWrapper
import app.utils.UtilsComposables
import com.anthropic.errors.CredentialSource
import com.anthropic.errors.NoCredentialsException
import com.anthropic.models.beta.agents.AgentCreateParams
import com.anthropic.models.beta.agents.AgentUpdateParams
import com.anthropic.models.beta.agents.BetaManagedAgentsAgentToolset20260401Params
import com.anthropic.models.beta.agents.BetaManagedAgentsAgentToolsetDefaultConfigParams

class SwitchedLambda(
    private val id: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (id) {
            0 -> {
                val row: SemanticsPropertyReceiver = value as SemanticsPropertyReceiver
                row[SemanticsProperties.h] = Unit
                Unit
            }

            1 -> {
                // Ids 1 and 2 both return the saved item's key.
                val column: SavedItem = value as SavedItem
                column.key
            }

            2 -> {
                val column: SavedItem = value as SavedItem
                column.key
            }

            // Ids 3 and 6 ignore the argument and do nothing.
            3 -> {
                Unit
            }

            // Ids 4 and 16 set a translated content description on the semantics receiver.
            4 -> {
                val row: SemanticsPropertyReceiver = value as SemanticsPropertyReceiver
                row.contentDescription = UtilsComposables.translate("Choose a commentary")
                Unit
            }

            5 -> {
                val column: PrefsEditorWrapper = value as PrefsEditorWrapper
                column.editor.putLong("firstUse", System.currentTimeMillis())
                Unit
            }

            6 -> {
                Unit
            }

            7 -> {
                // Joins a pair with a colon. For example, (3, 16) gives 3:16.
                val it: Pair<*, *> = value as Pair<*, *>
                "${it.first}:${it.second}"
            }

            8 -> {
                val id: String = value as String
                // The match is case-sensitive: t matches and T does not.
                id.startsWith("t", ignoreCase = false)
            }

            9 -> {
                // Ids 9 and 10 return a copy with one flag flipped and leave the passed layer
                // unchanged.
                val it: Layer = value as Layer
                it.copy(visible = !it.visible)
            }

            10 -> {
                val it: Layer = value as Layer
                it.copy(locked = !it.locked)
            }

            11 -> {
                // Id 11 separates the number and text with a thin space and ends with a newline.
                // Id 12 uses a plain space and adds no newline.
                val it: Verse = value as Verse
                "${it.verse}\u2009${it.text}\n"
            }

            12 -> {
                val it: Verse = value as Verse
                "${it.verse} ${it.text}"
            }

            13 -> {
                // Ids 13 and 14 halve with integer division, so 7 gives 3 and -7 gives -3.
                val it: Int = value as Int
                it / 2
            }

            14 -> {
                val half: Int = value as Int
                half / 2
            }

            15 -> {
                // Divides by one million as a Double before formatting. For example, 2,500,000
                // gives 2.5.
                val ms: Long = value as Long
                DateTextUtils.formatDecimal(
                    0,
                    ms / 1000000.0,
                )
            }

            16 -> {
                val row: SemanticsPropertyReceiver = value as SemanticsPropertyReceiver
                row.contentDescription = UtilsComposables.translate("Close the verse bar")
                Unit
            }

            17 -> {
                // Prefixes use to the occurrence id. For example, id 12 gives use12.
                val it: Occurrence = value as Occurrence
                "use" + it.id
            }

            18 -> {
                // Formats a label and a count, so (Amen, 3) gives Amen (3). A fractional count is
                // truncated by toInt.
                val it: Pair<*, *> = value as Pair<*, *>
                "${it.first as String} (${(it.second as Number).toInt()})"
            }

            19 -> {
                // True only when the transliteration starts with an uppercase letter. An empty one
                // gives false.
                val it: LexEntry = value as LexEntry
                it.xlit.firstOrNull()?.isUpperCase() == true
            }

            20 -> {
                // Drops the first character and parses the rest, so H1234 gives 1234. An id that
                // is too short or not numeric gives 0.
                val it = value as LexEntry
                it.id.drop(1).toIntOrNull() ?: 0
            }

            21 -> {
                val it = value as Sequence<*>
                it.iterator()
            }

            22 -> {
                // Id 22 returns its argument unchanged and id 23 reports whether it is null.
                // Neither of them casts.
                val it = value
                it
            }

            23 -> value == null
            24 -> {
                val it = value as CredentialSource
                NoCredentialsException.a(it)
            }

            25 -> AgentCreateParams.Model.Deserializer.c(value as AgentCreateParams.Model)
            26 -> AgentUpdateParams.Model.Deserializer.c(value as AgentUpdateParams.Model)
            27 -> BetaManagedAgentsAgentToolset20260401Params.c(value as List<*>)
            28 ->
                BetaManagedAgentsAgentToolset20260401Params
                    .a(
                        value as BetaManagedAgentsAgentToolsetDefaultConfigParams,
                    )

            else ->
                BetaManagedAgentsAgentToolset20260401Params.Builder
                    .a(value as List<*>)
        }
    }
}
