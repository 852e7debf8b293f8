package app.ui2

import sketch.PageText

/**
 * The ready-made sketch pages (the feasts, the tabernacle, the kings, Paul's journeys): a new page
 * made from one gets its [texts] as text boxes and its [lines] as pen strokes, then is the user's own.
 * Positions are in dp from the page's top left; [id] is the key the study screens name.
 */
enum class SketchCatalog(val id: String, val title: String, val texts: List<PageText>, val lines: List<FloatArray>) {
    FEASTS(
        "feasts", "The feasts on a year line",
        listOf(
            box(24f, 16f, "The feasts on a year line", 22f),
            box(24f, 110f, "Passover\nspring, month 1"),
            box(150f, 110f, "Unleavened Bread\nthe week after"),
            box(290f, 110f, "Weeks\nfifty days on"),
            box(430f, 110f, "Trumpets, Atonement,\nTabernacles\nautumn, month 7"),
        ),
        listOf(line(24f, 96f, 580f, 96f), line(40f, 86f, 40f, 106f), line(166f, 86f, 166f, 106f), line(306f, 86f, 306f, 106f), line(446f, 86f, 446f, 106f)),
    ),
    TABERNACLE(
        "tabernacle", "The tabernacle",
        listOf(
            box(24f, 16f, "The tabernacle", 22f),
            box(60f, 80f, "Court: altar and basin"),
            box(300f, 80f, "Holy place: lamp, table, incense"),
            box(300f, 200f, "Most holy place: the ark"),
            box(60f, 300f, "Gate on the east side"),
        ),
        listOf(line(40f, 60f, 560f, 60f), line(560f, 60f, 560f, 280f), line(560f, 280f, 40f, 280f), line(40f, 280f, 40f, 60f), line(280f, 60f, 280f, 280f)),
    ),
    KINGS(
        "kings", "The kings side by side",
        listOf(
            box(24f, 16f, "The kings side by side", 22f),
            box(40f, 70f, "Judah (south)"),
            box(320f, 70f, "Israel (north)"),
            box(40f, 110f, "Rehoboam, Asa, Jehoshaphat,\nHezekiah, Josiah"),
            box(320f, 110f, "Jeroboam, Omri, Ahab,\nJehu, Hoshea"),
            box(40f, 240f, "Prophets alongside: Elijah, Isaiah, Jeremiah"),
        ),
        listOf(line(300f, 60f, 300f, 220f)),
    ),
    JOURNEYS(
        "journeys", "Paul's journeys",
        listOf(
            box(24f, 16f, "Paul's journeys", 22f),
            box(40f, 80f, "1. Cyprus and Galatia"),
            box(40f, 130f, "2. Across to Macedonia and Greece"),
            box(40f, 180f, "3. Ephesus, then back through Greece"),
            box(40f, 230f, "4. As a prisoner, by sea to Rome"),
        ),
        listOf(line(24f, 66f, 24f, 260f)),
    ),
}

private fun box(x: Float, y: Float, body: String, size: Float = 15f) = PageText(0, x, y, 0f, size, 0xFF1F2A44.toInt(), body)

/** A straight pen line, as the (x, y, pressure) points a stroke keeps. */
private fun line(x1: Float, y1: Float, x2: Float, y2: Float) = floatArrayOf(x1, y1, 1f, x2, y2, 1f)
