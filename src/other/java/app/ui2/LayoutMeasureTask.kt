/*
 * Works out how much extra vertical space each visible chapter needs below its lines and under its
 * verses, and replaces the chapter's entry when that differs enough from its current heights. For
 * each key it takes the lowest extent of margin strokes, images and texts on visible layers per
 * line, turns overflow past each line into a break height rounded up to 8, and adds the heights of
 * notes shown under verses. The merged map is compared with the chapter's heights, and on a change
 * it is written to pageMap, index and heightCache.
 */
package app.ui2

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max

class LayoutMeasureTask(
    private val engine: BibleViewModel,
    private val visibleKeys: Set<String>,
    private val source: ChapterList,
    private val measurer: LayoutState,
    private val theme: ThemeState,
    private val onMeasured: suspend (String, Int, Int, Map<Int, Float>) -> ChapterLayout
) {
    suspend fun measure() {
        // While engine reports pending work, the whole pass returns without measuring anything.
        if (engine.pendingCount.value > 0) return
        for (key in visibleKeys) {
            val chapter = source.index[key] ?: continue
            val book = chapter.book
            if (engine.findHeight(book) != null) continue
            val showMarks = engine.showMarks.value
            val defaultHeights = chapter.heights
            val chapterNumber = chapter.chapter
            val needed = if (showMarks) {
                val layers = engine.visibleLayers()
                val strokes = HashMap<Int, Float>()
                // Compute stroke bounds from every third point value, starting at index 1
                for (stroke in engine.strokesFor(book, chapterNumber)) {
                    if (stroke.layerId !in layers || !BibleViewModel.isOnPage(engine, stroke.book) || stroke.points.isEmpty()) continue
                    var maxY = -Float.MAX_VALUE
                    // With seven points this reads indices 1 and 4; with eight it reads 1, 4 and
                    // 7.
                    for (index in 1 until stroke.points.size step 3) {
                        maxY = max(maxY, stroke.points[index])
                    }
                    // The largest value read, plus the stroke width, is recorded against the
                    // stroke's start.
                    BibleViewModel.putMax(strokes, stroke.start, maxY + stroke.width)
                }
                // Compute image bounds
                for (image in engine.marginImagesFor(book, chapterNumber)) {
                    if (image.layerId !in layers || !BibleViewModel.isOnPage(engine, image.region)) continue
                    BibleViewModel.putMax(strokes, image.verse, image.y + image.height)
                }
                // Compute text bounds
                for (text in engine.marginTextsFor(book, chapterNumber)) {
                    if (text.layerId !in layers || !BibleViewModel.isOnPage(engine, text.region)) continue
                    BibleViewModel.putMax(strokes, text.marks, text.y + (engine.textHeights[text.id] ?: BibleViewModel.defaultTextHeight(text)))
                }
                // Extra space needed below each line, rounded up to a multiple of 8
                val breaks = HashMap<Int, Float>()
                val lineStarts = chapter.lineStarts
                // The last line start has no following line, so it never gets a break, and fewer
                // than two line starts give no breaks.
                for (index in 0 until lineStarts.size - 1) {
                    val contentBottom = strokes[lineStarts[index]] ?: continue
                    val breakLine = lineStarts[index + 1]
                    val lineHeight = chapter.lineEndY(lineStarts[index + 1]) - chapter.lineEndY(lineStarts[index])
                    // The default height for breakLine is taken back out of the line height, and
                    // 16 is added as a margin. Example: contentBottom 45, lineHeight 60 and
                    // default 10 give excess 45 + 16 - 50 = 11, stored as ceil(1.375) * 8 = 16.
                    val excess = contentBottom + 16f - (lineHeight - (defaultHeights[breakLine] ?: 0f))
                    if (excess > 8f) breaks[breakLine] = ceil(excess / 8f) * 8f
                }
                breaks
            } else {
                emptyMap()
            }
            // Notes are grouped by end verse, keyed by that verse plus 1,000,000 and measured at
            // width 640. Each group gets 24 plus 12 for every note after the first, so notes of
            // 100 and 50 give 186.
            val markdown = if (source.mode == ChapterMode.UNDER && source.engine.findHeight(book) == null) {
                // Measure each note under verse section
                source.engine.chapterBlocks(book, chapterNumber).notes.groupBy { it.endVerse }.mapKeys { it.key + 1_000_000 }.mapValues { it.value.sumOf { note -> BibleComposables.measureNote(source, measurer, chapterNumber, note, 640f, true, theme).height.toDouble() }.toFloat() + 24f + (it.value.size - 1) * 12f }
            } else {
                emptyMap()
            }
            // Where a key is in both maps, the note height replaces the break height.
            val merged = needed + markdown
            // Store the new heights when any of them differs from the default by at least 8
            if (merged.keys.union(defaultHeights.keys).any { abs((merged[it] ?: 0f) - (defaultHeights[it] ?: 0f)) >= 8f }) {
                // pageMap is written before onMeasured suspends and heightCache only after it
                // returns, so a throw from onMeasured leaves heightCache unchanged.
                source.pageMap[key] = merged
                source.index[key] = onMeasured(chapter.title, book, chapterNumber, merged)
                engine.heightCache[key] = merged
            }
        }
    }
}
