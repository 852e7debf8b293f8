/*
 * Turns one chapter's verses into a single annotated string and measures it with a Compose
 * TextMeasurer at a 640-pixel width and unit density. It then wraps that text with the header, the
 * chapter number and extra blocks into a ParagraphLayout. Verse start offsets and verse numbers
 * are kept in two parallel arrays, and the block placement and lineForOffset use them to map
 * verses to text lines. Headings, pictures, spacers and the first-chapter label become TrackedList
 * blocks, each keyed by the line it is inserted at. remapPoints uses two such layouts to carry
 * points from the text of one onto the same text of the other.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import app.bible.Illustration
import app.bible.RefLink
import app.bible.model.ChapterData
import app.bible.model.Heading
import app.bible.model.Verse
import app.bible.ui.applyPointOffset
import app.bible.ui.getLocalizedString
import java.util.Locale

/**
 * A density of 1 with a font scale of 1 makes sp sizes measure as plain pixels, so every height
 * and offset below is in the same units as the 640 width.
 */
private val unitScale = Density(1f, 1f)
private val highlightColor = Color(0x30FFB300)
val textColor = Color(0xFFA07B45)
private val redStyle = SpanStyle(color = Color(0xFFD32F2F))
private val specialSectionNames = setOf("The Bride", "The Bridegroom", "The Friends")
private val accentColor = Color(0xFF3D7CC9)

/** Lays out a chapter: the body text with inline raised verse numbers, the
 *  header, the chapter number and the blocks for headings, pictures and spacers. */
