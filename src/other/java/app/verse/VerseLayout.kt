/*
 * Builds a measured, drawable layout of one chapter with Compose text measurement, plus helpers
 * that locate verses on lines and carry drawn paths between layouts. layoutVerses appends every
 * verse number and text into one AnnotatedString, recording where each verse starts, then adds
 * span styles and, when user highlights are present, paragraph styles per segment. It measures
 * that string and the title, chapter number, headings, notes and picture captions, all with a unit
 * density so sizes come out in the same units as the 640 width. It turns headings, pictures,
 * spacers and breaks into LineInsert entries keyed by line index and returns everything in a
 * LayoutResult. interpolatePath maps a path from one such result onto another, and
 * computeLineOffsets derives verse start offsets from text lengths alone.
 */
package app.verse

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.bible.BibleVerse
import app.bible.Highlight
import app.bible.LinkRange
import geometry.translate
import app.bible.ui.getLocalizedString as localized
import models.factories.BookData
import models.factories.Heading
import models.factories.VerseData
import kotlin.math.max
import kotlin.math.min

/**
 * Density 1 with font scale 1 makes an sp value measure as the same number of pixels; every
 * measure call here passes it, so text sizes share units with the 640 width constraints.
 */
private val UNIT_SCALE = Density(1f, 1f)
private val diffBackground = Color(0x30FFB300)
val accentColor = Color(0xFFA07B45)
private val redLetterStyle = SpanStyle(color = Color(0xFFD32F2F))
private val mutedColor = Color(0xFF8A7A62)
val specialTitles = setOf("The Bride", "The Bridegroom", "The Friends")
private val linkColor = Color(0xFF3D7CC9)

/**
 * Every paragraph style built here shares the caller's lineHeightStyle; alignment defaults to
 * Unspecified and indent to null, so each caller sets only what differs.
 */
fun createParagraphStyle(
    lineHeightStyle: LineHeightStyle,
    textAlign: TextAlign = TextAlign.Unspecified,
    textIndent: TextIndent? = null,
): ParagraphStyle = ParagraphStyle(
    textAlign = textAlign,
    textIndent = textIndent,
    lineHeightStyle = lineHeightStyle,
)

/**
 * Works in one pass over the verses to build the string and collect segments, then styles the
 * segments, measures the body, and finally measures headings and captions and converts spacers and
 * breaks into line inserts. Offsets in verseStarts, hardRanges, christRanges and numberLayouts all
 * refer to the final built string.
 */
