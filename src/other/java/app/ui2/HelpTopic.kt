package app.ui2

import app.bible.ui.HttpClient
import app.tasks.DeferredAction

// A help topic with its title, a key and its lines.
class HelpTopic(val title: String, val key: String, val lines: ArrayList<String>) {
    init {
        // Each new topic schedules a deferred action that holds a reference to it.
        HttpClient.later(DeferredAction(this, 27))
    }
}
