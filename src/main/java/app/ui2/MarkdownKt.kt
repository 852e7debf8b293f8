/*
 * Turns help text written in a small markdown subset into UI data. Inline bold and italic markers
 * become styled runs in an AnnotatedString, and '## ' headings split a document into an intro plus
 * HelpTopic entries. A standalone image line yields a drawable name and alt text. The functions
 * share no state.
 */
package app.ui2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

// "![alt text](drawable-name)"
private val imagePattern = "^!\\[(.*)]\\((.+)\\)$".toRegex()

// Inline markdown: "**" toggles bold, "*" toggles italic, "\" escapes the next character.
internal fun parseInlineMarkdown(s: String): AnnotatedString {
    val builder = AnnotatedString.Builder()
    var bold = false
    var italic = false
    val pending = StringBuilder()

    // Emits the buffered text with the current bold/italic style.
    fun flush() {
        if (pending.isEmpty()) return
        val style = SpanStyle(
            fontWeight = if (bold) FontWeight.Bold else null,
            fontStyle = if (italic) FontStyle.Italic else null
        )
        builder.withStyle(style) {
            append(pending.toString())
        }
        pending.setLength(0)
    }

    var i = 0
    while (i < s.length) {
        // A backslash as the last character has nothing to escape and is kept as literal text.
        if (s[i] == '\\' && i + 1 < s.length) {
            pending.append(s[i + 1])
            i += 2
        } else if (s.startsWith("**", i)) {
            flush()
            bold = !bold
            i += 2
        } else {
            if (s[i] == '*') {
                flush()
                italic = !italic
            } else {
                pending.append(s[i])
            }
            i++
        }
    }
    // Emits any text after the last marker, and an unclosed marker still applies, so "**hi" gives
    // bold "hi".
    flush()
    return builder.toAnnotatedString()
}

/**
 * Intro lines before the first heading are trimmed and joined with single spaces, and later
 * non-blank lines become the current topic's body.
 */
internal fun parseSections(text: String): Pair<String, List<HelpTopic>> {
    val introBuilder = StringBuilder()
    var title: String? = null
    var body = ArrayList<String>()
    val topics = ArrayList<HelpTopic>()
    for (line in text.lines()) {
        val t = line.trim()
        when {
            t.startsWith("# ") -> continue // doc title is skipped
            t.startsWith("## ") -> {
                // Stores the previous topic before starting the next one; body gets a new list
                // because the stored topic keeps the old one.
                title?.let { topics.add(HelpTopic(it, it, body)) }
                title = t.removePrefix("## ").trim()
                body = ArrayList()
            }
            title == null -> if (t.isNotBlank()) introBuilder.append(t).append(' ')
            else -> if (t.isNotBlank()) body.add(t)
        }
    }
    // Adds the final topic, which no later heading closed.
    title?.let { topics.add(HelpTopic(it, it, body)) }
    return Pair(introBuilder.toString().trim(), topics)
}

// Standalone image line → Pair(drawableName, altText), else null.
internal fun parseImage(line: String): Pair<String, String>? =
    imagePattern.matchEntire(line.trim())?.let { Pair(it.groupValues[2], it.groupValues[1]) }
