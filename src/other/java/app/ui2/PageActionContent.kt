/*
 * Renders one of several small composable pieces of content from a single string, and the branch
 * is picked by an integer case number. Invoking the object runs a `when` on that number. Most
 * cases show the string as plain or lightly styled text. Others wrap it in a localized template,
 * prefix it with "#", map it to a fixed label, or use it only as an icon's accessibility
 * description. No state is kept beyond the two constructor values.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.help.ui.BaseDecoder.keyboardArrowUp
import app.icons.HelpOutlineIcon
import app.localization.getLocalizedString

/**
 * Composable content chosen by [caseIndex]; each case shows [argument] in its own text form.
 */
class PageActionContent(
    val argument: String,
    val caseIndex: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // q is only an alias for argument, and the branches below use the two names
        // interchangeably.
        val q = argument
        // Any index not listed, including negative ones, falls to the else branch and shows
        // argument unchanged.
        when (caseIndex) {
            0 -> Text(text = argument)

            1 -> Text(text = argument)

            2 -> Text(text = argument)

            // q is passed as the argument that fills the template's {0} placeholder.
            3 -> Text(text = getLocalizedString("Delete \u201c{0}\u201d?", q))

            4 -> Text(text = argument)

            5 -> Text(text = argument)

            6 -> Text(text = argument)

            // Prefixes a hash, so "news" shows as "#news"; cases 8 and 17 do the same.
            7 -> Text(text = "#$q")

            8 -> Text(text = "#$q")

            9 -> Text(text = argument)

            10 -> Text(text = argument, maxLines = 1)

            11 -> {
                // Maps q to a fixed localized reason. Any unrecognized value, including an empty
                // one, shows "Something else", so the raw argument is never displayed in this
                // case.
                Text(
                    text =
                        when (q) {
                            "verse" -> getLocalizedString("A verse or quote is wrong")
                            "fact" -> getLocalizedString("A fact is wrong")
                            "typo" -> getLocalizedString("A typo")
                            else -> getLocalizedString("Something else")
                        },
                )
            }

            // Adds an ellipsis to the single-line limit, whereas case 10 only sets maxLines.
            12 -> Text(text = argument, overflow = TextOverflow.Ellipsis, maxLines = 1)

            13 -> Text(text = argument, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)

            // Shows only a tinted help icon; q appears solely in the content description read by
            // accessibility services.
            14 -> Icon(imageVector = HelpOutlineIcon(), contentDescription = (getLocalizedString("Help: {0}", q)), tint = MaterialTheme.colorScheme.outline)

            15 -> {
                // The title's weight(1f) takes all the leftover width, which pushes the "Show"
                // label to the row's end edge.
                androidx.compose.foundation.layout.Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(imageVector = keyboardArrowUp(), contentDescription = null)

                    Text(
                        text = q,
                        modifier = Modifier.padding(start = 8.dp).weight(1f),
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                    )

                    Text(
                        text = (getLocalizedString("Show")),
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
            }

            16 -> Text(text = (getLocalizedString("Show: {0}", q)), maxLines = 1)

            17 -> Text(text = "#$q")

            // Keeps the text before the first '@' and turns underscores into spaces, so "a_b@c"
            // shows "a b". Without an '@', the whole string is kept.
            18 -> Text(text = q.substringBefore('@').replace('_', ' '))

            19 -> Text(text = argument)

            20 -> Text(text = (getLocalizedString("Remove {0}?", q)))

            21 -> Text(text = (getLocalizedString("Ready-made page: {0}", q)))

            22 -> Text(text = argument)

            else -> Text(text = argument)
        }
    }
}
