/*
 * Shows a cached commentary entry in one of two frames. Kind 0 puts a VersePopup for the entry
 * inside a themed, height-capped scrolling column; any other kind wraps that same kind 0 content
 * in an elevated rounded card up to 400dp wide by building a fresh instance with kind 0 and
 * invoking it.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.bible.CachedEntry
import app.bible.SpanType
import app.bible.TypedSpan
import app.ui.cardBorder
import app.ui.cardLayout
import app.ui.colorOf
import app.ui.elevationOf
import app.ui.roundedFrame
import app.ui.themedBackground

class CommentaryCardContent(private val commentary: BibleViewModel, private val index: Int, private val onClick: () -> Unit, private val entry: CachedEntry, private val kind: Int) {
    @Composable
    operator fun invoke() {
       when(kind){
           // Capping height at 360dp before verticalScroll makes longer content scroll inside the
           // column instead of growing it.
           0 -> Column(
               modifier = Modifier.themedBackground()
                   .padding(start = 12.dp, top = 10.dp, end = 4.dp, bottom = 6.dp)
                   .heightIn(max = 360.dp)
                   .verticalScroll(rememberScrollState())
           ) {
               // The popup gets the current item's key and a single span, range 0..0 of type NAME,
               // tagged with the entry id and paired with the entry itself.
               VersePopup(
                   commentary,
                   commentary.currentItem().key(),
                   index,
                   "",
                   0,
                   onClick,
                   true,
                   listOf(Pair(TypedSpan(0..0, SpanType.NAME, entry.id.toString()), entry))
               )
           }
           else -> Surface(
               modifier = Modifier.widthIn(max = 400.dp).cardLayout().roundedFrame(16.dp).testTag("commentaryNameCard"),
               shape = RoundedCornerShape(16.dp),
               color = colorOf(MaterialTheme.colorScheme.surfaceContainerHighest),
               contentColor = MaterialTheme.colorScheme.onSurface,
               shadowElevation = elevationOf(14.dp),
               border = cardBorder(),
           ) {
               // Recursion stops after one step because the inner instance always has kind 0.
               CommentaryCardContent(commentary, index, onClick, entry, 0)()
           }
       }

    }
}
