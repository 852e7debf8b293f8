package app.bible

/** One feast: its names, timing, meaning, readings and pictures. */
data class Feast(
    val section: String,
    /** The English name. */
    val name: String,
    /** The Hebrew name. */
    val hebrew: String,
    /** When it falls in the year. */
    val time: String,
    /** The month it belongs to. */
    val month: Int,
    /** What it remembers / commemorates. */
    val remembers: String,
    /** How it is kept. */
    val kept: String,
    /** Its significance with regard to Christ. */
    val christ: String,
    /** Passages to read for the feast. */
    val read: List<ReadLink>,
    /** Path of the feast's customs picture; "" if none. */
    val picture: String,
    val az: String,
    /** A second customs picture, shown alongside [picture]; "" if none. */
    val picture2: String,
    /** Caption for [picture2]; "" when none. */
    val caption2: String
)
