/*
 * Draws the AI chat panel in Compose: a scrolling list of messages, any error, the passages
 * attached to the next question, and a question field with a send button. ChatContent gets a
 * SiteFilterState from the view model and passes it to its parts. Sending calls ask. While the
 * chat reports itself pending, PendingAnswer runs ChatAnswerLoader for the last message and hands
 * the result to receive, and the answer then shows as a ChatBubble. Answer bubbles render the
 * markdown reply with clickable verse references, list the named passages as chips and the sources
 * as links, and offer a report dialog.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.bible.CitationSource
import app.bible.Passage
import app.bible.PassageParser
import app.bible.ui.getLocalizedString

/**
 * The AI chat's body (the chat's list as PanelBuilder kind 2 builds it, each message as
 * ComposeContentLambda kind 0 draws it, the hints of AskHintItem): the messages, the answer waited
 * for, the passages that go along with the next question, and the question's field.
 */
@Composable
fun ChatContent(viewModel: BibleViewModel, modifier: Modifier = Modifier) {
    // The chat state is read again on each recomposition; every child below works on this same
    // instance.
    val chat = viewModel.chatState()
    // The draft question lives only in this composable, so it is lost when ChatContent leaves the
    // composition.
    val question = remember { mutableStateOf("") }
    val list = rememberLazyListState()
    // Keyed on message count and pending flag, so the list scrolls again when a message is added
    // and when a wait starts or ends.
    LaunchedEffect(chat.messages.size, chat.isPending()) { ScrollToLastItem(chat, list).run() }
    Column(modifier) {
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp), state = list, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The hint takes the empty list's place and goes away once the first message is added.
            if (chat.messages.isEmpty()) item { AskHint(chat, false) }
            // The index is passed on so each answer's Report button and test tag are tied to its
            // own position in the list.
            itemsIndexed(chat.messages) { index, message -> ChatBubble(viewModel, chat, index, message) }
            // The spinner item comes after every message, so it sits below the question it is
            // answering.
            if (chat.isPending()) item { PendingAnswer(viewModel, chat) }
        }
        // Nothing is drawn when chatError gives null.
        viewModel.chatError()?.let { Text(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colorScheme.error) }
        // The verses that go along with the question.
        for (passage in viewModel.chatPassages) {
            // Only the labels are shown here; the quoted text appears in the sent message's
            // bubble.
            Text(passage.label, Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp).testTag("chatPassage"), style = MaterialTheme.typography.labelLarge)
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // The field takes all width the send button leaves, because of weight(1f).
            OutlinedTextField(
                value = question.value,
                onValueChange = { question.value = it },
                modifier = Modifier.weight(1f).testTag("chatQuestion"),
                label = { Text(getLocalizedString(if (viewModel.chatPassages.isEmpty()) "Ask about the Bible" else "Ask about these passages")) },
            )
            // The field is cleared only if ask left the chat pending, so a question that did not
            // start a wait stays in place to edit.
            IconButton(
                onClick = { chat.ask(question.value); if (chat.isPending()) question.value = "" },
                enabled = !chat.isBusy(),
                modifier = Modifier.testTag("chatSend"),
            ) { Icon(Icons.AutoMirrored.Filled.Send, getLocalizedString("Send")) }
        }
        // The New chat button appears only once there is something to clear.
        if (chat.messages.isNotEmpty()) {
            // A method reference is passed, so startNewChat runs with no arguments on each tap.
            TextButton(onClick = viewModel::startNewChat, Modifier.padding(start = 8.dp).testTag("newChat")) { Text(getLocalizedString("New chat")) }
        }
    }
}

