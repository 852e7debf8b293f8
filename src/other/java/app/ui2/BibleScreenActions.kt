/*
 * Supplies ready-made composable content blocks for the Bible screens: translated labels, some
 * with a leading icon, to fill the content slot of buttons, rows, lazy list or grid items and a
 * flow row. Each value is a lambda typed with a receiver scope, so it can only be passed where a
 * composable provides that scope. The values are created once when the object is first accessed,
 * but the translate lookup inside each one runs every time the content composes. The last three
 * values hand their work to private composable functions at the end of the object.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString as translate
import app.layers.typedNoteIcon
import app.notes.addNoteIcon
import app.search.allWordsIcon
import com.fasterxml.jackson.databind.deser.std.h0_2

/** Shared content lambdas for buttons, list items and rows on the Bible screens. */
object BibleScreenActions {
    /**
     * The RowScope receiver matches the content parameter of Material 3 buttons, so this lambda
     * can be passed directly as a button's content.
     */
    val moreButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("More"))
    }
    val familyTreeButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Family tree"))
    }
    /**
     * tryAgainButton and tryAgainTextButton render the same text as separate values, so changing
     * one leaves the other as it is.
     */
    val tryAgainButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Try again"))
    }
    val reportButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Report"))
    }
    val newChatButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("New chat"))
    }
    val saveKeyButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Save key"))
    }
    val reportMenuButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Report"))
    }
    /**
     * cancelButton, cancelDialogButton and cancelTextButton show the same translated label;
     * editing one does not affect the other two.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Cancel"))
    }
    val cancelDialogButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Cancel"))
    }
    val tryAgainTextButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Try again"))
    }
    val copyButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Copy"))
    }
    val editButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Edit"))
    }
    /**
     * With a null contentDescription, the icon adds no label for accessibility services, so the
     * Text is what gets announced; the 6 dp start padding sets the gap between icon and text.
     */
    val refreshTryAgainButton: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Refresh, contentDescription = null, modifier = Modifier.size(18.dp))
        Text(text = translate("Try again"), modifier = Modifier.padding(start = 6.dp))
    }
    val cancelTextButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Cancel"))
    }
    /**
     * A 4 dp Spacer creates the gap here instead of padding on the Text, so the label sits 2 dp
     * closer to its icon than in refreshTryAgainButton.
     */
    val allWordsButton: @Composable RowScope.() -> Unit = {
        Icon(allWordsIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = translate("All words"))
    }
    /**
     * Unlike every other label in this object, this text is a literal and is not passed through
     * translate.
     */
    val appNameText: @Composable RowScope.() -> Unit = {
        Text(text = "reader.example", style = MaterialTheme.typography.titleMedium)
    }
    val moreMenuButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("More"))
    }
    val readFromChapterOneButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Read from chapter 1"))
    }
    /**
     * The LazyGridItemScope receiver limits this to lazy grid items; the onSurfaceVariant colour
     * and bodySmall style keep the note quieter than normal body text.
     */
    val introText: @Composable LazyGridItemScope.() -> Unit = {
        Text(
            text = translate("In the order things happened; prophets and letters by when they were written. Dates are approximate."),
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
    val showAllButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Show all"))
    }
    /**
     * Uses the same icon, 6 dp spacer and label layout as addNoteButton, with an 18 dp icon.
     */
    val keepResultsText: @Composable RowScope.() -> Unit = {
        Icon(h0_2.B(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = translate("Keep results beside the text"))
    }
    val addNoteButton: @Composable RowScope.() -> Unit = {
        Icon(addNoteIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = translate("Add a note"))
    }
    val moreTextButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("More"))
    }

    // Legend: a coloured dot for drawn layers, an icon for typed notes.
    @OptIn(ExperimentalLayoutApi::class)
    val layersFlowRow: @Composable FlowRowScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The circle is clipped before the background is drawn, so the primary colour fills
            // only the circle; swapping clip and background would paint a square. Each inner Row
            // is a single flow item, so a dot stays beside its caption when the legend wraps.
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary)
            )
            Text(
                text = translate("Ink, highlights or images (one dot per visible layer)"),
                style = MaterialTheme.typography.bodySmall
            )
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This icon is 14 dp, smaller than the 18 dp button icons, to sit beside bodySmall
            // text.
            Icon(typedNoteIcon(), contentDescription = null, modifier = Modifier.size(14.dp))
            Text(
                text = translate("Typed note"),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
    val addLayerButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Add layer"))
    }
    val showOnlySelectedButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Show only selected"))
    }
    /**
     * closeButton, crossReferencesText and deleteButton call private composables instead of
     * placing the Text inline; what they render is the same as writing it in the lambda.
     */
    val closeButton: @Composable RowScope.() -> Unit = {
        closeContent()
    }
    /**
     * The LazyItemScope receiver means this can only be used as content for a lazy list item.
     */
    val crossReferencesText: @Composable LazyItemScope.() -> Unit = {
        crossReferencesContent()
    }
    val deleteButton: @Composable RowScope.() -> Unit = {
        deleteContent()
    }
    /**
     * Renders the same translated "Close" text as closeButton, but directly instead of through
     * closeContent.
     */
    val closeDefaultButton: @Composable RowScope.() -> Unit = {
        Text(text = translate("Close"))
    }

    /**
     * Private to the object; in this file it is called only from closeButton.
     */
    @Composable
    private fun closeContent() {
        Text(text = translate("Close"))
    }

    @Composable
    private fun crossReferencesContent() {
        // The outline colour and bodySmall style show this attribution line with lower contrast
        // than the surrounding content.
        Text(
            text = translate("Cross-references: OpenBible.info (CC BY)"),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall
        )
    }

    /**
     * Private to the object; in this file it is called only from deleteButton.
     */
    @Composable
    private fun deleteContent() {
        Text(text = translate("Delete"))
    }
}
