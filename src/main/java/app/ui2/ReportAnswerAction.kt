/*
 * Reports one chat answer by mail. It builds a body from the chosen reason, an optional comment,
 * the user's preceding question and the answer. It then replaces the answer in the chat with a
 * note and opens a mailto URI. If opening fails, the answer text goes to the clipboard and a
 * message is shown. next runs afterwards even when msgIdx does not point at an answer.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import app.bible.ui.getLocalizedString

class ReportAnswerAction(
    private val msgIdx: Int,
    private val chat: SiteFilterState,
    private val vm: BibleViewModel,
    private val reason: MutableState<String>,
    private val comment: MutableState<String>,
    private val mail: UriHandler,
    private val clipboard: ClipboardManager,
    private val next: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        val msgs = chat.messages
        val ans = msgs.getOrNull(msgIdx)
        // A user message or an out-of-range index reports nothing and goes straight to next.
        if (ans != null && !ans.fromUser) {
            // The question is the preceding message, if the user wrote it
            val ques = chat.messages.getOrNull(msgIdx - 1)?.takeIf { it.fromUser }
            val why = reason.value
            val com = comment.value
            val reportBody = buildString {
                append(getLocalizedString("Reason: "))
                append(why)
                append("\n")
                // A blank comment is left out, and a non-blank one is trimmed.
                if (!com.isBlank()) {
                    append(getLocalizedString("Comment: "))
                    append(com.trim())
                    append("\n")
                }
                if (ques != null) {
                    append("\nQuestion:\n")
                    append(ques.text)
                    append("\n")
                }
                append("\nAnswer:\n")
                append(ans.text)
            }
            val subject = "Sample App chat report: $why"
            val mailto = buildString {
                append("mailto:support@app.example?subject=")
                // Subject and body are URL-encoded separately, so newlines or & in the report stay
                // inside their own query parameter.
                append(ReportUtils.urlEncode(subject))
                append("&body=")
                append(ReportUtils.urlEncode(reportBody))
            }
            // The answer is hidden before the mail app opens, so it stays hidden whether or not
            // mailing works.
            if (!chat.isEmpty() && msgIdx >= 0 && msgIdx < msgs.size && !msgs[msgIdx].fromUser) {
                msgs[msgIdx] = ChatMessage(
                    fromUser = false,
                    text = "",
                    note = "You reported this answer, so it's hidden.",
                )
            }
            // Any exception from openUri counts as failure.
            val opened = runCatching { mail.openUri(mailto) }
            if (!opened.isSuccess) {
                // Only the answer text is copied, without the reason, comment or question.
                clipboard.setText(AnnotatedString(ans.text))
                vm.showMessage(
                    getLocalizedString(
                        "No email app was found. The answer is copied: please send it to {0}.",
                        "support@app.example"
                    )
                )
            }
        }
        next();
    }
}
