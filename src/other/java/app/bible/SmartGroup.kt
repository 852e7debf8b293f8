package app.bible

data class SmartGroup(val label: String, val ids: l5.b_2<*>)
