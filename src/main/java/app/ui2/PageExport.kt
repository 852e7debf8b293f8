package app.ui2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import app.bible.model.ChapterData
import app.bible.model.Highlight
import java.io.OutputStream

/** An exported page is A4, in points, with this margin. */
private const val PAGE_WIDTH = 595
private const val PAGE_HEIGHT = 842
private const val MARGIN = 48

/**
 * Writes [title] over the verses of [chapter] to [out], each verse with its mark from [marks] behind
 * it as the reader shows it: as a PDF of as many pages as it takes, or as one PNG.
 */
fun writePage(out: OutputStream, pdf: Boolean, title: String, chapter: ChapterData, verses: List<app.bible.model.Verse>, marks: List<Highlight>) {
    val text = SpannableStringBuilder(title).apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(RelativeSizeSpan(1.5f), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        append("\n\n")
    }
    for (verse in verses) {
        val number = text.length
        text.append(verse.verse.toString())
        text.setSpan(StyleSpan(Typeface.BOLD), number, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.append("\u2009")
        val start = text.length
        text.append(verse.text)
        marks.forVerse(chapter.version, chapter.verses, verse.verse)?.let {
            text.setSpan(BackgroundColorSpan((it.color and 0xFFFFFF) or 0x8C000000.toInt()), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text.append(" ")
    }
    val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { textSize = 12f; color = Color.BLACK }
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, PAGE_WIDTH - 2 * MARGIN)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0f, 1.3f).build()
    if (!pdf) {
        val bitmap = Bitmap.createBitmap(PAGE_WIDTH, layout.height + 2 * MARGIN, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); translate(MARGIN.toFloat(), MARGIN.toFloat()); layout.draw(this) }
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return
    }
    val document = PdfDocument()
    try {
        // Each page takes the lines that fit whole, from the first line that the page before left.
        var line = 0
        var number = 1
        while (line < layout.lineCount) {
            val top = layout.getLineTop(line)
            var end = line + 1
            while (end < layout.lineCount && layout.getLineBottom(end) - top <= PAGE_HEIGHT - 2 * MARGIN) end++
            val page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, number++).create())
            page.canvas.apply {
                translate(MARGIN.toFloat(), (MARGIN - top).toFloat())
                clipRect(0, top, PAGE_WIDTH - 2 * MARGIN, layout.getLineTop(end))
                layout.draw(this)
            }
            document.finishPage(page)
            line = end
        }
        document.writeTo(out)
    } finally {
        document.close()
    }
}
