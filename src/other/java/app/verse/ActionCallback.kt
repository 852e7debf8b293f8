/*
 * Sends a link click to the stored target, chosen by kind: 0 gets the VerseLink, 1 the string, 2
 * the Target's id, and any other kind adds the MatchResult's matched text to a MatchCollector's
 * matches.
 */
package app.verse

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import app.bible.Target
import app.bible.VerseLink

class ActionCallback(private val target: Any?, private val kind: Int, private val value: Any?) : LinkInteractionListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(link: LinkAnnotation) {
        when (kind) {
            0 -> (target as (VerseLink) -> Unit).invoke(value as VerseLink)
            // A null target makes this kind do nothing on click.
            1 -> (target as ((String) -> Unit)?)?.invoke(value as String)
            2 -> (target as (Long?) -> Unit).invoke((value as Target).id)
            else -> (target as MatchCollector).matches.add((value as MatchResult).value)
        }
    }
}