fun layoutVerses(
    measurer: TextMeasurer,
    font: FontFamily,
    bookName: String,
    data: BookData,
    spacing: TextSpacing = TextSpacing.NORMAL,
    title: String? = null,
    lineBreaks: Set<Int>? = null,
    showVerseNumbers: Boolean = true,
    spacers: Map<Int, Float> = emptyMap(),
    red: Map<Int, List<IntRange>> = emptyMap(),
    diffs: Map<Int, List<IntRange>> = emptyMap(),
    hard: Map<Int, List<IntRange>> = emptyMap(),
    christ: Set<Int> = emptySet(),
    scaleFactor: Float = 1f,
    pictures: List<BibleVerse> = emptyList(),
    highlightBlending: String? = null,
    withCard: String? = null,
    userHighlights: Map<Int, Highlight>? = null,
    linkify: (String) -> List<LinkRange> = { emptyList() },
): LayoutResult {

    // verseStarts holds the builder offset of each verse's number, parallel to verseNumbers, which
    // holds the verse number at the same index.
    val builder = AnnotatedString.Builder()
    val verses = data.verses
    val verseStarts = IntArray(verses.size)
    val verseNumbers = IntArray(verses.size)
    val hardRanges = ArrayList<IntRange>()
    val christRanges = ArrayList<IntRange>()

    val numberStyle = SpanStyle(
        color = Color(0xFFA07B45),
        fontSize = (13 * scaleFactor).sp,
        fontWeight = FontWeight.SemiBold,
        baselineShift = BaselineShift(0.4f),
    )
    // The hidden number still occupies characters, so verseStarts keeps pointing at a number while
    // it takes up almost no width.
    val hiddenNumberStyle = SpanStyle(color = Color.Transparent, fontSize = 0.1.em)
    val fontSize = 22f * scaleFactor
    val lineSpacing = spacing.factor
    val bodyStyle = TextStyle(
        fontSize = fontSize.sp,
        fontFamily = font,
        lineHeight = (42f * lineSpacing * scaleFactor).sp,
    )
    // A non-null structure switches on segment mode: separators become spaces and each verse is
    // split into paragraph segments; an empty map counts as no structure.
    val structure = if (userHighlights != null && userHighlights.isNotEmpty()) userHighlights else null
    val numberLayouts = ArrayList<Pair<Int, TextLayoutResult>>()
    val breakVerses = ArrayList<Int>()
    val segments = ArrayList<SegmentInfo>()

    verses.forEachIndexed { index, verse ->
        verseStarts[index] = builder.length
        verseNumbers[index] = verse.number
        val text = verse.text
        // A highlight whose bodyStart is not inside the text is ignored, so that verse is laid out
        // as plain text.
        val highlight = structure?.get(verse.number)?.takeIf { it.bodyStart < text.length }

        // Where the verse body begins once leading speaker names are skipped
        val bodyStart = if (highlight != null) {
            // Takes the furthest end among speaker ranges that start at 0 or at bodyStart.
            // Example: bodyStart 0 and a speaker range 0..5 give speakerEnd 6, so the body starts
            // at 6; with no such range the ?: 0 leaves highlight.bodyStart in place.
            val speakerEnd = highlight.speakers
                .filter { it.first == highlight.bodyStart || it.first == 0 }
                .maxOfOrNull { it.last + 1 }
            max(highlight.bodyStart, speakerEnd ?: 0)
        } else {
            0
        }

        // When the body starts after speaker names, the number is hidden here and measured again
        // as a separate label beside the first body segment.
        builder.withStyle(if (showVerseNumbers && bodyStart == 0) numberStyle else hiddenNumberStyle) {
            append(verse.number.toString())
            if (bodyStart > 0) {
                // Both the thin space and the zero-width space are one character, so the text
                // offset is the same with numbers shown or hidden. Example: verse 12 starting at
                // 100 puts its digits at 100 and 101, the separator at 102 and textStart at 103.
                append(if (showVerseNumbers) "\u2009" else "\u200b")
            }
        }
        if (bodyStart == 0) {
            builder.append(if (showVerseNumbers) "\u2009" else "\u200b")
        }
        val textStart = builder.length
        builder.append(text)

        if (structure != null) {
            // verseEnd includes the separator that follows every verse but the last. Example: text
            // length 20 at textStart 103 gives 124, which is where the next verse's number begins.
            val verseEnd = text.length + textStart + (if (index < verses.lastIndex) 1 else 0)
            if (highlight != null) {
                if (highlight.breakBefore && index > 0) breakVerses.add(index)
                // Cuts are positions in the verse text. The set drops duplicates, and 0 and the
                // text length bound the first and last segments.
                val cuts = mutableSetOf(0, text.length)
                if (highlight.introEnd > 0) cuts.add(highlight.introEnd)
                for (range in highlight.speakers) {
                    cuts.add(range.first)
                    cuts.add(range.last + 1)
                }
                for (range in highlight.directions) {
                    cuts.add(range.first)
                    cuts.add(range.last + 1)
                }
                for (cut in highlight.breaks) cuts.add(cut)
                val points = cuts.filter { it >= 0 && it <= text.length }.sorted()

                // Segment kinds: 1 intro, 2 speaker, 3 direction, 4 first body part, 5 later body part
                var firstBody = true
                for (i in 0 until points.size - 1) {
                    val from = points[i]
                    val to = points[i + 1]
                    if (from < to) {
                        // The first matching rule picks the kind. Example: text length 40, a
                        // speaker range 0..5 and a break at 20 give points 0, 6, 20, 40 and kinds
                        // 2, 4, 5.
                        val kind = when {
                            from == 0 && highlight.introEnd > 0 && to <= highlight.introEnd -> 1
                            highlight.speakers.any { from >= it.first && to <= it.last + 1 } -> 2
                            highlight.directions.any { from >= it.first && to <= it.last + 1 } -> 3
                            firstBody -> 4
                            else -> 5
                        }
                        var indent = 0f
                        if (kind == 4) {
                            // Only the first body segment that starts at or after bodyStart gets
                            // the number label. Its measured width becomes that paragraph's
                            // first-line indent, and numberLayouts records the builder offset
                            // where the label belongs.
                            if (bodyStart > 0 && showVerseNumbers && from >= bodyStart) {
                                val label = AnnotatedString.Builder()
                                label.withStyle(numberStyle) {
                                    append(verse.number.toString())
                                }
                                label.append("\u2009")
                                val numberLayout = measurer.measure(
                                    label.toAnnotatedString(),
                                    bodyStyle,
                                    density = UNIT_SCALE,
                                )
                                numberLayouts.add((textStart + from) to numberLayout)
                                indent = numberLayout.size.width.toFloat()
                            }
                            // Only the first kind-4 segment is set here; every later plain piece
                            // of the verse becomes kind 5.
                            firstBody = false
                        }
                        // The first segment starts at the verse number and the last ends on the
                        // separator, so a verse's segments tile it from verseStarts to the next
                        // verse's start.
                        val start = if (i == 0) verseStarts[index] else textStart + from
                        val end = if (i == points.size - 2) verseEnd else to + textStart
                        // segment.textStart excludes the number, so span styles added later leave
                        // a leading number unstyled.
                        segments.add(SegmentInfo(indent, start, end, kind, from + textStart))
                    }
                }
            } else {
                // A verse without a highlight still gets one kind-0 segment, keeping paragraph
                // styles continuous across the whole string.
                segments.add(SegmentInfo(0f, verseStarts[index], verseEnd, 0, verseStarts[index]))
            }
        }

        // Ranges are inclusive indices into the verse text, so + 1 turns the last index into
        // addStyle's exclusive end.
        red[verse.number]?.forEach { range ->
            builder.addStyle(redLetterStyle, range.first + textStart, range.last + textStart + 1)
        }
        diffs[verse.number]?.forEach { range ->
            builder.addStyle(
                SpanStyle(background = diffBackground),
                range.first + textStart,
                range.last + textStart + 1,
            )
        }
        // Unlike the styled ranges, hard ranges are stored inclusive and shifted into builder
        // offsets.
        hard[verse.number]?.forEach { range ->
            hardRanges.add(IntRange(range.first + textStart, range.last + textStart))
        }
        if (verse.number in christ && !text.isBlank()) {
            // Example: "Jesus wept. " trims to 11 characters, giving textStart..textStart + 10.
            christRanges.add(IntRange(textStart, text.trim().length + textStart - 1))
        }

        // Segment mode always joins verses with a space because paragraph styles start the new
        // lines. Otherwise a newline precedes the verses listed in lineBreaks, or every verse when
        // lineBreaks is null.
        if (index < verses.lastIndex) {
            val nextNumber = verses[index + 1].number
            var separator = " "
            if (structure == null) {
                if (lineBreaks != null) {
                    if (nextNumber in lineBreaks) separator = "\n"
                } else {
                    separator = "\n"
                }
            }
            builder.append(separator)
        }
    }

    // Paragraph styles are added only after all text is appended because segment offsets point
    // into the finished string.
    if (structure != null) {
        val lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None,
        )
        for (segment in segments) {
            // Intro and speaker segments are centered and directions end-aligned. Body segments
            // get hanging indents: with fontSize 22, kind 4 indents later lines by 48.4 and kind 5
            // uses 26.4 for the first line and 74.8 for the rest.
            when (segment.kind) {
                1 -> {
                    builder.addStyle(createParagraphStyle(lineHeightStyle, TextAlign.Center), segment.start, segment.end)
                    builder.addStyle(
                        SpanStyle(color = mutedColor, fontSize = (0.8f * fontSize).sp, fontStyle = FontStyle.Italic),
                        segment.textStart,
                        segment.end,
                    )
                }
                2 -> {
                    builder.addStyle(createParagraphStyle(lineHeightStyle, TextAlign.Center), segment.start, segment.end)
                    builder.addStyle(
                        SpanStyle(
                            color = accentColor,
                            fontSize = (0.85f * fontSize).sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 2.sp,
                        ),
                        segment.textStart,
                        segment.end,
                    )
                }
                3 -> {
                    builder.addStyle(createParagraphStyle(lineHeightStyle, TextAlign.End), segment.start, segment.end)
                    builder.addStyle(
                        SpanStyle(
                            color = accentColor,
                            fontSize = (fontSize * 0.8f).sp,
                            fontStyle = FontStyle.Italic,
                            letterSpacing = 1.sp,
                        ),
                        segment.textStart,
                        segment.end,
                    )
                }
                4 -> builder.addStyle(
                    createParagraphStyle(
                        lineHeightStyle,
                        textIndent = TextIndent(segment.indent.sp, (2.2f * fontSize).sp),
                    ),
                    segment.start,
                    segment.end,
                )
                5 -> builder.addStyle(
                    createParagraphStyle(
                        lineHeightStyle,
                        textIndent = TextIndent((1.2f * fontSize).sp, (3.4f * fontSize).sp),
                    ),
                    segment.start,
                    segment.end,
                )
                else -> builder.addStyle(
                    createParagraphStyle(lineHeightStyle, textIndent = TextIndent(0.sp, 0.sp)),
                    segment.start,
                    segment.end,
                )
            }
        }
    }

    // Segment mode fixes the width at 640 so centered and end-aligned paragraphs align against the
    // full width; plain mode only caps it.
    val constraints = if (structure != null) {
        Constraints(minWidth = 640, maxWidth = 640)
    } else {
        Constraints(maxWidth = 640)
    }
    val textLayout = measurer.measure(
        builder.toAnnotatedString(),
        bodyStyle,
        constraints = constraints,
        density = UNIT_SCALE,
    )

    // A custom title caps the scale at 1.3, while the book-name header clamps it to 0.7 through
    // 1.5.
    val titleScale = if (title != null) scaleFactor.coerceAtMost(1.3f) else scaleFactor.coerceIn(0.7f, 1.5f)
    val titleText = if (title != null) {
        AnnotatedString(title)
    } else {
        AnnotatedString(bookName.uppercase())
    }
    val titleStyle = if (title != null) {
        TextStyle(fontSize = (40 * titleScale).sp, fontWeight = FontWeight.Light, fontFamily = font)
    } else {
        TextStyle(
            color = Color(0xFF8A7A62),
            fontSize = (15 * titleScale).sp,
            fontWeight = FontWeight.Medium,
            fontFamily = font,
            letterSpacing = (2.4f * titleScale).sp,
            textAlign = TextAlign.Center,
        )
    }
    val titleLayout = measurer.measure(
        titleText,
        titleStyle,
        constraints = if (title != null) constraints else Constraints(minWidth = 640, maxWidth = 640),
        density = UNIT_SCALE,
    )

    val chapter = data.chapter
    val chapterLayout = if (title != null) {
        null
    } else {
        measurer.measure(
            AnnotatedString(chapter.toString()),
            TextStyle(
                fontSize = (60 * titleScale).sp,
                fontWeight = FontWeight.Light,
                fontFamily = font,
                textAlign = TextAlign.Center,
            ),
            constraints = Constraints(minWidth = 640, maxWidth = 640),
            density = UNIT_SCALE,
        )
    }
    // Puts the chapter number's first baseline at y 112. At titleScale 1 the title top is 112 -
    // 43.2 = 68.8.
    val chapterTop = if (chapterLayout != null) 112f - chapterLayout.firstBaseline else 0f
    val titleTop = if (chapterLayout != null) 112f - 43.2f * titleScale else 0f

    // findLineIndex returns null for anchors past the last verse. Those keys are dropped, and the
    // set union lists each line once, even when it has both headings and a picture.
    val headingsByLine = data.headings.groupBy { findLineIndex(verseNumbers, textLayout, verseStarts, it.verse) }
    val picturesByLine = pictures.groupBy { findLineIndex(verseNumbers, textLayout, verseStarts, it.anchorVerse) }
    val lines = (headingsByLine.keys + picturesByLine.keys).filterNotNull()

    val headingInserts = lines.map { line ->
        val layouts = ArrayList<TextLayoutResult>()
        val links = HashMap<Int, List<LinkRange>>()
        val headings = headingsByLine[line] ?: emptyList()
        // Headings on the same line are ordered by verse, then by kind.
        for (heading in headings.sortedWith(compareBy<Heading>({ it.verse }, { it.kind }))) {
            val style = when (heading.kind) {
                0 -> TextStyle(
                    fontSize = (20 * scaleFactor).sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = font,
                    letterSpacing = 2.sp,
                )
                1 -> TextStyle(
                    fontSize = (23 * scaleFactor).sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = font,
                )
                8 -> TextStyle(
                    color = accentColor,
                    fontSize = (19 * scaleFactor).sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = font,
                    letterSpacing = 2.sp,
                    textAlign = TextAlign.Center,
                )
                9 -> TextStyle(
                    color = Color(0xFF8A7A62),
                    fontSize = (14 * scaleFactor).sp,
                    fontFamily = font,
                    letterSpacing = 1.5.em,
                )
                else -> TextStyle(
                    fontSize = (20 * scaleFactor).sp,
                    fontStyle = FontStyle.Italic,
                    fontFamily = font,
                )
            }
            // Kinds 8 and 9 are uppercased, and kind 8 is measured at the full fixed width so its
            // centering spans the text column.
            val headingText = if (heading.kind == 8 || heading.kind == 9) heading.text.uppercase() else heading.text
            val headingConstraints = if (heading.kind == 8) {
                Constraints.fixedWidth(constraints.maxWidth)
            } else {
                constraints
            }
            layouts.add(
                measurer.measure(
                    AnnotatedString(headingText),
                    style,
                    constraints = headingConstraints,
                    density = UNIT_SCALE,
                )
            )
            val note = heading.note
            if (!note.isBlank()) {
                val noteLinks = linkify(note)
                if (noteLinks.isNotEmpty()) {
                    // The key is the index the note's layout will have in layouts, so each link
                    // list lines up with the layout it belongs to.
                    links[layouts.size] = noteLinks
                }
                val noteText = AnnotatedString.Builder()
                noteText.append(note)
                for (link in noteLinks) {
                    noteText.addStyle(
                        SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline),
                        link.start,
                        link.end,
                    )
                }
                layouts.add(
                    measurer.measure(
                        noteText.toAnnotatedString(),
                        TextStyle(
                            color = Color(0xFF8A7A62),
                            fontSize = (15 * scaleFactor).sp,
                            fontStyle = FontStyle.Italic,
                            fontFamily = font,
                        ),
                        constraints = constraints,
                        density = UNIT_SCALE,
                    )
                )
            }
        }

        val picture = picturesByLine[line]?.first()
        // textCount is taken before the caption is added, so layouts at index textCount and above
        // belong to the picture.
        val textCount = layouts.size
        val pictureHeight = if (picture != null) {
            // Scales the picture's height from a 1100-wide frame to 640. Example: height 550 gives
            // 320.
            val height = 640f / (1100f / picture.height)
            layouts.add(buildVerseHeader(measurer, font, picture, data.chapter, constraints, scaleFactor))
            height
        } else {
            0f
        }
        val top = if (line == 0) 6f else 30f
        val textHeight = layouts.sumOf { it.size.height.toDouble() }
        var height = (layouts.size - 1) * 4f + (top + textHeight.toFloat()) + 12f
        if (picture != null) {
            height = (if (textCount > 0) 14f else 0f) + pictureHeight + 10f + 14f + height
        }
        LineInsert(line, layouts, height, links, picture, textCount, pictureHeight)
    }

    // Spacer keys below 1000000 are verse numbers that get space before them
    val spacerInserts = ArrayList<LineInsert>()
    for ((key, value) in spacers) {
        // Keys below 1000000 are verse numbers. Index > 0 skips the first verse and anything not
        // found, and a non-positive value adds nothing. The space is placed at the line where that
        // verse starts.
        val index = verseNumbers.indexOf(key)
        val insert = if (key < 1000000 && index > 0 && !(value <= 0f)) {
            LineInsert(textLayout.getLineForOffset(verseStarts[index]), emptyList(), value)
        } else {
            null
        }
        if (insert != null) spacerInserts.add(insert)
    }

    // breakVerses only holds indexes above 0, so verseStarts[index] always names a verse that has
    // a verse before it.
    val breakInserts = breakVerses.map { index ->
        LineInsert(
            textLayout.getLineForOffset(verseStarts[index]),
            emptyList(),
            18.9f * lineSpacing * scaleFactor,
        )
    }
    val lineInserts = breakInserts + spacerInserts

    // Spacer keys from 1000000 on mean the space goes after verse (key - 1000000)
    val afterInserts = ArrayList<LineInsert>()
    for ((key, value) in spacers) {
        val afterVerse = key - 1000000
        // Picks the last verse numbered at or below afterVerse, so a missing verse still places
        // the space. Example: key 1000005 gives afterVerse 5, and with verses 4 and 6 it anchors
        // after verse 4.
        val index = verseNumbers.indexOfLast { it <= afterVerse }
        val insert = if (key >= 1000000 && index >= 0 && !(value <= 0f)) {
            val next = index + 1
            // Uses the last character before the next verse, which is its separator, or the end of
            // the string, and the insert goes on the line after it.
            val lastOffset = (if (next < verses.size) verseStarts[next] else builder.length) - 1
            LineInsert(
                textLayout.getLineForOffset(lastOffset.coerceAtLeast(0)) + 1,
                emptyList(),
                value,
                afterVerse = afterVerse,
            )
        } else {
            null
        }
        if (insert != null) afterInserts.add(insert)
    }

    val cardLayout = if (withCard != null && title == null && chapter == 1) {
        measurer.measure(
            AnnotatedString(withCard),
            TextStyle(color = accentColor, fontSize = (15 * titleScale).sp, fontWeight = FontWeight.Medium),
            density = UNIT_SCALE,
        )
    } else {
        null
    }
    val cardInsert = if (cardLayout != null) {
        LineInsert(0, emptyList(), cardLayout.size.height + 2f + 18f + 14f)
    } else {
        null
    }

    val inserts = headingInserts + (lineInserts + (afterInserts + listOfNotNull(cardInsert)))
    // Without a custom title, the gap runs from the title's last baseline to 8 above titleTop and
    // is at least 2.
    val titleGap = if (title != null) {
        36f
    } else {
        (titleTop - 8f - titleLayout.lastBaseline).coerceAtLeast(2f)
    }

    return LayoutResult(
        data.bookId,
        data.bookNumber,
        data.chapter,
        titleLayout,
        textLayout,
        verseStarts,
        verseNumbers,
        inserts,
        spacers,
        hardRanges,
        christRanges,
        highlightBlending,
        titleGap,
        chapterLayout,
        chapterTop,
        cardLayout,
        numberLayouts,
    )
}

