/*
 * Draws and edits margin text boxes on a scaled, panned chapter canvas. drawVerseText builds each
 * box's text in one of two ways. A linked passage is assembled from loaded verses with numbers,
 * word-lookup matches and highlight layers. A plain box gets reference links and marks. The text
 * is then measured, and the layout, the box, a settings key and the height are cached in the view
 * model's per-id maps so later frames reuse them. showVerseEditor overlays an editable field at
 * the box's screen position, pushes every edit to the view model, and saves once when it leaves or
 * the box changes.
 */
package app.ui2

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.bible.PassageParser
import app.bible.model.MarginText
import app.util.formatMessage
import com.tortabex.app.ui.panelBorder
import com.tortabex.app.ui.panelColor
import com.tortabex.app.ui.panelElevation
import com.tortabex.app.ui.panelShadow
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

val swatchColors = listOf(
    0xFF222222.toInt(),
    0xFF1E4FA8.toInt(),
    0xFFC62828.toInt(),
    0xFF2E7D32.toInt(),
)

/**
 * Same length as swatchColors and paired with it by index; index 0 holds 0.
 */
val swatchFills = listOf(
    0,
    0x40FFE082,
    0x4090CAF9,
    0x40A5D6A7,
)

/**
 * Wraps the row content in a rounded panel whose shadow uses the same 28 dp shape as the surface,
 * so the shadow and the clip match.
 */
@Composable
fun showVerseRow(
    vm: BibleViewModel,
    wc: ChapterList,
    t: MarginText,
    modifier: Modifier,
) {
    val selected = vm.selectedTextBoxId() == t.id
    val corner = 28.dp
    Surface(
        modifier = modifier.panelShadow(RoundedCornerShape(corner)),
        shape = RoundedCornerShape(corner),
        color = panelColor(MaterialTheme.colorScheme.surfaceContainerHighest),
        contentColor = MaterialTheme.colorScheme.onSurface,
        shadowElevation = panelElevation(6),
        border = panelBorder(),
    ) {
        VerseRowContent(vm, t, selected, wc)
    }
}

@Composable
fun showVerseEditor(
    vm: BibleViewModel,
    wc: ChapterList,
    page: ChapterItem,
    t: MarginText,
) {
    // Keyed on t.id: the snapshot and the editing state survive recompositions of the same box.
    // They start afresh, with the cursor at the end, when the id changes.
    val original = remember(t.id) { t }
    val textState = remember(t.id) {
        mutableStateOf(TextFieldValue(t.text, TextRange(t.text.length)))
    }
    // rememberUpdatedState lets the dispose callback read the text at disposal time rather than
    // the value seen when the effect started.
    val latestText = rememberUpdatedState(textState.value.text)
    // Leaving composition or switching to another box saves the remembered original box together
    // with the final text.
    DisposableEffect(t.id) {
        onDispose { vm.saveTextBox(original, latestText.value) }
    }
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current
    // Runs once per box, after composition, so the focus requester is already attached to the
    // field.
    LaunchedEffect(t.id) {
        focusRequester.requestFocus()
        keyboard?.show()
    }
    // Place the editor over the text box in screen coordinates.
    val bounds = wc.textBoxBounds(page.index, t)
    val density = LocalDensity.current
    val transform = wc.transform
    // Canvas to screen is scale × canvas position + pan offset. For example, scale 2, column
    // offset 100, bounds.left 10 and offsetX 5 give 2 × 110 + 5 = 225 px.
    val left = transform.scale.floatValue * (wc.columnOffset(t.column) + bounds.left) + transform.offsetX.floatValue
    val scale = transform.scale
    val top = scale.floatValue * (page.top + bounds.top) + transform.offsetY.floatValue
    // Padding, font size and width are all scaled, so the field lines up with the drawn text at
    // any zoom; the 8 matches the inset drawVerseText uses.
    val padding = with(density) { (scale.floatValue * 8f).toDp() }
    val fontSize = with(density) { (t.fontSize * scale.floatValue).toSp() }
    val textStyle = TextStyle(color = Color(t.textColor), fontSize = fontSize)
    val cursorBrush = SolidColor(Color(t.textColor))
    // Created on the first composition only; later changes to vm.library.books don't rebuild it.
    val transformation = remember { ReferenceVisualTransformation(vm.library.books) }
    BasicTextField(
        value = textState.value,
        onValueChange = { tfv ->
            textState.value = tfv
            vm.updateTextBox(t, tfv.text)
        },
        modifier = Modifier
            .offset { IntOffset(left.roundToInt(), top.roundToInt()) }
            .width(with(density) { (scale.floatValue * bounds.width).toDp() })
            .padding(padding)
            .focusRequester(focusRequester)
            .testTag("textBoxEditor"),
        textStyle = textStyle,
        visualTransformation = transformation,
        cursorBrush = cursorBrush,
    )
}

