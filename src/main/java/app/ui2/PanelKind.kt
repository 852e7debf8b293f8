package app.ui2

/** The tool panels and sheets that open beside or over the Bible. */
enum class PanelKind { SETTINGS, SEARCH, PICKER, STATS, ABOUT, LAYERS, RESTORE, AZ, COMMENTARY, CHAT;

    companion object {
        /** Panels that fill a compact screen on their own when the reader prefers full-screen panels. */
        val fullScreenKinds: Set<PanelKind> = setOf(SEARCH, AZ, CHAT)
    }
}
