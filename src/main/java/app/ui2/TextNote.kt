/*
 * A text note over a start and end index span, with color, style and timestamps.
 */
package app.ui2

class TextNote(
    val key: String,
    val startIndex: Int,
    val endIndex: Int,
    val color: Int,
    val style: Int,
    val text: String,
    val createdAt: Long,
    val modifiedAt: Long?,
)
