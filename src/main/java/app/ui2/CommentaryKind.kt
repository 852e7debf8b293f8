package app.ui2

/**
 * What a study window shows. BIBLE is the reading text itself; every other kind is shown in the
 * tool [panel] beside it.
 */
enum class CommentaryKind(val panel: PanelKind?) {
    BIBLE(null),
    STUDY(PanelKind.AZ),
    COMMENTARY(PanelKind.COMMENTARY),
    AZ(PanelKind.AZ),
    MAPS(PanelKind.AZ),
    GENEALOGIES(PanelKind.AZ),
    SEARCH(PanelKind.SEARCH),
    CHAT(PanelKind.CHAT),
    NOTES(PanelKind.AZ),
    SKETCH(PanelKind.AZ),
}
