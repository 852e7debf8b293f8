package app.menu

import app.ui2.BibleViewModel

/** One choice of a dropdown menu; a [disabled] one is listed but can't be chosen. */
class MenuEntry(val label: String, val disabled: Boolean = false, val onSelect: (BibleViewModel) -> Unit)