/**
 * sp and p are the box's top-left corner in draw coordinates. The measured layout is rebuilt only
 * when its cache entry is missing, the box is not equal to the cached one, or the layout key has
 * changed. The outline is drawn when highlist is set and either PAGER or selected is true.
 */
fun DrawScope.drawVerseText(
    vm: BibleViewModel,
    measurer: TextMeasurer,
    s: MarginText,
    sp: Float,
    p: Float,
    PAGER: Boolean,
    selected: Boolean,
    highlist: Boolean,
) {
    val visible = vm.linkedPassage(s)
    // Settings that change how a linked passage is laid out; a new value forces a re-measure.
    val hid = if (visible != null) {
        vm.passageStyleVersion.intValue * 31 + vm.markVersion.intValue * 17 +
            (if (vm.isLookupEnabled()) 1 else 0) + (if (vm.passageToggle.value) 2 else 0) +
            vm.passageSettings.hashCode() * 7 + vm.translationVersion.intValue * 13
    } else {
        // Plain boxes always use key 0.
        0
    }
    val id = s.id
    val cachedItem = vm.textBoxItems[id]
    var layout = vm.textBoxLayouts[id]
    val width = s.width
    if (layout == null || cachedItem != s || vm.textBoxLayoutKeys[id] != hid) {
        // Leaves an 8 px inset on each side with a floor of 20: width 100 gives 84, and width 30
        // gives 20.
        val maxWidth = (width - 16f).coerceAtLeast(20f).roundToInt()
        var text: AnnotatedString
        if (visible != null) {
            val range = visible.range
            val fromVerse = range.fromVerse
            val chapter = range.chapter
            val toVerse = range.toVerse
            for (verse in fromVerse..toVerse) {
                val key = BibleViewModel.verseKey(chapter, verse)
                // add returns true only the first time, so each verse key triggers a single load
                // launch per set.
                if (vm.requestedVerses.add("a$key")) {
                    vm.viewModelScope.launch { vm.loadVerse(range, verse) }
                }
            }
            val translation = visible.translation
            val source = vm.translationSource(translation)
            val verseIndex = source.index
            // Without an index, verses come from fallbackVerses. With one, up to the first four
            // verses are requested when the index reports them for reload or they were never asked
            // for.
            val verses = if (verseIndex == null) {
                vm.fallbackVerses(range, translation)
            } else {
                // Ask for the first few verses up front.
                for (verse in fromVerse..minOf(toVerse, 3 + fromVerse)) {
                    // The reload check runs first, so a verse needing reload is requested even if
                    // it was asked for before; any other verse is recorded in the set and
                    // requested only once.
                    if (verseIndex.needsReload(chapter, verse) ||
                        vm.requestedPassageVerses.add("$translation $chapter $verse")
                    ) {
                        source.requestVerse(chapter, verse)
                    }
                }
                source.verses(range.firstVerseId(), range.lastVerseId(), 80)
            }
            val label = "${vm.referenceLabel(range)} ($translation)"
            // With verses: the styled label, a newline, then the verses separated by spaces.
            // Without: the label plus the box's own text after its first line, or a load error.
            val entry = if (verses.isNotEmpty()) {
                val spans = ArrayList<VerseSpan>()
                val builder = AnnotatedString.Builder()
                builder.withStyle(
                    SpanStyle(color = referenceLinkColor, fontWeight = FontWeight.n, textDecoration = TextDecoration.c),
                ) {
                    append(label)
                }
                // headerEnd marks where the reference label ends and is stored in PassageLayout
                // next to the verse spans.
                val headerEnd = builder.length
                builder.append("\n")
                // A single verse is shown without its number.
                val showNumbers = verses.size > 1
                verses.forEachIndexed { position, (verseId, verseText) ->
                    if (position > 0) {
                        builder.append(" ")
                    }
                    if (showNumbers) {
                        builder.withStyle(
                            SpanStyle(
                                color = Color(0xFFA07B45),
                                fontSize = 0.7.em,
                                fontWeight = FontWeight.o,
                                baselineShift = BaselineShift(0.35f),
                            ),
                        ) {
                            // verseId % 1000 is the verse number, followed by a thin space.
                            append((verseId % 1000).toString())
                        }
                        builder.append("\u2009")
                    }
                    // Offset of this verse's text in the built string; every style below adds it
                    // to verse-relative positions.
                    val start = builder.length
                    builder.append(verseText)
                    // Verse ids are packed as book * 1000000 + chapter * 1000 + verse.
                    val book = verseId / 1000000
                    // For example, 1002003 gives book 1, chapter 2, verse 3.
                    val chapterNumber = verseId / 1000 % 1000
                    val verseNumber = verseId % 1000
                    val numberRange = vm.verseNumberRange(translation, book, chapterNumber, verseNumber)
                    // Shifts highlight offsets into positions within verseText. Verse 16 with no
                    // number range gives 2 + 0 + 1 = 3, so a highlight at 5..10 lands at 2..7.
                    val markOffset = verseNumber.toString().length + (numberRange?.first ?: 0) + 1
                    spans.add(VerseSpan(verseId, start, builder.length, markOffset, verseText))
                    if (vm.isLookupEnabled()) {
                        // Matches are looked up for this verse alone; the +1 turns each match's
                        // last index into the exclusive end that addStyle takes.
                        val matches = vm.wordLookup()
                            .matches(translation, book, chapterNumber, mapOf(verseNumber to verseText))[verseNumber]
                        matches?.forEach { match ->
                            builder.addStyle(lookupMatchStyle, match.first + start, match.last + start + 1)
                        }
                    }
                    val visibleLayers = vm.visibleLayers().toSet()
                    for (highlight in vm.highlights(translation, book, chapterNumber)) {
                        if (highlight.layerId in visibleLayers) {
                            // Clipped to the verse text; a highlight that ends before markOffset
                            // or starts past the text gives to <= from and is skipped.
                            val from = (highlight.start - markOffset).coerceAtLeast(0)
                            val to = (highlight.end - markOffset).coerceAtMost(verseText.length)
                            if (to > from) {
                                builder.addStyle(
                                    highlightStyle(highlight.color, highlight.underlined, 1.0f),
                                    from + start,
                                    to + start,
                                )
                            }
                        }
                    }
                    // A cross highlight whose verse range includes this verse styles the whole
                    // verse text, at 0.6 instead of the 1.0 used for single highlights.
                    for (cross in vm.crossHighlights(translation, book, chapterNumber)) {
                        if (cross.highlight.layerId in visibleLayers &&
                            verseNumber <= cross.toVerse && cross.fromVerse <= verseNumber
                        ) {
                            val highlight = cross.highlight
                            builder.addStyle(
                                highlightStyle(highlight.color, highlight.underlined, 0.6f),
                                start,
                                verseText.length + start,
                            )
                        }
                    }
                }
                PassageLayout(builder.toAnnotatedString(), headerEnd, spans)
            } else {
                // Keeps only the box's text after its first newline; text with no newline gives an
                // empty string.
                val fallback = s.text.substringAfter('\n', "").trim()
                val builder = AnnotatedString.Builder()
                builder.withStyle(
                    SpanStyle(color = referenceLinkColor, fontWeight = FontWeight.n, textDecoration = TextDecoration.c),
                ) {
                    append(label)
                }
                if (fallback.isNotEmpty()) {
                    builder.append("\n")
                    builder.append(fallback)
                } else {
                    // With no fallback text, a load error for the passage's first verse is shown
                    // in italics; with no error, only the label remains.
                    val error = vm.loadError(translation, chapter, fromVerse)
                    if (error != null) {
                        builder.append("\n")
                        builder.withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                            append(formatMessage("Couldn't load it. {0}", error))
                        }
                    }
                }
                // headerEnd is the label's length here, because the label starts the text.
                PassageLayout(builder.toAnnotatedString(), label.length, emptyList())
            }
            vm.passageLayouts[id] = entry
            text = entry.text
        } else {
            // A box drawn as plain text drops any passage layout still stored under its id.
            vm.passageLayouts.remove(id)
            text = annotateText(s.text, vm.library.books)
            val marks = s.marks()
            if (marks.isNotEmpty()) {
                val builder = AnnotatedString.Builder()
                builder.append(text)
                for (mark in marks) {
                    // Mark ranges are clamped into the text, with the end never before the start:
                    // start -3 and end 50 on a 20-character text give 0..20. An empty range is
                    // skipped.
                    val from = mark.start.coerceIn(0, s.text.length)
                    val to = mark.end.coerceIn(from, s.text.length)
                    if (to > from) {
                        builder.addStyle(highlightStyle(mark.color, mark.underlined, 1.0f), from, to)
                    }
                }
                text = builder.toAnnotatedString()
            }
        }
        layout = measurer.measure(
            text,
            TextStyle(color = Color(s.textColor), fontSize = s.fontSize.sp),
            constraints = Constraints(maxWidth = maxWidth),
        )
        vm.textBoxLayouts[id] = layout
        vm.textBoxItems[id] = s
        vm.textBoxLayoutKeys[id] = hid
        // The stored height adds 8 px of padding above and below the measured text.
        vm.textBoxHeights[id] = layout.size.height + 16f
    }
    val height = layout.size.height + 16f
    val background = s.backgroundColor
    // A background color of 0 draws no fill.
    if (background != 0) {
        drawRoundRect(
            color = Color(background),
            topLeft = Offset(sp, p),
            size = Size(width, height),
            cornerRadius = CornerRadius(8f, 8f),
        )
    }
    // The outline sits 2 px outside the box on every side, with a filled circle on the box's
    // bottom-right corner.
    if (highlist && (PAGER || selected)) {
        drawRoundRect(
            color = Color(0xFF1E88E5),
            topLeft = Offset(sp - 2f, p - 2f),
            size = Size(width + 4f, 4f + height),
            cornerRadius = CornerRadius(8f, 8f),
            style = Stroke(width = 2f),
        )
        drawCircle(color = Color(0xFF1E88E5), radius = 9f, center = Offset(sp + width, p + height))
    }
    // While the box is selected, only its background and outline are drawn here.
    if (!selected) {
        drawText(layout, topLeft = Offset(sp + 8f, p + 8f))
    }
}

/**
 * Styles each reference that PassageParser finds in the text, given the book names, with the link
 * color and decoration; the characters themselves are unchanged.
 */
fun annotateText(text: String, books: List<String>): AnnotatedString {
    val n = AnnotatedString.Builder()
    n.append(text)
    for (ref in PassageParser.findReferences(text, books)) {
        n.addStyle(SpanStyle(color = referenceLinkColor, textDecoration = TextDecoration.c), ref.start, ref.end)
    }
    return n.toAnnotatedString()
}
