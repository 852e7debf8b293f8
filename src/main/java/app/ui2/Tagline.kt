package app.ui2

// ╭────── TAGLINES ──────╮
internal data class Tagline(val title: String, val taglineEn: String, val taglineOther: String)
