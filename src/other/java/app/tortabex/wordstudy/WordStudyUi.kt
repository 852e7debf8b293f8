/*
 * Provides the word-study, note and search sheets of a Bible reader in Jetpack Compose, along with
 * drawing, gesture, date-parsing, Jackson and parcel helpers that do not depend on that UI. For a
 * word study, rememberWordStudyState loads Strong's data through the view model into State holders
 * keyed on the Strong's id on top of a history list. WordStudyPane or WordStudySheet then fill a
 * LazyColumn through wordStudyContent and wordStudyItems with WordAbout, WordUses, UseRow and
 * WordFoot. Margin and inline note cards are placed by layoutNoteCards, which measures each card
 * through noteCardText and its per-overlay cache, and are painted by drawNoteCard through
 * drawTextLayout. The vector icons are built on first access and kept in the top-level cache
 * variables.
 */
package app.tortabex.wordstudy

import adapters.HandlerAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.ResourceFont
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.core.content.res.ResourcesCompat
import com.tortabex.app.ui.AppDropdownMenu
import com.tortabex.app.ui.elevationOf
import com.tortabex.app.ui.sheetBorder
import com.tortabex.app.ui.sheetShadow
import com.tortabex.app.ui.sheetSurfaceColor
import com.tortabex.app.ui.sheetWidth
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.cfg.MapperConfig
import com.fasterxml.jackson.databind.util.ClassUtil
import handlers.DefaultHandler
import handlers.HandlerRegistry
import app.bible.ui.getLocalizedString as tr
import app.bible.ui.getPluralString as trPlural
import java.io.BufferedInputStream
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.roundToInt
import model.Note
import model.NoteRef
import okhttp3.Cookie
import okhttp3.internal.UTC
import okio.Source
import okio.buffer
import okio.source
import app.ui2.BibleViewModel
import reader.BookFilterLabel
import reader.BookFilterMenuItems
import reader.LinkPreview
import reader.NoteCardText
import reader.NoteDensity
import reader.NoteDraft
import reader.NoteLinkColor
import reader.NoteMode
import reader.NoteOverlay
import reader.NotePalette
import reader.NoteSheetContent
import reader.PageLayout
import reader.Panel
import reader.PanelContent
import reader.PlacedNote
import reader.ReaderTheme
import reader.SearchSheetContent
import reader.SheetBackHandler
import reader.StudySheet
import reader.WordAboutBody
import reader.WordKey
import reader.WordSheet
import app.ui2.WordStudyState
import reader.WordTitle
import study.LinkTarget
import study.StrongsEntry
import study.VerseUse
import study.findReferences
import unpack.UnpackInputStream

// Lazily built icon caches
var bookmarkIconCache: ImageVector? = null
var editIconCache: ImageVector? = null
var infoIconCache: ImageVector? = null
var settingsIconCache: ImageVector? = null

/** Value a property of [type] holds by default, or NON_EMPTY for containers and references. */
fun defaultValueFor(type: JavaType): Any? {
    // ClassUtil.primitiveType maps both a primitive class and its wrapper to the primitive, so a
    // boxed Integer property also gets 0 here. Any other class gives null and falls through to the
    // checks below.
    val raw = type.rawClass
    val primitive = ClassUtil.primitiveType(raw)
    if (primitive != null) {
        return when (primitive) {
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Boolean.TYPE -> false
            java.lang.Double.TYPE -> 0.0
            java.lang.Float.TYPE -> 0.0f
            java.lang.Byte.TYPE -> 0.toByte()
            java.lang.Short.TYPE -> 0.toShort()
            Character.TYPE -> '\u0000'
            else -> throw IllegalArgumentException("Class " + primitive.name + " is not a primitive type")
        }
    }
    // Plain scalar types get a fresh instance on each call: an empty String, a Date at epoch 0, or
    // a GregorianCalendar set to epoch 0. Any other non-container, non-reference type has no
    // default and yields null.
    if (!type.isContainerType && !type.isReferenceType) {
        if (raw == String::class.java) {
            return ""
        }
        if (type.isTypeOrSubTypeOf(Date::class.java)) {
            return Date(0L)
        }
        if (type.isTypeOrSubTypeOf(Calendar::class.java)) {
            val calendar = GregorianCalendar()
            calendar.timeInMillis = 0L
            return calendar
        }
        return null
    }
    // Jackson counts collections, maps and arrays as container types and Optional-like wrappers as
    // reference types. These get the NON_EMPTY marker instead of a value, so the caller has to
    // test emptiness rather than equality.
    return JsonInclude.Include.NON_EMPTY
}

val filledEditIcon: ImageVector
    get() {
        // The path is built only on the first read and stored in editIconCache. Each later read
        // returns that same ImageVector instead of rebuilding it.
        editIconCache?.let { return it }
        val icon = materialIcon(name = "Filled.Edit") {
            materialPath {
                moveTo(3.0f, 17.25f)
                verticalLineTo(21.0f)
                horizontalLineToRelative(3.75f)
                lineTo(17.81f, 9.94f)
                lineToRelative(-3.75f, -3.75f)
                lineTo(3.0f, 17.25f)
                close()
                moveTo(20.71f, 7.04f)
                curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                lineToRelative(-2.34f, -2.34f)
                curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                lineToRelative(-1.83f, 1.83f)
                lineToRelative(3.75f, 3.75f)
                lineToRelative(1.83f, -1.83f)
                close()
            }
        }
        editIconCache = icon
        return icon
    }