// ---- findLineIndex ----

fun findLineIndex(verseNumbers: IntArray, layout: TextLayoutResult, verseStarts: IntArray, verse: Int): Int? {
    // Falls back to the first verse numbered above the one asked for. Example: numbers [1, 2, 4]
    // and verse 3 give index 2; verse 5 gives null.
    val index = verseNumbers.indexOf(verse).takeIf { it >= 0 }
        ?: verseNumbers.indexOfFirst { it > verse }.takeIf { it >= 0 }
        ?: return null
    return layout.getLineForOffset(verseStarts[index])
}

// ---- buildVerseHeader ----

fun buildVerseHeader(
    measurer: TextMeasurer,
    font: FontFamily,
    picture: BibleVerse,
    chapter: Int,
    constraints: Constraints,
    scale: Float,
): TextLayoutResult {
    // A picture in the current chapter is cited by verse alone; one from another chapter gets
    // "chapter:verse".
    val reference = if (picture.chapter == chapter) {
        localized("verse {0}", picture.verse)
    } else {
        "${picture.chapter}:${picture.verse}"
    }
    val text = AnnotatedString.Builder()
    text.withStyle(SpanStyle(fontWeight = FontWeight.SemiBold, fontStyle = FontStyle.Normal)) {
        append(picture.title)
    }
    if (picture.type == "map") {
        text.append(localized("   {0}   Tap to open the map.", picture.label))
    } else {
        text.append(localized("   Look for: {0} ({1})", picture.label, reference))
    }
    if (picture.parts.isNotEmpty()) {
        text.append(localized("   Tap to see its parts named."))
    }
    return measurer.measure(
        text.toAnnotatedString(),
        TextStyle(
            color = Color(0xFF8A7A62),
            fontSize = (15 * scale).sp,
            fontStyle = FontStyle.Italic,
            fontFamily = font,
        ),
        constraints = constraints,
        density = UNIT_SCALE,
    )
}

