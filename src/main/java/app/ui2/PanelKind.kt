package app.ui2

/** The tool panels and sheets that open beside or over the Bible. */
enum class PanelKind { SETTINGS, SEARCH, PICKER, STATS, ABOUT, LAYERS, RESTORE, AZ, COMMENTARY, CHAT }
