/*
 * Supplies the small, parameterless composable bodies that other screens place inside buttons and
 * lazy lists. Each RowScope extension emits one Text and gets its string by passing the English
 * text to BibleComposables.getLocalizedString. Each LazyItemScope extension emits either a fixed
 * spacer or a padded, styled note or header. None of them holds state, so they can be called in
 * any order and recomposed freely, while the caller owns the surrounding button, click handling
 * and layout.
 */
package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.ui.BibleComposables

/**
 * Content shown inside buttons (labels) and inside lazy list items (spacers, notes and headers).
 */
object PageTextButtonContent {
    /**
     * As an extension on RowScope, this can be called only where a RowScope receiver is in scope,
     * such as a button's content lambda. The same rule holds for every other RowScope member here.
     */
    @Composable
    fun RowScope.ForgetKeyButton() {
        Text(text = BibleComposables.getLocalizedString("Forget key"))
    }

    @Composable
    fun RowScope.DoneButton() {
        Text(text = BibleComposables.getLocalizedString("Done"))
    }

    @Composable
    fun RowScope.SaveSitesButton() {
        Text(text = BibleComposables.getLocalizedString("Save sites"))
    }

    @Composable
    fun RowScope.ImportButton() {
        Text(text = BibleComposables.getLocalizedString("Import"))
    }

    @Composable
    fun RowScope.AddOnlineBibleButton() {
        Text(text = BibleComposables.getLocalizedString("Add an online Bible…"))
    }

    @Composable
    fun RowScope.SignInAgainButton() {
        Text(text = BibleComposables.getLocalizedString("Sign in again"))
    }

    /**
     * CancelButton and the numbered Cancel variants below all pass the same text, so changing that
     * label means editing each of them.
     */
    @Composable
    fun RowScope.CancelButton() {
        Text(text = BibleComposables.getLocalizedString("Cancel"))
    }

    @Composable
    fun RowScope.RestoreBackupButton() {
        Text(text = BibleComposables.getLocalizedString("Restore from backup…"))
    }

    @Composable
    fun RowScope.ClearButton() {
        Text(text = BibleComposables.getLocalizedString("Clear"))
    }

    @Composable
    fun RowScope.AboutVersionsButton() {
        Text(text = BibleComposables.getLocalizedString("About these versions"))
    }

    @Composable
    fun RowScope.CancelSecondButton() {
        Text(text = BibleComposables.getLocalizedString("Cancel"))
    }

    @Composable
    fun RowScope.RemoveButton() {
        Text(text = BibleComposables.getLocalizedString("Remove"))
    }

    @Composable
    fun RowScope.CancelThirdButton() {
        Text(text = BibleComposables.getLocalizedString("Cancel"))
    }

    @Composable
    fun RowScope.ChooseButton() {
        Text(text = BibleComposables.getLocalizedString("Choose…"))
    }

    /**
     * This shows the same text as DoneButton and DoneThirdButton, so the three must be changed
     * together.
     */
    @Composable
    fun RowScope.DoneSecondButton() {
        Text(text = BibleComposables.getLocalizedString("Done"))
    }

    @Composable
    fun RowScope.AddCardButton() {
        Text(text = BibleComposables.getLocalizedString("Add card"))
    }

    @Composable
    fun RowScope.CancelFourthButton() {
        Text(text = BibleComposables.getLocalizedString("Cancel"))
    }

    @Composable
    fun RowScope.CancelFifthButton() {
        Text(text = BibleComposables.getLocalizedString("Cancel"))
    }

    @Composable
    fun RowScope.CreateButton() {
        Text(text = BibleComposables.getLocalizedString("Create"))
    }

    @Composable
    fun RowScope.CancelSixthButton() {
        Text(text = BibleComposables.getLocalizedString("Cancel"))
    }

    /**
     * This adds a fixed 24 dp vertical gap between list entries and draws nothing. Changing the
     * height shifts every list section that uses it.
     */
    @Composable
    fun LazyItemScope.ItemDivider() {
        Spacer(Modifier.height(24.dp))
    }

    @Composable
    fun RowScope.ShowMoreButton() {
        Text(text = BibleComposables.getLocalizedString("Show more"))
    }

    @Composable
    fun RowScope.DeleteButton() {
        Text(text = BibleComposables.getLocalizedString("Delete"))
    }

    @Composable
    fun RowScope.ColourButton() {
        Text(text = BibleComposables.getLocalizedString("Colour"))
    }

    @Composable
    fun RowScope.LayerButton() {
        Text(text = BibleComposables.getLocalizedString("Layer"))
    }

    @Composable
    fun RowScope.DoneThirdButton() {
        Text(text = BibleComposables.getLocalizedString("Done"))
    }

    /**
     * This note is for a list that has no entries yet, and its 8 dp vertical padding separates it
     * from neighbouring items. Its colour and style are read at composition time from
     * MaterialTheme.colorScheme and MaterialTheme.typography, so it follows whatever values are in effect where it is
     * composed.
     */
    @Composable
    fun LazyItemScope.NoneYetNote() {
        Text(text = BibleComposables.getLocalizedString("None yet. Tap New sketch page to make one."), modifier = Modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodyMedium)
    }

    @Composable
    fun LazyItemScope.ReadyMadePagesHeader() {
        // Only top padding is applied, so the header is spaced from the items above it but stays
        // tight against the items that follow.
        Text(text = BibleComposables.getLocalizedString("Ready-made pages"), modifier = Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
    }

    /**
     * Despite its name, this is a plain RowScope label with no padding, colour or style, unlike
     * the LazyItemScope notes.
     */
    @Composable
    fun RowScope.FollowPageNote() {
        Text(text = BibleComposables.getLocalizedString("Follow the page as I read"))
    }

    /**
     * This matches NoneYetNote in padding and colour but takes the bodySmall style instead of bodyMedium.
     */
    @Composable
    fun LazyItemScope.TapPageHint() {
        Text(text = BibleComposables.getLocalizedString("Tap a page to show it beside the text."), modifier = Modifier.padding(vertical = 8.dp), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodySmall)
    }
}