// ---- interpolatePath ----

fun interpolatePath(points: FloatArray, from: LayoutResult, to: LayoutResult, alpha: Float): FloatArray {
    // Points are (x, y, extra) triples; only x and y are moved, and the third value is copied
    // unchanged.
    val fromDoc = from.transform(points)

    // Bounding box of the path, points are stored as (x, y, extra) triples
    var minX = Float.MAX_VALUE
    var maxX = -Float.MAX_VALUE
    var minY = Float.MAX_VALUE
    var maxY = -Float.MAX_VALUE
    for (i in 0..fromDoc.lastIndex step 3) {
        minX = min(minX, fromDoc[i])
        maxX = max(maxX, fromDoc[i])
        minY = min(minY, fromDoc[i + 1])
        maxY = max(maxY, fromDoc[i + 1])
    }

    // The path's bounding-box center picks the anchor line in the source layout. The line is then
    // clamped into the target's range so its offset can be looked up there.
    var line = from.nearestLine((minX + maxX) / 2f, (minY + maxY) / 2f)
    val fromOffset = from.offsetAt(line)

    val lastLine = to.lineCount - 1
    if (line > lastLine) line = lastLine
    val toOffset = to.offsetAt(if (line < 0) 0 else line)

    // At alpha 1 the whole path is shifted by the difference between the two anchor offsets,
    // keeping its shape.
    if (alpha == 1f) {
        return to.transformBack(fromDoc.translate(toOffset.x - fromOffset.x, toOffset.y - fromOffset.y))
    }

    val interped = FloatArray(fromDoc.size)
    for (i in fromDoc.indices) {
        interped[i] = when (i % 3) {
            // Each coordinate becomes its distance from the source anchor, scaled by alpha and
            // added to the target anchor. Example: fromOffset.x 10, toOffset.x 50, x 30 and alpha
            // 0.5 give 60.
            0 -> toOffset.x + (fromDoc[i] - fromOffset.x) * alpha
            1 -> toOffset.y + (fromDoc[i] - fromOffset.y) * alpha
            else -> fromDoc[i]
        }
    }
    return to.transformBack(interped)
}

// ---- computeLineOffsets ----

fun computeLineOffsets(verses: List<VerseData>): IntArray {
    // Each verse advances the offset by its number's digits plus one separator character, its
    // text, and one more for the following separator. Example: verse 1 with 10 characters moves
    // the next start to 13.
    val offsets = IntArray(verses.size)
    var offset = 0
    verses.forEachIndexed { i, ver ->
        offsets[i] = offset
        val numberLength = ver.number.toString().length + 1
        offset += ver.text.length + numberLength + 1
    }
    return offsets
}
