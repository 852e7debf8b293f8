/*
 * Maps a TextStyleKey to a page layout for one chapter. Verses come from the view model's text
 * source for $bookId, using $key and $chapters. They are passed to BookLayoutKt.buildPageLayout
 * together with the captured bookName measurer, the $book label, and the style's font, number
 * setting and scale.
 */
package app.ui2;

import app.bible.model.ChapterData;
import app.bible.model.TextStyleKey;
import kotlin.jvm.functions.Function1;

public final class ChapterContentFactory implements Function1 {
    public final String $bookId;

    public final String $book;

    public final int $chapters;

    public final int $key;

    public final BibleViewModel $viewModel;

    public final androidx.compose.ui.text.TextMeasurer bookName;

    @Override
    public final Object invoke(Object key) {
        TextStyleKey textStyleKey = (TextStyleKey) key;
        // Paragraph data is read from the study store only when the style's paragraphs flag is
        // true, and null is passed otherwise. The verse list is read again from the text source on
        // every invoke.
        Object pageLayout = BookLayoutKt.buildPageLayout(this.bookName, CanvasGestures.toBrushStyle(textStyleKey.font), this.$book,
                new ChapterData(this.$bookId, this.$key, this.$chapters,
                        this.$viewModel.textSource(this.$bookId).verses(this.$key, this.$chapters), kotlin.collections.EmptyList.INSTANCE), null, null,
                textStyleKey.paragraphs ? this.$viewModel.studyStore().getParagraphs(this.$bookId, this.$key, this.$chapters) : null,
                textStyleKey.numbers, null, null, null, null, null, textStyleKey.scale(), null, null, null, null, 253744);
        return pageLayout;
    }

    /**
     * The second argument fills $book and the third fills $bookId, so callers must pass the
     * display label before the id.
     */
    public ChapterContentFactory(androidx.compose.ui.text.TextMeasurer bookName, String str, String str2, int i, int i2, BibleViewModel database) {
        this.bookName = bookName;
        this.$book = str;
        this.$bookId = str2;
        this.$key = i;
        this.$chapters = i2;
        this.$viewModel = database;
    }
}
