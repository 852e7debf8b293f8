package app.verse

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bible.ui.getLocalizedString as localized

/** Button content: the note icon followed by "Edit note" or "Note". */
internal fun editNoteButton(editing: Boolean): @Composable RowScope.() -> Unit = {
    Icon(Icons.Outlined.EditNote, contentDescription = null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text(if (editing) localized("Edit note") else localized("Note"))
}
