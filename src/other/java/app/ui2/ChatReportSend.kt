/*
 * Renders a send button for a chat report. On click it passes the current reason and details
 * values, the keyboard and the clipboard to bible.sendChatReport, then runs callback.
 */
package app.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag

@Composable
fun ChatReportSend(
	messageIndex: Int,
	message: ChatMessage,
	bible: BibleViewModel,
	reason: MutableState<String>,
	details: MutableState<String>,
	keyboard: SoftwareKeyboardController?,
	clipboard: ClipboardManager,
	callback: () -> Unit,
) {
	// The values are read inside onClick, so edits made after the button was drawn are still sent.
	TextButton(
		onClick = {
			bible.sendChatReport(messageIndex, message, reason.value, details.value, keyboard, clipboard)
			callback()
		},
		modifier = Modifier.testTag("chatReportSend")
	) {
		// With no content description, tests find the button by its chatReportSend tag.
		Icon(imageVector = Icons.Filled.Send, contentDescription = null)
	}
}