/** How to ask ([searching] false), or the spinner while the AI searches; worded for the chosen sites alone when only they are searched. */
@Composable
private fun AskHint(chat: SiteFilterState, searching: Boolean) {
    // searching is false only for the empty-chat hint, and true only when PendingAnswer calls
    // this.
    if (!searching) {
        // The two sentences are localized separately and joined, so the first string keeps its
        // trailing space before the second.
        Text(
            (if (chat.searchesOnlyChosenSites())
                getLocalizedString("Ask a question. The AI searches only your chosen sites ({0}) and sums up what they say, with links to the pages. ", chat.chosenSites.size)
            else getLocalizedString("Ask a question. The AI searches the web, your chosen sites first, reads the best articles and sums them up, with links to the pages. ")) +
                getLocalizedString("To ask about a passage, select it or hold a finger on a highlight, then tap Ask AI."),
            Modifier.padding(vertical = 12.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    } else {
        // The test tag lets tests wait for this spinner row while an answer loads.
        Row(Modifier.padding(vertical = 12.dp).testTag("chatSearching"), verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            Text(
                getLocalizedString(if (chat.searchesOnlyChosenSites()) "Searching your chosen sites…" else "Searching the web…"),
                Modifier.padding(start = 10.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** The spinner while the last question's answer comes (ChatAnswerLoader), then the answer added to the chat. */
@Composable
private fun PendingAnswer(viewModel: BibleViewModel, chat: SiteFilterState) {
    val pos = chat.messages.lastIndex
    val asked = chat.messages[pos]
    // Keyed on pos and asked, so loading restarts if the last message changes; the value stays
    // null until the loader sets it. The loader gets a toList snapshot of the messages as they
    // stood when asked.
    val answer by produceState<Any?>(null, pos, asked) {
        ChatAnswerLoader(viewModel, pos, asked.text, chat.getApiKey(), chat.messages.toList())(this)
    }
    // Runs again whenever the produced value changes; the null start value is skipped, so receive
    // is called only with a loaded result, at the asked message's index.
    LaunchedEffect(answer) { answer?.let { chat.receive(pos, it) } }
    // While loading, the pending item looks the same as the searching hint.
    AskHint(chat, true)
}

/**
 * Draws one message. User messages show their quoted passages and text. An answer with a note
 * shows only the note. Any other answer shows the linked text, the verse chips, the sources and a
 * Report button.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ChatBubble(viewModel: BibleViewModel, chat: SiteFilterState, index: Int, message: ChatMessage) {
    val colors = MaterialTheme.colorScheme
    Column(
        Modifier.widthIn(max = 560.dp)
            .background(if (message.fromUser) colors.primaryContainer else colors.surfaceContainerHigh, RoundedCornerShape(14.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        if (message.fromUser) {
            for (quote in message.passages) {
                Text(quote.label, color = colors.primary, style = MaterialTheme.typography.labelLarge)
                Text(quote.text, overflow = TextOverflow.Ellipsis, maxLines = 3, style = MaterialTheme.typography.bodySmall)
            }
            // A message of passages alone adds no empty line beneath them.
            if (message.text.isNotBlank()) Text(message.text, style = MaterialTheme.typography.bodyLarge)
            // Ends the Column's content early, so none of the answer-only parts below are drawn
            // for a user message.
            return@Column
        }
        // A note stands for the whole answer, in the error colour.
        message.note?.let {
            Text(getLocalizedString(it), Modifier.testTag("chatNote"), color = colors.error, style = MaterialTheme.typography.bodyMedium)
            // A noted answer gets no verse chips, sources or Report button.
            return@Column
        }
        val books = viewModel.books.toList()
        val openVerse = { p: Passage -> viewModel.openVerse(p.book, p.chapter, p.verse) }
        val linkColor = colors.primary
        // Recomputed only when the text, the book count or the link colour changes.
        val answer = remember(message.text, books.size, linkColor) { buildAnswer(message.text, books, linkColor, openVerse) }
        Text(answer, Modifier.testTag("chatAnswer"), style = MaterialTheme.typography.bodyLarge)
        // One chip a passage the answer names, in its order.
        val verses = remember(message.text, books.size) { PassageParser.refLinks(message.text, books).map { it.passage }.distinct() }
        // The Verses heading is drawn even when there are none, so the empty message below has a
        // title.
        Text(getLocalizedString("Verses"), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
        if (verses.isEmpty()) {
            Text(getLocalizedString("The sources didn't name any verses for this."), color = colors.outline, style = MaterialTheme.typography.bodySmall)
        } else {
            FlowRow(Modifier.testTag("chatVerses"), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (p in verses) {
                    // When endVerse is 999, the label is built from the start key alone.
                    AssistChip(
                        onClick = { openVerse(p) },
                        label = { Text(viewModel.verseRangeLabel(p.startKey(), if (p.endVerse == 999) p.startKey() else p.endKey())) },
                        modifier = Modifier.testTag("chatVerse:" + p.startKey()),
                    )
                }
            }
        }
        // The heading is skipped when there are no sources, but the Report button below still
        // appears.
        if (message.sources.isNotEmpty()) Text(getLocalizedString("Sources"), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleSmall)
        val uri = LocalUriHandler.current
        message.sources.forEachIndexed { i, source ->
            // Sources are numbered from 1, as the answer's superscripts cite them.
            Text(
                "${i + 1}. ${source.title}",
                Modifier.clickable { openSource(viewModel, source, uri) }.padding(vertical = 2.dp).testTag("chatSource:${i + 1}"),
                color = colors.primary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The index tells ReportAnswerAction which answer to report and makes this button's test
        // tag unique.
        ReportAnswer(viewModel, chat, index)
    }
}

/** The app's own sources (inkword://commentary/<verse>, inkword://passage/<verse>) open their verse; a web page opens in the browser. */
private fun openSource(viewModel: BibleViewModel, source: CitationSource, uri: androidx.compose.ui.platform.UriHandler) {
    // runCatching keeps a failed openUri from escaping the click handler; the failure is dropped
    // silently.
    if (!source.url.startsWith("inkword://")) {
        runCatching { uri.openUri(source.url) }
        return
    }
    // A last path segment that is not a number opens nothing.
    val id = source.url.substringAfterLast('/').toIntOrNull() ?: return
    // The id packs book, chapter and verse in thousands: 43003016 gives book 43, chapter 3, verse
    // 16.
    viewModel.openVerse(id / 1000000, id / 1000 % 1000, id % 1000)
}

/** "Report": why, and anything to add, sent by e-mail as ReportAnswerAction writes it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ReportAnswer(viewModel: BibleViewModel, chat: SiteFilterState, index: Int) {
    val open = remember { mutableStateOf(false) }
    TextButton(onClick = { open.value = true }, Modifier.testTag("chatReport:$index")) { Text(getLocalizedString("Report")) }
    // Returning here takes the states below out of the composition, so each opening starts again
    // with the first reason and an empty comment.
    if (!open.value) return
    val reason = remember { mutableStateOf(ReportUtils.reportReasons.first()) }
    val comment = remember { mutableStateOf("") }
    // The action is built with the current reason and comment states. Its last lambda closes the
    // dialog.
    val send = ReportAnswerAction(index, chat, viewModel, reason, comment, LocalUriHandler.current, LocalClipboardManager.current) { open.value = false }
    AlertDialog(
        onDismissRequest = { open.value = false },
        title = { Text(getLocalizedString("Report this answer")) },
        text = {
            Column {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    for (why in ReportUtils.reportReasons) {
                        // Exactly one reason is selected at any time, because picking a chip
                        // replaces reason.value.
                        FilterChip(reason.value == why, { reason.value = why }, { Text(getLocalizedString(why)) }, Modifier.testTag("reportReason:$why"))
                    }
                }
                OutlinedTextField(comment.value, { comment.value = it }, Modifier.fillMaxWidth().testTag("reportComment"), label = { Text(getLocalizedString("Anything to add (optional)")) })
            }
        },
        confirmButton = { TextButton(onClick = send, Modifier.testTag("chatReportSend")) { Text(getLocalizedString("Report")) } },
        dismissButton = { TextButton(onClick = { open.value = false }) { Text(getLocalizedString("Cancel")) } },
    )
}

/** The answer's markdown lines (headings, bullets, **bold**), each verse reference a link that opens it. */
private fun buildAnswer(md: String, books: List<app.bible.model.BookInfo>, linkColor: androidx.compose.ui.graphics.Color, onPassage: (Passage) -> Unit): AnnotatedString {
    // Pass one writes the plain styled text with markdown marks removed; pass two adds the links
    // to it.
    val text = buildAnnotatedString {
        // A newline goes only between lines, so the result has no trailing newline.
        md.lines().forEachIndexed { index, raw ->
            if (index > 0) append('\n')
            // trimEnd also drops a trailing carriage return, so CRLF lines render the same.
            val line = raw.trimEnd()
            when {
                // Only an unindented # makes a heading: "## Title" becomes "Title" in semibold.
                line.startsWith("#") -> withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) { inline(line.trimStart('#').trim()) }
                // Indented bullets count too: "  - item" becomes "• item".
                line.trimStart().startsWith("- ") || line.trimStart().startsWith("* ") -> { append("\u2022 "); inline(line.trimStart().drop(2)) }
                else -> inline(line)
            }
        }
    }
    // Links are found in the rendered text, so their offsets index it.
    val links = PassageParser.refLinks(text.text, books)
    // With no references, the first-pass string is returned unchanged.
    if (links.isEmpty()) return text
    val style = TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline))
    return buildAnnotatedString {
        append(text)
        // Each link gets its own tag, ref0, ref1 and so on, and opens the passage it matched.
        links.forEachIndexed { i, link -> addLink(LinkAnnotation.Clickable("ref$i", style) { onPassage(link.passage) }, link.start, link.end) }
    }
}

/** [line] with its **bold** spans bold. */
private fun AnnotatedString.Builder.inline(line: String) {
    // Odd-numbered parts are bold: "a **b** c" splits into "a ", "b", " c", and only "b" is bold.
    // In "a **b", "b" is bold too.
    line.split("**").forEachIndexed { i, part -> if (i % 2 == 1) withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(part) } else append(part) }
}
