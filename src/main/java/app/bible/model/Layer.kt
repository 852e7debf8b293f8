package app.bible.model

import app.bible.ui.getLocalizedString

// --- Layers (groups of annotations) ----------------------------------------

/** A named group of annotations that can be hidden, shown or re-coloured together. */
data class Layer(
    val id: Long,
    val name: String,
    val color: Int,
    val visible: Boolean = true,
    val locked: Boolean = false,
    val sort: Int,
    val opacity: Float = 1f
) {
    /** The built-in "My Notes" layer is shown translated; other names are used as-is. */
    fun displayName(): String =
        if (name == "My Notes")
            /**
             * Only the exact stored name "My Notes" is translated; any other name, even a near
             * match, is shown as typed.
             */
            getLocalizedString("My Notes")
        else name
}
