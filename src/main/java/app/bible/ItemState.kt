package app.bible

/** An item of an Explore list: its list (such as "feasts"), its key and the title it goes by. */
data class ItemState(val section: String, val key: String, val title: String)
