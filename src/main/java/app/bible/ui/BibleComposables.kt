package app.bible.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui2.Localization

/**
 * The text in the app language, with {0}, {1}, ... replaced by [args] in order. Text with no
 * translation stays in English.
 */
fun getLocalizedString(key: String, vararg args: Any?): String = formatText(Localization.strings[key] ?: key, *args)

/** Replaces {0}, {1}, ... in [pattern] by [args] in order. */
fun formatText(pattern: String, vararg args: Any?): String =
    args.foldIndexed(pattern) { i, text, arg -> text.replace("{$i}", arg.toString()) }

/** [one] when [count] is 1, else [other], localized and formatted with [args]. */
fun getPluralString(count: Int, one: String, other: String, vararg args: Any?): String =
    getLocalizedString(if (count == 1) one else other, *args)

/** The localization helpers as Java and qualified Kotlin callers name them. */
object BibleComposables {
    @JvmStatic
    fun getLocalizedString(key: String, vararg args: Any?): String = app.bible.ui.getLocalizedString(key, *args)

    /** A card with a [title] and the start of a [body], tagged [tag], that runs [onClick] when tapped. */
    @Composable
    fun ClickableCard(title: String, body: String, tag: String, onClick: () -> Unit) {
        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = onClick).testTag(tag)) {
            Column(Modifier.padding(12.dp)) {
                Text(title, style = MaterialTheme.typography.titleSmall)
                if (body.isNotBlank()) Text(body, maxLines = 3, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