fun buildPageLayout(
    measurer: TextMeasurer,
    font: FontFamily,
    bookName: String,
    data: ChapterData,
    spacing: LineSpacing = LineSpacing.NORMAL,
    subtitle: String? = null,
    verseFilter: Set<Int>? = null,
    verseNumbers: Boolean = true,
    spacers: Map<Int, Float> = emptyMap(),
    red: Map<Int, List<IntRange>> = emptyMap(),
    diffs: Map<Int, List<IntRange>> = emptyMap(),
    hard: Map<Int, List<IntRange>> = emptyMap(),
    christ: Set<Int> = emptySet(),
    scale: Float = 1f,
    pictures: List<Illustration> = emptyList(),
    title: String? = null,
    chapterLabel: String? = null,
    linkify: (String) -> List<RefLink> = { emptyList() },
): ParagraphLayout {
    val builder = AnnotatedString.Builder()
    // verseStarts[i] is the builder offset where verse i's number begins, and verseNums[i] is its
    // verse number; both are indexed by position in data.verses, not by verse number.
    val verseStarts = IntArray(data.verses.size)
    val verseNums = IntArray(data.verses.size)
    // These ranges are kept as whole-string offsets and handed to the ParagraphLayout instead of
    // being added as spans.
    val hardList = mutableListOf<IntRange>()
    val christList = mutableListOf<IntRange>()
    val numStyle = SpanStyle(
        color = Color(0xFFA07B45),
        fontSize = (13 * scale).sp,
        fontWeight = FontWeight.Bold,
        baselineShift = BaselineShift(0.4f),
    )
    // Invisible verse numbers, used when numbers are turned off.
    val baseStyle = SpanStyle(color = Color.Transparent, fontSize = 0.1.sp)
    for ((idx, v) in data.verses.withIndex()) {
        // The start is recorded before the number is appended, so a verse's offset points at its
        // number rather than its text.
        verseStarts[idx] = builder.length
        verseNums[idx] = v.verse
        val vn = v.verse
        // The try/finally pops the pushed style even if the append fails, so the builder's style
        // stack stays balanced.
        val head = builder.pushStyle(if (verseNumbers) numStyle else baseStyle)
        try {
            builder.append(vn.toString())
        } finally {
            builder.pop(head)
        }
        // Thin space after a shown number, zero-width space otherwise.
        builder.append(if (verseNumbers) "\u2009" else "\u200b")
        // Ranges in red, diffs and hard are relative to the verse text and are shifted by baseOff.
        // For example, number "12" at offset 100 plus one space puts baseOff at 103, so range 0..4
        // becomes span 103 until 108, because endInclusive is made exclusive with +1.
        val baseOff = builder.length
        val txt = v.text
        builder.append(txt)
        red[vn]?.forEach { r ->
            val a = baseOff + r.start; val b = baseOff + r.endInclusive + 1
            builder.addStyle(redStyle, a, b)
        }
        diffs[vn]?.forEach { r ->
            builder.addStyle(SpanStyle(background = highlightColor), baseOff + r.start, baseOff + r.endInclusive + 1)
        }
        hard[vn]?.forEach { r -> hardList.add(baseOff + r.start..baseOff + r.endInclusive) }
        // Blank verses are skipped, since a trimmed length of zero would give a range that ends
        // before baseOff.
        if (vn in christ && txt.isNotBlank())
            christList.add(baseOff..baseOff + txt.trim().length - 1)
        // A newline starts the next verse only when there is no filter or the next verse is in it.
        // Otherwise a space joins it to the same paragraph, and nothing follows the last verse.
        if (idx < data.verses.lastIndex) {
            val nextV = data.verses[idx + 1].verse
            builder.append(if (verseFilter == null || nextV in verseFilter) "\n" else " ")
        }
    }
    val fontPx = (22 * scale).sp
    // For example, spacing factor 1 and scale 1 give 42-pixel lines for 22-pixel text.
    val lineH = (42 * spacing.factor * scale).sp
    val paraStyle = TextStyle(fontSize = fontPx, fontFamily = font, lineHeight = lineH)
    val bodyConstraints = Constraints(maxWidth = 640)
    val mainLayout = measurer.measure(builder.toAnnotatedString(), paraStyle, constraints = bodyConstraints, density = unitScale)

    // Header and chapter number; the body is shifted so it never runs over
    // the big chapter number.
    val headerScale = if (subtitle != null) kotlin.math.min(scale, 1.3f) else scale.coerceIn(0.7f, 1.5f)
    val headerText = AnnotatedString(subtitle ?: bookName.uppercase(Locale.ROOT))
    val headerStyle = if (subtitle != null) {
        TextStyle(fontSize = (40 * headerScale).sp, fontWeight = FontWeight.Bold, fontFamily = font)
    } else {
        TextStyle(
            fontSize = (15 * headerScale).sp, fontWeight = FontWeight.SemiBold,
            color = Color(0xFF8A7A62), fontFamily = font,
            letterSpacing = (2.4f * headerScale).sp, textAlign = TextAlign.Center,
        )
    }
    // The subtitle gets a maximum width only, while the book name gets a fixed 640 width so its
    // centered alignment spans the whole page.
    var headerLayout = measurer.measure(headerText, headerStyle, constraints = if (subtitle != null) bodyConstraints else Constraints.fixedWidth(640), density = unitScale)
    val chapterLp = if (subtitle == null) {
        val chapterNumberStyle = TextStyle(
            fontSize = (60 * headerScale).sp, fontWeight = FontWeight.Bold,
            fontFamily = font, textAlign = TextAlign.Center,
        )
        measurer.measure(AnnotatedString(data.chapter.toString()), chapterNumberStyle, constraints = Constraints.fixedWidth(640), density = unitScale)
    } else null
    // Places the chapter number so its first baseline lands at y = 112; both this shift and
    // subtitleTop are 0 when a subtitle replaces the book header.
    val chapterShift = if (chapterLp != null) 112f - chapterLp.firstBaseline else 0f
    val subtitleTop = if (chapterLp != null) 112f - 43.2f * headerScale else 0f

    // LinkedHashMap keeps first-seen order, so blocks come out in heading order and then
    // picture-only lines. A verse past every listed verse falls back to lineCount, which places
    // its block after the text, so keys are never null.
    val headingsByLine = LinkedHashMap<Int?, ArrayList<Heading>>()
    val picsByLine = LinkedHashMap<Int?, ArrayList<Illustration>>()
    for (h in data.headings) headingsByLine.getOrPut(lineForOffset(verseNums, mainLayout, verseStarts, h.verse) ?: mainLayout.lineCount) { ArrayList() } += h
    for (p in pictures) picsByLine.getOrPut(lineForOffset(verseNums, mainLayout, verseStarts, p.verse) ?: mainLayout.lineCount) { ArrayList() } += p

    // Headings and pictures that start on the same line form one block.
    val extras = (headingsByLine.keys + picsByLine.keys).toList().map { key ->
        val lineIdx = key!!
        val heads = ArrayList<TextLayoutResult>()
        val refLinks = HashMap<Int, List<RefLink>>()
        // Sorting by level and then index gives a fixed order for headings that share a line.
        for (h in (headingsByLine[lineIdx] ?: emptyList()).sortedWith(compareBy(Heading::level, Heading::index))) {
            val isSpecialSection = h.level == 9
            val headStyle = when (h.level) {
                0 -> TextStyle(fontSize = (20 * scale).sp, fontWeight = FontWeight.Bold, fontFamily = font, letterSpacing = 2.sp)
                1 -> TextStyle(fontSize = (23 * scale).sp, fontWeight = FontWeight.Bold, fontFamily = font)
                else -> if (isSpecialSection)
                    TextStyle(fontSize = (14 * scale).sp, letterSpacing = 1.5.sp, color = Color(0xFF8A7A62), fontFamily = font)
                else
                    TextStyle(fontSize = (20 * scale).sp, fontStyle = FontStyle.Italic, fontFamily = font)
            }
            val t = if (isSpecialSection) h.text.uppercase(Locale.ROOT) else h.text
            heads.add(measurer.measure(AnnotatedString(t), headStyle, constraints = bodyConstraints, density = unitScale))
            val refStr = h.refs
            if (refStr.isNotBlank()) {
                val links = linkify(refStr)
                // heads.size at this point is the index the reference line is about to take, so
                // refLinks maps layout indexes to their links.
                if (links.isNotEmpty()) refLinks[heads.size] = links
                val refText = AnnotatedString.Builder().apply {
                    append(refStr)
                    for (l in links)
                        addStyle(SpanStyle(accentColor, textDecoration = TextDecoration.Underline), l.start, l.end)
                }.toAnnotatedString()
                heads.add(
                    measurer.measure(
                        refText, TextStyle(
                            fontSize = (15 * scale).sp,
                            color = Color(0xFF8A7A62), fontStyle = FontStyle.Italic, fontFamily = font,
                        ), constraints = bodyConstraints, density = unitScale))
            }
        }
        // Only the first picture on a line is used.
        val pic = picsByLine[lineIdx]?.first()
        // headCount is taken before the caption is added, so it counts only heading and reference
        // layouts.
        val headCount = heads.size
        val picH = if (pic != null) {
            // Equals height * 640 / 1100; a picture height of 550 gives 320.
            val height = 640f / (1100f / pic.height)
            val (pc, pv) = pic.lookChapter to pic.lookVerse
            // A target in this chapter reads as a localized "verse N", and one in another chapter
            // reads as "chapter:verse".
            val look = if (pc == data.chapter) getLocalizedString("verse {0}", pv) else "$pc:$pv"
            val cap = AnnotatedString.Builder().apply {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal)) { append(pic.caption) }
                if (pic.kind == "map") append(getLocalizedString("   {0}   Tap to open the map.", pic.look))
                else append(getLocalizedString("   Look for: {0} ({1})", pic.look, look))
                if (pic.labels.isNotEmpty()) append(getLocalizedString("   Tap to see its parts named."))
            }.toAnnotatedString()
            heads.add(
                measurer.measure(
                    cap, TextStyle(
                        fontSize = (15 * scale).sp,
                        color = Color(0xFF8A7A62), fontStyle = FontStyle.Italic, fontFamily = font,
                    ), constraints = bodyConstraints, density = unitScale))
            height
        } else 0f
        val topGap = if (lineIdx == 0) 6f else 30f
        // Adds 4 between layouts, the top gap, their heights and 12 below. For example, layouts of
        // 30 and 20 on a non-first line give 4 + 30 + 50 + 12 = 96.
        val textH = (heads.size - 1) * 4f + (topGap + heads.sumOf { it.size.height.toDouble() }.toFloat()) + 12f
        val blockH = if (pic != null) (if (headCount > 0) 14f else 0f) + picH + 10f + 14f + textH else textH
        TrackedList(lineIdx, heads, blockH, refLinks, pic, headCount, picH)
    }

    // Spacer keys below 1_000_000 add a gap at the line of that verse; keys
    // from 1_000_000 on add it after verse (key - 1_000_000).
    val spacerBlocks = spacers.entries.mapNotNull { (at, h) ->
        val i = verseNums.binarySearch(at)
        if (at < 1000000 && i > 0 && !(h <= 0f))
            TrackedList(insertAt = mainLayout.getLineForOffset(verseStarts[i]), content = emptyList(), gapAbove = h)
        else null
    }
    val chapterMarkerBlocks = spacers.entries.mapNotNull { (at, h) ->
        val mv = at - 1_000_000
        // Picks the last verse numbered at or below mv. For key 1_000_005, mv is 5, and the gap
        // goes on the line after the one holding the character just before the next verse's start,
        // or just before the end of the text.
        val idx = verseNums.indexOfLast { value -> value <= mv }
        if (at >= 1_000_000 && idx >= 0 && !(h <= 0f)) {
            val base = verseStarts.getOrElse(idx + 1) { builder.length }
            TrackedList(insertAt = mainLayout.getLineForOffset((base - 1).coerceAtLeast(0)) + 1, content = emptyList(), gapAbove = h, markerVerse = mv)
        } else null
    }
    // Label shown above the first chapter.
    val chapterLabelLp = if (chapterLabel != null && subtitle == null && data.chapter == 1) {
        measurer.measure(AnnotatedString(chapterLabel), TextStyle(fontSize = (15 * headerScale).sp, fontWeight = FontWeight.SemiBold, color = textColor), density = unitScale)
    } else null
    val chapterLabelBlock = chapterLabelLp?.let { lp ->
        TrackedList(0, emptyList(), lp.size.height + 2f + 18f + 14f)
    }
    return ParagraphLayout(data.version, data.book, data.chapter,
        headerLayout, mainLayout, verseStarts, verseNums, extras + spacerBlocks + chapterMarkerBlocks + listOfNotNull(chapterLabelBlock),
        spacers, hardList, christList,
        title = title,
        mainBaseTop = if (subtitle != null) 36f else (subtitleTop - 8f - headerLayout.lastBaseline).coerceAtLeast(2f),
        chapterNumbers = chapterLp,
        chapterNumbersTop = chapterShift,
        chapterLabel = chapterLabelLp,
    )
}

