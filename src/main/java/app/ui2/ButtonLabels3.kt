/*
 * Holds reusable composable button contents, each placing one Text whose key is passed through
 * getLocalizedString so the label follows the app's localization. Every value is typed as a
 * RowScope extension lambda, which is the shape of a Material button's content slot, so a caller
 * can hand one straight to a button.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.bible.ui.getLocalizedString

internal object ButtonLabels3 {
    val wordStudyLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("Word study"))
    }

    val aPlusLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("A+"))
    }

    /**
     * The key uses the Unicode minus sign U+2212 rather than a hyphen, so a translation lookup has
     * to match that exact character.
     */
    val aMinusLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("A\u2212"))
    }

    val shareLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("Share"))
    }

    val copyLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("Copy"))
    }

    val editLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("Edit"))
    }

    val deleteLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("Delete"))
    }

    val doneLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("Done"))
    }

    /**
     * Looks up the same key as doneLabel, so both show identical text.
     */
    val doneButtonLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("Done"))
    }

    val closeLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("Close"))
    }

    val thisVerseLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("This verse"))
    }

    val seeEveryVerseLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("See every verse"))
    }

    val followPageLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("Follow the page as I read"))
    }

    val mobileDataLabel: @Composable RowScope.() -> Unit = {
        Text(getLocalizedString("Use mobile data"))
    }
}