val filledInfoIcon: ImageVector
    get() {
        // Uses the same build-once pattern as filledEditIcon, backed by infoIconCache.
        infoIconCache?.let { return it }
        val icon = materialIcon(name = "Filled.Info") {
            materialPath {
                moveTo(12.0f, 2.0f)
                curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                close()
                moveTo(13.0f, 17.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-6.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(6.0f)
                close()
                moveTo(13.0f, 9.0f)
                horizontalLineToRelative(-2.0f)
                lineTo(11.0f, 7.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(2.0f)
                close()
            }
        }
        infoIconCache = icon
        return icon
    }

val outlinedSettingsIcon: ImageVector
    get() {
        // Uses the same build-once pattern, backed by settingsIconCache.
        settingsIconCache?.let { return it }
        val icon = materialIcon(name = "Outlined.Settings") {
            materialPath {
                moveTo(19.43f, 12.98f)
                curveToRelative(0.04f, -0.32f, 0.07f, -0.64f, 0.07f, -0.98f)
                curveToRelative(0.0f, -0.34f, -0.03f, -0.66f, -0.07f, -0.98f)
                lineToRelative(2.11f, -1.65f)
                curveToRelative(0.19f, -0.15f, 0.24f, -0.42f, 0.12f, -0.64f)
                lineToRelative(-2.0f, -3.46f)
                curveToRelative(-0.09f, -0.16f, -0.26f, -0.25f, -0.44f, -0.25f)
                curveToRelative(-0.06f, 0.0f, -0.12f, 0.01f, -0.17f, 0.03f)
                lineToRelative(-2.49f, 1.0f)
                curveToRelative(-0.52f, -0.4f, -1.08f, -0.73f, -1.69f, -0.98f)
                lineToRelative(-0.38f, -2.65f)
                curveTo(14.46f, 2.18f, 14.25f, 2.0f, 14.0f, 2.0f)
                horizontalLineToRelative(-4.0f)
                curveToRelative(-0.25f, 0.0f, -0.46f, 0.18f, -0.49f, 0.42f)
                lineToRelative(-0.38f, 2.65f)
                curveToRelative(-0.61f, 0.25f, -1.17f, 0.59f, -1.69f, 0.98f)
                lineToRelative(-2.49f, -1.0f)
                curveToRelative(-0.06f, -0.02f, -0.12f, -0.03f, -0.18f, -0.03f)
                curveToRelative(-0.17f, 0.0f, -0.34f, 0.09f, -0.43f, 0.25f)
                lineToRelative(-2.0f, 3.46f)
                curveToRelative(-0.13f, 0.22f, -0.07f, 0.49f, 0.12f, 0.64f)
                lineToRelative(2.11f, 1.65f)
                curveToRelative(-0.04f, 0.32f, -0.07f, 0.65f, -0.07f, 0.98f)
                curveToRelative(0.0f, 0.33f, 0.03f, 0.66f, 0.07f, 0.98f)
                lineToRelative(-2.11f, 1.65f)
                curveToRelative(-0.19f, 0.15f, -0.24f, 0.42f, -0.12f, 0.64f)
                lineToRelative(2.0f, 3.46f)
                curveToRelative(0.09f, 0.16f, 0.26f, 0.25f, 0.44f, 0.25f)
                curveToRelative(0.06f, 0.0f, 0.12f, -0.01f, 0.17f, -0.03f)
                lineToRelative(2.49f, -1.0f)
                curveToRelative(0.52f, 0.4f, 1.08f, 0.73f, 1.69f, 0.98f)
                lineToRelative(0.38f, 2.65f)
                curveToRelative(0.03f, 0.24f, 0.24f, 0.42f, 0.49f, 0.42f)
                horizontalLineToRelative(4.0f)
                curveToRelative(0.25f, 0.0f, 0.46f, -0.18f, 0.49f, -0.42f)
                lineToRelative(0.38f, -2.65f)
                curveToRelative(0.61f, -0.25f, 1.17f, -0.59f, 1.69f, -0.98f)
                lineToRelative(2.49f, 1.0f)
                curveToRelative(0.06f, 0.02f, 0.12f, 0.03f, 0.18f, 0.03f)
                curveToRelative(0.17f, 0.0f, 0.34f, -0.09f, 0.43f, -0.25f)
                lineToRelative(2.0f, -3.46f)
                curveToRelative(0.12f, -0.22f, 0.07f, -0.49f, -0.12f, -0.64f)
                lineToRelative(-2.11f, -1.65f)
                close()
                moveTo(17.45f, 11.27f)
                curveToRelative(0.04f, 0.31f, 0.05f, 0.52f, 0.05f, 0.73f)
                curveToRelative(0.0f, 0.21f, -0.02f, 0.43f, -0.05f, 0.73f)
                lineToRelative(-0.14f, 1.13f)
                lineToRelative(0.89f, 0.7f)
                lineToRelative(1.08f, 0.84f)
                lineToRelative(-0.7f, 1.21f)
                lineToRelative(-1.27f, -0.51f)
                lineToRelative(-1.04f, -0.42f)
                lineToRelative(-0.9f, 0.68f)
                curveToRelative(-0.43f, 0.32f, -0.84f, 0.56f, -1.25f, 0.73f)
                lineToRelative(-1.06f, 0.43f)
                lineToRelative(-0.16f, 1.13f)
                lineToRelative(-0.2f, 1.35f)
                horizontalLineToRelative(-1.4f)
                lineToRelative(-0.19f, -1.35f)
                lineToRelative(-0.16f, -1.13f)
                lineToRelative(-1.06f, -0.43f)
                curveToRelative(-0.43f, -0.18f, -0.83f, -0.41f, -1.23f, -0.71f)
                lineToRelative(-0.91f, -0.7f)
                lineToRelative(-1.06f, 0.43f)
                lineToRelative(-1.27f, 0.51f)
                lineToRelative(-0.7f, -1.21f)
                lineToRelative(1.08f, -0.84f)
                lineToRelative(0.89f, -0.7f)
                lineToRelative(-0.14f, -1.13f)
                curveToRelative(-0.03f, -0.31f, -0.05f, -0.54f, -0.05f, -0.74f)
                reflectiveCurveToRelative(0.02f, -0.43f, 0.05f, -0.73f)
                lineToRelative(0.14f, -1.13f)
                lineToRelative(-0.89f, -0.7f)
                lineToRelative(-1.08f, -0.84f)
                lineToRelative(0.7f, -1.21f)
                lineToRelative(1.27f, 0.51f)
                lineToRelative(1.04f, 0.42f)
                lineToRelative(0.9f, -0.68f)
                curveToRelative(0.43f, -0.32f, 0.84f, -0.56f, 1.25f, -0.73f)
                lineToRelative(1.06f, -0.43f)
                lineToRelative(0.16f, -1.13f)
                lineToRelative(0.2f, -1.35f)
                horizontalLineToRelative(1.39f)
                lineToRelative(0.19f, 1.35f)
                lineToRelative(0.16f, 1.13f)
                lineToRelative(1.06f, 0.43f)
                curveToRelative(0.43f, 0.18f, 0.83f, 0.41f, 1.23f, 0.71f)
                lineToRelative(0.91f, 0.7f)
                lineToRelative(1.06f, -0.43f)
                lineToRelative(1.27f, -0.51f)
                lineToRelative(0.7f, 1.21f)
                lineToRelative(-1.07f, 0.85f)
                lineToRelative(-0.89f, 0.7f)
                lineToRelative(0.14f, 1.13f)
                close()
                moveTo(12.0f, 8.0f)
                curveToRelative(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
                reflectiveCurveToRelative(4.0f, -1.79f, 4.0f, -4.0f)
                reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
                close()
                moveTo(12.0f, 14.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
                reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
                reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
                close()
            }
        }
        settingsIconCache = icon
        return icon
    }

/** True when all four corners share the same circular radius. */
fun hasUniformCorners(rect: RoundRect): Boolean {
    // Every one of the eight radius components is compared with the top-left x radius, so the
    // corners must also be circular. With all corners at (8, 8) the result is true. If one corner
    // is (8, 4), its y value differs and the result is false.
    val radius = rect.topLeftCornerRadius
    return radius.x == radius.y &&
        radius.x == rect.topRightCornerRadius.x && radius.x == rect.topRightCornerRadius.y &&
        radius.x == rect.bottomRightCornerRadius.x && radius.x == rect.bottomRightCornerRadius.y &&
        radius.x == rect.bottomLeftCornerRadius.x && radius.x == rect.bottomLeftCornerRadius.y
}

/**
 * Delegates to the standard iterator builder. The block runs lazily, only as far as the next yield
 * each time the caller asks for an element.
 */
fun <T> sequenceIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> = iterator(block)

/** Column x and card width for margin notes, or null when neither margin is wide enough. */
fun marginNoteColumn(leftMargin: Float, rightMargin: Float): Pair<Float, Float>? {
    // The right margin is tried first. The x of -1 there is a marker that layoutNoteCards turns
    // into a position 16 px past the text's right edge. Both cases subtract 32 from the margin for
    // the card width. For example, left 250 and right 180 give (16, 218), while right 240 gives
    // (-1, 208) whatever the left margin is.
    return if (rightMargin >= 200.0f) {
        Pair(-1.0f, rightMargin - 32.0f)
    } else if (leftMargin >= 200.0f) {
        Pair(16.0f, leftMargin - 32.0f)
    } else {
        null
    }
}

/**
 * NaN or an alpha of 1 or more leaves the colour untouched. Otherwise the alphas multiply, so 0.5
 * applied to a colour of alpha 0.8 gives 0.4. drawTextLayout passes NaN, so it always gets the
 * colour back unchanged.
 */
fun modulateAlpha(alpha: Float, color: Color): Color =
    if (!alpha.isNaN() && alpha < 1.0f) color.copy(alpha = color.alpha * alpha) else color

fun noteCardText(
    overlay: NoteOverlay,
    measurer: TextMeasurer,
    chapter: Int,
    note: Note,
    width: Float,
    compact: Boolean,
    theme: ReaderTheme,
): NoteCardText {
    val vm = overlay.vm
    // When the overlay has no current settings, the view model's defaults supply the text scale.
    val settings = overlay.settings.current() ?: vm.defaultSettings()
    // Converts a percentage to a factor, so 125 becomes 1.25. Every font size and line height
    // below is multiplied by it.
    val scale = settings.textScalePercent / 100.0f
    // The key lists every input that changes the measured result. Lists compare element by
    // element, so an equal note at the same width, density flag, scale and theme reuses the
    // earlier layout.
    val key = listOf(chapter, note, width, compact, scale, theme)
    val cache = overlay.cardTextCache
    cache[key]?.let { return it }
    // The whole cache is dropped at once rather than evicting single entries. Since the check runs
    // before the insert, the map can hold 301 entries before it is cleared.
    if (cache.size > 300) {
        cache.clear()
    }
    val palette = notePalette(theme)
    // Leaves 28 px of horizontal padding, and drawNoteCard starts the text 14 px in from the left.
    // The result is never below 40 px, so a width of 218 gives 190 and a width of 50 gives 40.
    val maxWidth = (width - 28.0f).coerceAtLeast(40.0f).roundToInt()
    val start = note.startVerse
    val end = note.endVerse
    // The range is shown only when the note spans several verses. Chapter 3 with verses 16 to 18
    // yields "3:16–18" after the localized prefix, and a single verse 16 yields "3:16".
    val headerText = AnnotatedString(
        tr("MY NOTE \u00b7 ") + (chapter.toString() + ":" + start + (if (end > start) "\u2013$end" else ""))
    )
    val header = measurer.measure(
        text = headerText,
        style = TextStyle(
            color = palette.header,
            fontSize = (14.0f * scale).sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.6.sp,
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        constraints = Constraints(maxWidth = maxWidth),
        density = NoteDensity,
    )
    val bookNames = vm.bible.bookNames
    val builder = AnnotatedString.Builder()
    val text = note.text
    // The same trimmed text is appended here and scanned for references below. This keeps the
    // match offsets aligned with the builder's characters, whereas scanning the untrimmed text
    // would shift each style by the leading whitespace.
    builder.append(text.trim())
    // Underline every Bible reference found in the note
    for (match in findReferences(text.trim(), bookNames)) {
        builder.addStyle(
            SpanStyle(color = palette.link, textDecoration = TextDecoration.Underline),
            match.start,
            match.end,
        )
    }
    // The body is capped at 6 lines in compact (inline) cards and 10 in margin cards, and the last
    // line is ellipsized. Both the header and the body use the fixed NoteDensity, so the layout
    // does not depend on the screen density.
    val body = measurer.measure(
        text = builder.toAnnotatedString(),
        style = TextStyle(
            color = palette.body,
            fontSize = (22.0f * scale).sp,
            lineHeight = (31.0f * scale).sp,
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = if (compact) 6 else 10,
        constraints = Constraints(maxWidth = maxWidth),
        density = NoteDensity,
    )
    val cardText = NoteCardText(header, body)
    cache[key] = cardText
    return cardText
}

fun layoutNoteCards(
    overlay: NoteOverlay,
    page: PageLayout,
    measurer: TextMeasurer,
    theme: ReaderTheme,
): List<PlacedNote> {
    // In dot mode, or on a page whose notes are hidden, no cards are laid out.
    val mode = overlay.noteMode()
    if (mode != NoteMode.DOT && !page.notesHidden) {
        val chapter = page.chapter
        val vm = overlay.vm
        // Notes are sorted by start verse, so margin cards stack down the page in reading order.
        val notes = vm.notesFor(chapter.book, chapter.number).values.sortedWith(compareBy<Note> { it.startVerse })
        if (notes.isEmpty()) {
            return emptyList()
        }
        val placed = ArrayList<PlacedNote>(notes.size)
        if (mode == NoteMode.MARGIN) {
            // Margin mode gives up entirely when neither margin reaches 200 px.
            val column = marginNoteColumn(page.leftMargin, page.rightMargin) ?: return emptyList()
            val x = column.first
            val cardWidth = column.second
            val left = if (x < 0.0f) 16.0f + page.textRight else x
            // Starting from the lowest float means the first card's top comes from its verse
            // alone.
            var previousBottom = -Float.MAX_VALUE
            for (note in notes) {
                val card = noteCardText(overlay, measurer, chapter.number, note, cardWidth, false, theme)
                // Each card sits 2 px below its verse but at least 12 px under the previous card.
                // With verse tops 100 and 150 and a first card 80 tall, the first card spans 102
                // to 182, and the second starts at max(152, 194) = 194.
                val top = max(chapter.verseTop(note.startVerse) + 2.0f, previousBottom + 12.0f)
                placed.add(PlacedNote(note, Rect(left, top, left + cardWidth, card.height() + top), card))
                previousBottom = card.height() + top
            }
        } else {
            // Inline cards are grouped by the verse where each note ends, so they appear after the
            // last verse the note covers. groupBy keeps the first-seen order of the start-sorted
            // list.
            val byVerse = notes.groupBy { it.endVerse }
            for ((verse, verseNotes) in byVerse) {
                val lines = chapter.lines
                // A verse with no laid-out line in this chapter has its notes skipped silently.
                val line = lines.firstOrNull { it.verse == verse }
                var paragraphTop: Float? = null
                if (line != null) {
                    val paragraph = line.paragraph
                    val bottom = chapter.paragraphBottom(paragraph)
                    var height = 0.0
                    // The paragraph's top is found by subtracting the summed heights of all its
                    // lines from its bottom. The sum is kept as a Double before converting back.
                    for (paragraphLine in lines.filter { it.paragraph == paragraph }) {
                        height += paragraphLine.height.toDouble()
                    }
                    paragraphTop = bottom - height.toFloat()
                }
                if (paragraphTop != null) {
                    // The first card of the group starts 134 px below the paragraph's top. Each
                    // following card goes 12 px under the one before it, at the text's left edge
                    // and a fixed width of 640.
                    var y = paragraphTop + 130.0f + 4.0f
                    for (note in verseNotes) {
                        val card = noteCardText(overlay, measurer, chapter.number, note, 640.0f, true, theme)
                        val x = page.textLeft
                        placed.add(PlacedNote(note, Rect(x, y, 640.0f + x, card.height() + y), card))
                        y += card.height() + 12.0f
                    }
                }
            }
        }
        return placed
    }
    return emptyList()
}

/** Parses an HTTP cookie date in [s] up to [limit] into epoch milliseconds. */
fun parseHttpDate(limit: Int, s: String): Long {
    // Skips leading delimiters so that pos lands on the first date token.
    var pos = dateTokenOffset(s, 0, limit, false)
    val matcher = Cookie.TIME_PATTERN.matcher(s)
    var year = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var minute = -1
    var second = -1
    // Each pass isolates one token, from pos up to the next delimiter, and restricts the matcher
    // to that region. Only a full-token match counts.
    while (pos < limit) {
        val end = dateTokenOffset(s, pos + 1, limit, true)
        matcher.region(pos, end)
        when {
            // Each field is filled at most once, and the checks run in this order. A numeric token
            // that is not a time therefore becomes the day of month if that is still unset, and
            // otherwise the year. The first plain number in the string is thus read as the day and
            // a later one as the year.
            hour == -1 && matcher.usePattern(Cookie.TIME_PATTERN).matches() -> {
                hour = matcher.group(1).toInt()
                minute = matcher.group(2).toInt()
                second = matcher.group(3).toInt()
            }
            dayOfMonth == -1 && matcher.usePattern(Cookie.DAY_OF_MONTH_PATTERN).matches() -> {
                dayOfMonth = matcher.group(1).toInt()
            }
            month == -1 && matcher.usePattern(Cookie.MONTH_PATTERN).matches() -> {
                val monthName = matcher.group(1).lowercase(Locale.US)
                // The month is taken from where the lowercased name occurs in the pattern's own
                // source text, divided by 4. A name found at offset 8 would give 2.
                month = Cookie.MONTH_PATTERN.pattern().indexOf(monthName) / 4
            }
            year == -1 && matcher.usePattern(Cookie.YEAR_PATTERN).matches() -> {
                year = matcher.group(1).toInt()
            }
        }
        // Moves past the delimiters that follow this token to the start of the next one.
        pos = dateTokenOffset(s, end + 1, limit, false)
    }
    // Two-digit years are widened: 70 to 99 get 1900 added and 0 to 69 get 2000 added. Four-digit
    // years pass through unchanged.
    if (year in 70..99) {
        year += 1900
    }
    if (year in 0..69) {
        year += 2000
    }
    // A missing or out-of-range field makes require throw IllegalArgumentException, so a partial
    // date is rejected, not defaulted.
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)
    val calendar = GregorianCalendar(UTC)
    // A non-lenient calendar throws when reading timeInMillis if the fields form an impossible
    // date, such as day 31 in a 30-day month, instead of rolling it over.
    calendar.isLenient = false
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    // Clearing milliseconds makes the result a whole number of seconds past the epoch.
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

@Composable
fun <I, O> rememberResultLauncher(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> = rememberLauncherForActivityResult(contract, onResult)

@Composable
fun rememberWordStudyState(vm: BibleViewModel, word: WordKey, showAllUses: Boolean = true): WordStudyState {
    // The history restarts with the tapped word's Strong's id whenever the word changes. The entry
    // at the end is the one being studied.
    val history = remember(word) { mutableStateListOf(word.strongs) }
    val current = history.last()
    // Each produceState holds its last value and reloads in a coroutine when its keys change.
    // Until the first load finishes, the value is the initial null or empty list. After that,
    // switching ids keeps showing the previous result until the new one arrives.
    val entry = produceState<StrongsEntry?>(null, current) {
        value = vm.strongsEntry(current)
    }
    val bible = word.bibleName
    // Uses and the lexicon note also depend on which Bible is selected. The entry and the
    // renderings depend only on the Strong's id.
    val uses = produceState<List<VerseUse>?>(null, current, bible) {
        value = vm.findUses(current, bible)
    }
    val lexiconNote = produceState<String?>(null, current, bible) {
        value = vm.lexiconNote(current, bible)
    }
    val renderings = produceState<List<Pair<String, Int>>>(emptyList(), current) {
        value = vm.renderings(current)
    }
    // The verse context reloads when the id or the verse changes. The word-in-verse text reloads
    // only when the surface form changes.
    val verseContext = produceState<String?>(null, current, word.verseId) {
        value = vm.verseContext(word, current)
    }
    val wordInVerse = produceState<String?>(null, word.surfaceForm) {
        value = vm.wordInVerse(word)
    }
    // The book filter and the show-all flag reset to their defaults on every change of the current
    // id.
    val bookFilter = remember(current) { mutableStateOf<Int?>(null) }
    val showAll = remember(current) { mutableStateOf(showAllUses) }
    // The State objects returned by produceState keep their identity, so this instance survives
    // recompositions. It is rebuilt when the word changes or when a new current id creates fresh
    // filter and show-all states.
    return remember(word, entry, uses, lexiconNote, renderings, verseContext, wordInVerse, bookFilter, showAll) {
        WordStudyState(word, history, entry, uses, lexiconNote, renderings, verseContext, wordInVerse, bookFilter, showAll)
    }
}

fun addDefaultHandler(registry: HandlerRegistry) {
    // Wraps a new DefaultHandler in a HandlerAdapter before adding it to the registry.
    registry.add(HandlerAdapter(DefaultHandler()))
}

/**
 * This helper and the two below always throw. Because they are declared to return Unit rather than
 * Nothing, the compiler does not treat code after a call as unreachable.
 */
fun throwIllegalArgument(message: String) {
    throw IllegalArgumentException(message)
}

fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

fun throwIllegalStateError(message: String) {
    throw IllegalStateException(message)
}

fun LazyListScope.wordStudyItems(
    vm: BibleViewModel,
    s: WordStudyState,
    onDismiss: () -> Unit,
    titleShown: Boolean,
) {
    // Fixed item keys let the LazyColumn keep each section's state while the use rows above or
    // below it change.
    item(key = "wordAbout") { WordAbout(vm, s, onDismiss, titleShown) }
    item(key = "wordUses") { WordUses(vm, s) }
    // Individual verse rows are emitted only after the user asks to see every use. While the uses
    // are still loading, no rows appear.
    if (s.showAll.value) {
        val uses = s.uses.value ?: emptyList()
        // Book is encoded as verseId / 1_000_000
        val visible = uses.filter { use ->
            val filter = s.bookFilter
            // A null filter shows every use. Otherwise only the chosen book's uses remain; for
            // example, verseId 43003016 / 1000000 gives book 43.
            filter.value == null || use.verseId / 1000000 == filter.value
        }
        // Rows are keyed by verseId. LazyColumn rejects duplicate keys, so each use in the list
        // needs a distinct verse.
        items(visible, key = { it.verseId }) { use ->
            UseRow(vm, use, onDismiss)
        }
    }
    item(key = "wordFoot") { WordFoot(s) }
}

fun LazyListScope.wordStudyContent(
    vm: BibleViewModel,
    s: WordStudyState,
    onDismiss: () -> Unit,
    inSheet: Boolean,
) {
    // The title row appears in a sheet, or whenever there is a back action. WordAbout receives the
    // same condition so it knows whether the title is already on screen.
    if (inSheet || s.backAction() != null) {
        item(key = "wordTitle") { WordTitle(s, inSheet) }
    }
    wordStudyItems(vm, s, onDismiss, inSheet || s.backAction() != null)
}

fun unpackSource(packed: Source): Source {
    // Wraps the okio source as a buffered InputStream with a 64 KiB buffer for UnpackInputStream,
    // then exposes the unpacked bytes as an okio Source again.
    val stream = BufferedInputStream(packed.buffer().inputStream(), 65536)
    return UnpackInputStream(stream).source()
}

@Composable
fun SearchSheet(vm: BibleViewModel, initialQuery: String?, onDismiss: () -> Unit) {
    // Remembered without a key, so a different initialQuery passed in a later composition does not
    // replace the text already being edited.
    val query = remember { mutableStateOf(initialQuery) }
    val text = query.value
    // The search restarts whenever the query text changes. Results are null only until the first
    // search returns, and later searches keep the previous list until they complete.
    val results = produceState<List<VerseUse>?>(null, text) {
        value = vm.searchWords(query.value)
    }
    val scope = rememberCoroutineScope()
    StudySheet(onDismiss) {
        SearchSheetContent(onDismiss, results, scope, vm, query)
    }
}

@Composable
fun NoteSheet(vm: BibleViewModel, ref: NoteRef) {
    // An existing note is reused only when it starts exactly at the tapped verse. A note merely
    // covering that verse leads to a new empty draft ending at the tapped verse.
    val draft = remember(ref) {
        var note = vm.noteAt(ref.book, ref.chapter, ref.verse)
        if (note == null || note.startVerse != ref.verse) {
            note = null
        }
        val text = note?.text ?: ""
        NoteDraft(ref.book, ref.chapter, ref.verse, note?.endVerse ?: ref.verse, text)
    }
    // The draft is saved once more when the sheet leaves composition or the ref changes, so edits
    // made since the last save are kept.
    DisposableEffect(draft) {
        onDispose { vm.saveNote(draft) }
    }
    // Saving also runs each time the draft's text or end verse changes, and once on entry.
    LaunchedEffect(draft, draft.text, draft.endVerse) {
        vm.saveNote(draft)
    }
    val firstVerse = remember(ref.book, ref.chapter) {
        // Falls back to the tapped verse when the chapter has no verses.
        vm.bible.verses(ref.book, ref.chapter).firstOrNull()?.number ?: ref.verse
    }
    val focusRequester = remember { FocusRequester() }
    // Focus is requested once per ref. LaunchedEffect runs after composition, when
    // NoteSheetContent has attached the requester.
    LaunchedEffect(ref) {
        focusRequester.requestFocus()
    }
    val linkTarget = remember(ref) { mutableStateOf<LinkTarget?>(null) }
    val openWord = remember(ref) { mutableStateOf<String?>(null) }
    // The back gesture is always intercepted here and closes the note sheet through the view
    // model.
    SheetBackHandler(true) { vm.closeNoteSheet() }
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    val colors = MaterialTheme.colorScheme
    Surface(
        modifier = Modifier.fillMaxWidth()
            .sheetWidth()
            .sheetShadow(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .testTag("noteSheet"),
        shape = shape,
        color = sheetSurfaceColor(colors.surfaceContainerHighest),
        contentColor = colors.onSurface,
        tonalElevation = 0.dp,
        shadowElevation = elevationOf(16),
        border = sheetBorder(),
    ) {
        NoteSheetContent(draft, focusRequester, vm, ref, firstVerse, linkTarget, openWord)
    }
    val link = linkTarget.value
    // A tapped link inside the note sets linkTarget, which opens a focusable centred popup.
    // Dismissing the popup clears the target.
    if (link != null) {
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = { linkTarget.value = null },
            properties = PopupProperties(focusable = true),
        ) {
            LinkPreview(vm, link, linkTarget)
        }
    }
    val word = openWord.value
    // A word opened from the note stacks a word sheet on top, and closing it clears openWord.
    if (word != null) {
        WordSheet(vm, word, onDismiss = { openWord.value = null })
    }
}

@Composable
fun SectionCaption(text: String) {
    Text(
        text,
        Modifier.padding(top = 12.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.titleSmall,
    )
}

/** Bar chart of how often each rendering translates the word. */
@Composable
fun RenderingsChart(renderings: List<Pair<String, Int>>) {
    // An empty list renders nothing.
    val largest = renderings.maxOfOrNull { it.second } ?: return
    // The scale is never below 1, which avoids dividing by zero when every count is 0.
    val scaleMax = if (largest < 1) 1 else largest
    val colors = MaterialTheme.colorScheme
    Column(
        Modifier.widthIn(max = 560.dp).fillMaxWidth().padding(top = 2.dp).testTag("renderings"),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        for ((label, count) in renderings) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    label,
                    Modifier.width(110.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Box(
                    Modifier.weight(1f)
                        .height(8.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(colors.outlineVariant.copy(alpha = 0.5f), RectangleShape)
                ) {
                    // The bar fraction is clamped to 4%–100%, so tiny counts still show a sliver.
                    // With a largest count of 50, a count of 1 gives 0.02, which is raised to
                    // 0.04, and a count of 25 gives half the track.
                    Box(
                        Modifier.fillMaxWidth((count.toFloat() / scaleMax).coerceIn(0.04f, 1.0f))
                            .fillMaxHeight(1.0f)
                            .clip(RoundedCornerShape(4.dp))
                            .background(colors.primary.copy(alpha = 0.8f), RectangleShape)
                    )
                }
                Text(
                    count.toString(),
                    Modifier.width(44.dp),
                    color = colors.outline,
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

@Composable
fun AdaptivePanel(panel: Panel, onChange: (Panel) -> Unit) {
    // Gives PanelContent the full available width, with the width constraints measured by
    // BoxWithConstraints.
    BoxWithConstraints(Modifier.fillMaxWidth()) {
        PanelContent(panel, onChange)
    }
}

@Composable
fun UseRow(vm: BibleViewModel, use: VerseUse, onDismiss: () -> Unit) {
    val highlight = SpanStyle(fontWeight = FontWeight.SemiBold, background = Color(1442833920))
    Column(
        Modifier.fillMaxWidth()
            .clickable {
                vm.openVerse(use.verseId)
                onDismiss()
            }
            .padding(vertical = 8.dp)
    ) {
        val verseId = use.verseId
        Text(
            vm.referenceLabel(verseId, verseId),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge,
        )
        val builder = AnnotatedString.Builder()
        builder.append(use.text)
        // Each range is inclusive while addStyle takes an exclusive end, hence the +1. A range
        // 4..8 styles characters 4 through 8.
        for (range in use.ranges) {
            builder.addStyle(highlight, range.first, range.last + 1)
        }
        Text(builder.toAnnotatedString())
    }
    HorizontalDivider()
}

@Composable
fun WordUses(vm: BibleViewModel, s: WordStudyState) {
    val uses = s.uses.value
    // The grouping is recomputed only when the uses list instance changes. A null list is treated
    // as empty, giving zero books.
    val byBook = remember(uses) {
        (uses ?: emptyList()).groupBy { it.verseId / 1000000 }
    }
    val word = s.word
    Column(Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 4.dp)) {
        HorizontalDivider(Modifier.padding(bottom = 12.dp))
        // The summary has three states: still searching (null), not found (empty), or a count of
        // verses and books.
        val summary = if (uses == null) {
            tr("Finding every use\u2026")
        } else {
            val bible = word.bibleName
            if (uses.isEmpty()) {
                tr("Not found in the {0}.", bible)
            } else {
                // Two plural strings are joined, so 12 uses across 3 books read "Used in 12 verses
                // of the …, in 3 books".
                trPlural(uses.size, "Used in {0} verse of the {1}", "Used in {0} verses of the {1}", uses.size, bible) +
                    trPlural(byBook.size, ", in {0} book", ", in {0} books", byBook.size)
            }
        }
        Text(summary, Modifier.testTag("useCount"), style = MaterialTheme.typography.titleSmall)
        // "See every verse" is offered only while the list is collapsed and has at least one use.
        // Once expanded, a book filter appears only when the uses span more than one book.
        if (!s.showAll.value) {
            if (!uses.isNullOrEmpty()) {
                TextButton(
                    onClick = { s.showAll.value = true },
                    modifier = Modifier.padding(top = 6.dp).testTag("seeEveryVerse"),
                ) {
                    Text(tr("See every verse"))
                }
            }
        } else if (byBook.size > 1) {
            // The menu's open flag lives for as long as this branch stays composed.
            val menuOpen = remember { mutableStateOf(false) }
            Box {
                val filter = s.bookFilter.value
                OutlinedButton(
                    onClick = { menuOpen.value = true },
                    modifier = Modifier.testTag("bookFilter"),
                ) {
                    BookFilterLabel(filter, vm, byBook)
                }
                AppDropdownMenu(menuOpen.value, onDismissRequest = { menuOpen.value = false }) {
                    BookFilterMenuItems(s, byBook, uses, menuOpen, vm)
                }
            }
        }
    }
}

@Composable
fun WordAbout(vm: BibleViewModel, s: WordStudyState, onDismiss: () -> Unit, titleShown: Boolean) {
    val entry = s.entry.value
    // The placeholder shows only until the first entry loads. Later id changes keep the old entry
    // visible while the new one loads.
    if (entry == null) {
        Text(tr("Loading\u2026"), Modifier.padding(vertical = 8.dp))
        return
    }
    BoxWithConstraints {
        WordAboutBody(titleShown, entry, s, vm, onDismiss)
    }
}

@Composable
fun WordFoot(s: WordStudyState) {
    // The footer stays empty until the entry loads.
    val entry = s.entry.value ?: return
    val id = entry.id
    // An id starting with "H" is labelled Hebrew, and any other prefix is labelled Greek.
    val heading = tr(
        "{0} \u00b7 Strong's {1}",
        if (id.startsWith("H")) tr("Hebrew") else tr("Greek"),
        id,
    )
    // A blank pronunciation is dropped, leaving only "Hebrew · Strong's …" or "Greek · Strong's …"
    // as the line.
    val pronunciation = entry.pronunciation.takeUnless { it.isBlank() }
    val line = listOfNotNull(heading, pronunciation?.let { tr("say \u201c{0}\u201d", it) })
        .joinToString(" \u00b7 ")
    Text(
        line,
        Modifier.padding(top = 14.dp, bottom = 8.dp).testTag("strongsFoot"),
        color = MaterialTheme.colorScheme.outline,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun WordStudySheet(vm: BibleViewModel, word: WordKey?, onDismiss: () -> Unit) {
    StudySheet(onDismiss) {
        // Shows the word study inside the shared study sheet, using the sheet's dismiss callback
        // as the close action.
        WordStudyPane(vm, Modifier, word, onDismiss)
    }
}

@Composable
fun WordStudyPane(
    vm: BibleViewModel,
    modifier: Modifier,
    word: WordKey? = vm.selectedWord.value,
    onClose: (() -> Unit)? = null,
) {
    Column(modifier.testTag("wordStudyPane")) {
        if (word == null) {
            Text(
                tr("Tap a word in the Bible, or a Hebrew or Greek word, and its word study shows here."),
                Modifier.padding(top = 12.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        } else {
            val s = rememberWordStudyState(vm, word)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A back action takes priority over the close button, so at most one of them
                // shows.
                val back = s.backAction()
                if (back != null) {
                    IconButton(onClick = back) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                } else if (onClose != null) {
                    IconButton(onClick = onClose) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
                Text(
                    s.title(),
                    Modifier.padding(vertical = 8.dp),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // The weight makes the list fill the height the column has left, which needs a bounded
            // height from the caller's modifier.
            LazyColumn(Modifier.weight(1f)) {
                // Passing false for inSheet means the title item is added only when there is a
                // back action. A missing onClose becomes a no-op dismiss.
                wordStudyContent(vm, s, onClose ?: {}, false)
            }
        }
    }
}

fun loadResourceTypeface(font: ResourceFont, context: Context): Typeface {
    var typeface: Typeface? = null
    // A restricted context skips loading. The non-null assertion then throws NullPointerException
    // in that case, or when getFont returns null.
    if (!context.isRestricted) {
        typeface = ResourcesCompat.getFont(context, font.resId)
    }
    return typeface!!
}

/** Angle of [offset] in degrees, 0 for the zero offset. */
fun offsetAngle(offset: Offset): Float {
    // The arguments are passed to atan2 as (x, y), and the result is negated and converted to
    // degrees. (1, 0) gives -90, (0, 1) gives 0, and (0, -1) gives -180. The zero vector is
    // handled separately and gives 0.
    return if (offset.x != 0.0f || offset.y != 0.0f) {
        -atan2(offset.x.toDouble(), offset.y.toDouble()).toFloat() * 180.0f / PI.toFloat()
    } else {
        0.0f
    }
}

/** Average position of the pointers pressed now and before, or Unspecified if none. */
fun pointerCentroid(event: PointerEvent, useCurrent: Boolean): Offset {
    val changes = event.changes
    var sum = Offset.Zero
    var count = 0
    for (i in changes.indices) {
        val change = changes[i]
        // Only pointers that are down both now and in the previous event count, so a pointer that
        // just touched or just lifted does not move the centroid. Pointers at (0, 0) and (10, 20)
        // give (5, 10).
        if (change.pressed && change.previousPressed) {
            sum += if (useCurrent) change.position else change.previousPosition
            count++
        }
    }
    return if (count == 0) Offset.Unspecified else sum / count.toFloat()
}

/** Mean distance of the pressed pointers from their centroid. */
fun pointerCentroidSize(event: PointerEvent, useCurrent: Boolean): Float {
    val centroid = pointerCentroid(event, useCurrent)
    var distance = 0.0f
    // Returning early keeps the division at the end from running with a count of zero.
    if (centroid == Offset.Unspecified) {
        return 0.0f
    }
    val changes = event.changes
    var count = 0
    for (i in changes.indices) {
        val change = changes[i]
        if (change.pressed && change.previousPressed) {
            // For pointers at (0, 0) and (10, 20), each lies √125 ≈ 11.18 from the centroid (5,
            // 10), so the mean is about 11.18.
            distance += ((if (useCurrent) change.position else change.previousPosition) - centroid).getDistance()
            count++
        }
    }
    return distance / count
}

fun notePalette(theme: ReaderTheme): NotePalette {
    // The dark theme uses its own link colour, while the light theme uses the shared
    // NoteLinkColor. drawNoteCard and noteCardText read the resulting colours by role.
    return if (theme.isDark) {
        NotePalette(
            Color(0xFF3A3322), Color(0xFF5E5232), Color(0xFFE2CB8E), Color(0xFFEDE6D6),
            Color(0xFF8FB8F0),
        )
    } else {
        NotePalette(
            Color(0xFFFFF7D6), Color(0xFFEAD488), Color(0xFF6E5A12), Color(0xFF2B2A24),
            NoteLinkColor,
        )
    }
}

/** Message for java.time, Joda and Optional types that need an extra Jackson module, else null. */
fun unsupportedTypeMessage(config: MapperConfig<*>?, type: JavaType): String? {
    val name = type.rawClass.name
    var feature: MapperFeature? = null
    val kind: String
    val module: String
    if (name.startsWith("java.time.")) {
        // "java.time." is 10 characters long, so a dot at index 10 or later means a subpackage.
        // java.time.LocalDate passes on, but java.time.format.DateTimeFormatter returns null.
        if (name.indexOf('.', 10) >= 0) {
            return null
        }
        // Exception types such as java.time.DateTimeException get no message.
        if (type.isTypeOrSubTypeOf(Throwable::class.java)) {
            return null
        }
        feature = MapperFeature.REQUIRE_HANDLERS_FOR_JAVA8_TIMES
        // A null config is treated as having the feature enabled. A config with it disabled
        // suppresses the message.
        if (config != null && !config.isEnabled(feature)) {
            return null
        }
        kind = "Java 8 date/time"
        module = "com.fasterxml.jackson.datatype:jackson-datatype-jsr310"
    } else if (name.startsWith("org.joda.time.")) {
        kind = "Joda date/time"
        module = "com.fasterxml.jackson.datatype:jackson-datatype-joda"
    } else {
        // The prefix also covers OptionalInt, OptionalLong and OptionalDouble.
        if (!name.startsWith("java.util.Optional")) {
            return null
        }
        feature = MapperFeature.REQUIRE_HANDLERS_FOR_JAVA8_OPTIONALS
        if (config != null && !config.isEnabled(feature)) {
            return null
        }
        kind = "Java 8 optional"
        module = "com.fasterxml.jackson.datatype:jackson-datatype-jdk8"
    }
    val message = kind + " type " + ClassUtil.getTypeDescription(type) + " not supported by default: add Module \"" +
        module + "\" to enable handling"
    // Joda types have no feature to disable, so their message ends without the hint.
    return if (feature != null) message + " (or disable `MapperFeature." + feature.name + "`)" else message
}

fun rectContains(rect: Rect, x: Float, y: Float): Boolean {
    // All four edges are inclusive, unlike Rect.contains, which excludes the right and bottom
    // edges. A point exactly on the bottom-right corner counts as inside.
    val left = rect.left
    return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
}

/** Index of the next date character (or delimiter when [invert]) in [input] between [pos] and [limit]. */
fun dateTokenOffset(input: String, pos: Int, limit: Int, invert: Boolean): Int {
    for (i in pos until limit) {
        val c = input[i]
        // Digits, letters, ':' and control or non-ASCII characters (except tab) count as date
        // characters, and everything else is a delimiter. Scanning ", 09" from 0 with invert false
        // returns 2, and with invert true returns 0.
        val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
            c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
        if (dateCharacter == !invert) {
            return i
        }
    }
    // When nothing matches before limit, limit is returned, which ends the caller's loop.
    return limit
}

fun <T> parcelableFromIntentExtra(intent: Intent, key: String, creator: Parcelable.Creator<T>?): T? {
    // A missing extra returns null before the creator is checked. A null creator therefore throws
    // only when bytes are present.
    val bytes = intent.getByteArrayExtra(key) ?: return null
    creator!!
    val parcel = Parcel.obtain()
    parcel.unmarshall(bytes, 0, bytes.size)
    // unmarshall leaves the position at the end of the data, so it is rewound before
    // createFromParcel reads it.
    parcel.setDataPosition(0)
    val value = creator.createFromParcel(parcel)
    // The parcel goes back to the pool after reading, so the created value must not keep a
    // reference to it.
    parcel.recycle()
    return value
}

suspend fun PointerInputScope.detectPanZoom(
    onGesture: (centroid: Offset, pan: Offset, zoom: Float, rotation: Float) -> Unit,
) = detectTransformGestures(panZoomLock = false, onGesture = onGesture)

fun DrawScope.drawNoteCard(placed: PlacedNote, theme: ReaderTheme) {
    val palette = notePalette(theme)
    val bounds = placed.bounds
    // The fill and a 1.5 px outline share the same 14 px corners. The text is inset 14 px from the
    // top-left, and the body starts 6 px below the header's measured height.
    drawRoundRect(palette.background, bounds.topLeft, bounds.size, CornerRadius(14.0f, 14.0f))
    drawRoundRect(palette.border, bounds.topLeft, bounds.size, CornerRadius(14.0f, 14.0f), Stroke(width = 1.5f))
    val text = placed.text
    val header = text.header
    val x = bounds.left + 14.0f
    val y = bounds.top + 14.0f
    drawTextLayout(header, topLeft = Offset(x, y))
    drawTextLayout(text.body, topLeft = Offset(x, y + header.size.height + 6.0f))
}

fun DrawScope.drawTextLayout(
    layout: TextLayoutResult,
    color: Color = Color.Unspecified,
    topLeft: Offset = Offset.Zero,
) {
    val style = layout.layoutInput.style
    val shadow = style.shadow
    val decoration = style.textDecoration
    val drawStyle = style.drawStyle
    withTransform({
        translate(topLeft.x, topLeft.y)
        // Text is clipped to its layout box only when it overflowed and the overflow mode is not
        // Visible. Ellipsized note cards therefore never draw past their measured size.
        if (layout.hasVisualOverflow && layout.layoutInput.overflow != TextOverflow.Visible) {
            clipRect(0.0f, 0.0f, layout.size.width.toFloat(), layout.size.height.toFloat())
        }
    }) {
        val brush = style.brush
        // The style's brush is used only when no explicit colour was passed. An explicit colour
        // always wins, and otherwise the style's colour is used.
        if (brush != null && color == Color.Unspecified) {
            layout.multiParagraph.paint(drawContext.canvas, brush, style.alpha, shadow, decoration, drawStyle)
        } else {
            val textColor = if (color == Color.Unspecified) style.color else color
            layout.multiParagraph.paint(
                drawContext.canvas, modulateAlpha(Float.NaN, textColor), shadow, decoration, drawStyle
            )
        }
    }
}

fun sameValue(first: Int, second: Int): Boolean = first == second

fun <T> List<T>.joinAll(separator: CharSequence = ", ", transform: ((T) -> CharSequence)? = null): String {
    val builder = StringBuilder()
    builder.append("")
    var count = 0
    for (i in indices) {
        val element = get(i)
        // The separator goes before every element except the first, so ["a", "b"] gives "a, b" and
        // an empty list gives "".
        if (++count > 1) {
            builder.append(separator)
        }
        when {
            // A transform, when given, overrides the type checks. Without one, a null element is
            // appended as "null", characters are appended directly, and anything else goes through
            // toString.
            transform != null -> builder.append(transform(element))
            element == null || element is CharSequence -> builder.append(element as CharSequence?)
            element is Char -> builder.append(element)
            else -> builder.append(element.toString())
        }
    }
    builder.append("")
    return builder.toString()
}

val filledBookmarkIcon: ImageVector
    get() {
        // Uses the same build-once pattern as the other icons, backed by bookmarkIconCache.
        bookmarkIconCache?.let { return it }
        val icon = materialIcon(name = "Filled.Bookmark") {
            materialPath {
                moveTo(17.0f, 3.0f)
                horizontalLineTo(7.0f)
                curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                lineTo(5.0f, 21.0f)
                lineToRelative(7.0f, -3.0f)
                lineToRelative(7.0f, 3.0f)
                verticalLineTo(5.0f)
                curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                close()
            }
        }
        bookmarkIconCache = icon
        return icon
    }