/**
 * Finds the exact verse, or else the first verse numbered above it, and returns the line of that
 * verse's start. It returns null when the verse is beyond every listed one; for verses 1, 2 and 5,
 * a request for 3 maps to verse 5.
 */
fun lineForOffset(verseNums: IntArray, layout: TextLayoutResult, verseStarts: IntArray, verse: Int): Int? {
    val i = verseNums.binarySearch(verse).takeIf { it >= 0 } ?: verseNums.indexOfFirst { it > verse }.takeIf { it >= 0 }
    return i?.let { layout.getLineForOffset(verseStarts[it]) }
}

/** Moves [points] laid out in [from] so that they keep their place relative to
 *  the text in [to]; [scale] scales them around the matched text position. */
fun remapPoints(points: FloatArray, from: ParagraphLayout, to: ParagraphLayout, scale: Float): FloatArray {
    // The flat array holds triples; the loop reads x and y for the bounding box and skips the
    // third value.
    val flat = from.toLayoutPoints(points)
    var minX = Float.MAX_VALUE; var maxX = -Float.MAX_VALUE
    var minY = Float.MAX_VALUE; var maxY = -Float.MAX_VALUE
    var j = 0
    while (j < flat.size) {
        minX = minOf(minX, flat[j]); maxX = maxOf(maxX, flat[j]); j++
        minY = minOf(minY, flat[j]); maxY = maxOf(maxY, flat[j]); j++
        j++
    }
    // The character under the box center in the source layout is taken as the anchor, and the same
    // offset is looked up in the target, clamped to 0..textLength-1.
    val offset = from.offsetAt((minX + maxX) / 2f, (minY + maxY) / 2f)
    val srcCenter = Offset(from.packedCenterOf(offset))
    val dstCenter = Offset(to.packedCenterOf(offset.coerceAtMost(to.textLength - 1).coerceAtLeast(0)))
    // With scale 1 the points are only translated. Otherwise x and y are scaled around the two
    // centers and the third value of each triple is copied unchanged.
    val mapped = if (scale == 1f)
        applyPointOffset(flat, dstCenter.x - srcCenter.x, dstCenter.y - srcCenter.y)
    else FloatArray(flat.size) { k ->
        when (k % 3) {
            0 -> dstCenter.x + (flat[k] - srcCenter.x) * scale
            1 -> dstCenter.y + (flat[k] - srcCenter.y) * scale
            else -> flat[k]
        }
    }
    // Converts the moved points back out of the target layout's coordinates.
    return to.fromLayoutPoints(mapped)
}
