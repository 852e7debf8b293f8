package app.ui2

// A help topic with its title, a key and its lines.
class HelpTopic(val title: String, val key: String, val lines: ArrayList<String>) {
}
