/*
 * Builds composable content lambdas that each capture one string: functions returning a RowScope
 * block fill a button's content slot, and those returning a LazyItemScope block fill a lazy list
 * item. Nothing is composed when a function is called. Translation through tr, theme colours and
 * typography are all read later, when the returned lambda is composed.
 */
package app.ui2

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString as tr
import app.io.leadingIcon

/** Content lambdas for buttons and list items that show one captured string. */
object HelpItemContent {

    /**
     * The target replaces the {0} placeholder in the translated pattern, so the translation
     * decides where it appears in the sentence.
     */
    fun goToButton(target: String): @Composable RowScope.() -> Unit = {
        Text(tr("Go to {0}", target))
    }

    /**
     * The query is wrapped in curly quotes inside the translated pattern and drawn in the theme's
     * outline colour.
     */
    fun noMatchesItem(query: String): @Composable LazyItemScope.() -> Unit = {
        Text(
            tr("Nothing in Help matches \u201c{0}\u201d.", query),
            color = MaterialTheme.colorScheme.outline,
        )
    }

    /**
     * The icon comes from leadingIcon() and has no content description, so only the label text is
     * announced.
     */
    fun iconLabelButton(label: String): @Composable RowScope.() -> Unit = {
        Icon(leadingIcon(), null, Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(label)
    }

    fun readInButton(source: String): @Composable RowScope.() -> Unit = {
        Text(tr("Read in the {0}", source))
    }

    fun sectionHeader(title: String): @Composable LazyItemScope.() -> Unit = {
        Text(
            title,
            Modifier.padding(top = 16.dp, bottom = 4.dp),
            style = MaterialTheme.typography.titleSmall,
        )
    }

    /**
     * The test tag lets UI tests find the verse, and the divider drawn after it separates the
     * verse from the next item.
     */
    fun verseText(verse: String): @Composable LazyItemScope.() -> Unit = {
        Text(
            verse,
            Modifier.padding(top = 8.dp).testTag("studyVerseText"),
            style = MaterialTheme.typography.bodyLarge.copy(fontFamily = FontFamily.Serif),
        )
        HorizontalDivider(Modifier.padding(top = 10.dp))
    }
}
