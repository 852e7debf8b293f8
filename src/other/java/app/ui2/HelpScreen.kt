package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.BibleVersions

fun interface HelpScreen {
    @Composable
    operator fun invoke()

    companion object {
        // These are shared instances, so callers reuse the same lambdas.
        val HELP_SECTIONS = HelpScreen { HelpSections() }
        val BACK_BUTTON = HelpScreen {
            Icon(
                MineComposables.getArrowBackIcon(),
                getLocalizedString("Back")
            )
        }
    }
}

@Composable
private fun HelpSections() {
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each version block ends with a 16 dp spacer, which separates it from the next block and
        // from the closing note.
        BibleVersions.getEnabledVersions().forEach { version ->
            val name = getLocalizedString("", version.code, version.name)
            Text(
                text = name,
                style = MaterialTheme.typography.titleMedium
            )
            // The summary and description are kept in English and localized when they are
            // displayed.
            Text(
                text = getLocalizedString(version.summaryEn),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelLarge
            )
            Spacer(
                Modifier.height(4.dp)
            )
            Text(
                text = getLocalizedString(version.descriptionEn)
            )
            Text(
                text = version.copyright,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(
                Modifier.height(16.dp)
            )
        }
        Text(
            text = getLocalizedString("The NIV and NLT are copyrighted and can be added once permission is granted by their publishers."),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
