package app.ui2

import androidx.compose.ui.geometry.Rect

/** A page together with its optional bounds and an offset value. */
class PageState(
    val page: ChapterItem,
    val bounds: Rect?,
    val offset: Long,
)
