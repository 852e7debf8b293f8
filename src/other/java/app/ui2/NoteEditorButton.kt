/*
 * Draws the inside of a note button within a row: an 18 dp icon, a 6 dp gap and a translated
 * label, "Edit note" while editing and "Note" otherwise.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.noteIcon
import app.util.tr

class NoteEditorButton(private val editing: Boolean) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A null contentDescription keeps the icon out of accessibility announcements, so the
        // label alone carries the meaning.
        Icon(noteIcon, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(if (editing) tr("Edit note") else tr("Note"))
    }
}
