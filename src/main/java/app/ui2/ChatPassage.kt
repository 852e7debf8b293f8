package app.ui2

/** A labelled passage of text used in chat. */
data class ChatPassage(val label: String, val text: String)
