package app.bible.model

/**
 * The secondary constructor fixes x and w; only y and ref vary.
 */
data class DrawnVerse(val x: Float, val y: Float, val w: Float, val ref: String) : Drawable {
    // Verse markers always sit at a fixed horizontal position and width.
    constructor(y: Float, ref: String) : this(40f, y, 1220f, ref)
}
