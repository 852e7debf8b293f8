/*
 * Coroutine body that compares a chapter's verses with the same verses from another text. It
 * yields a map from verse number to the WordDiff.changedWords result for that verse. It first
 * indexes the other text's verses by number. It then walks the chapter's verses in order and diffs
 * only those whose number appears in both texts. create copies every captured value into a new
 * instance, and invoke runs invokeSuspend on that copy.
 */
package app.ui2;

import app.bible.model.ChapterData;
import app.bible.model.Verse;
import app.bible.WordDiff;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;

public final class LoadVerseMapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $book;
    public final int $bookNumber;
    public final ChapterData $chapter;
    public final int $panel;
    public final BibleViewModel viewModel;

    public LoadVerseMapTask(BibleViewModel viewModel, String book, int bookNumber, int panel, ChapterData chapterData, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.$book = book;
        this.$bookNumber = bookNumber;
        this.$panel = panel;
        this.$chapter = chapterData;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LoadVerseMapTask(this.viewModel, this.$book, this.$bookNumber, this.$panel, this.$chapter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadVerseMapTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The other text comes from the view model's bibleText for $book, narrowed by verseRange
        // using $bookNumber and $panel.
        java.util.List textVerses = this.viewModel.bibleText(this.$book).verseRange(this.$bookNumber, this.$panel);
        // The capacity is sized from the list's own size, so the map need not grow while it is
        // filled. The default of 10 applies only to iterables that are not collections.
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(textVerses, 10));
        // Short verse lists still get at least 16 slots.
        if (capacity < 16) {
            capacity = 16;
        }
        // verse number -> text of that verse in the other source
        LinkedHashMap otherTextByVerse = new LinkedHashMap(capacity);
        ListIterator iterator = textVerses.listIterator(0);
        while (iterator.hasNext()) {
            Verse otherVerse = (Verse) iterator.next();
            // If a verse number repeats, the later text wins because put overwrites the earlier
            // entry.
            otherTextByVerse.put(new Integer(otherVerse.verse), otherVerse.text);
        }
        Iterable verses = this.$chapter.verses;
        ArrayList changes = new ArrayList();
        for (Verse verse : (Iterable<Verse>) verses) {
            // A chapter verse with no match in the other text gets null here and is left out, so
            // the result can have fewer entries than the chapter has verses.
            String otherText = (String) otherTextByVerse.get(new Integer(verse.verse));
            Pair pair = null;
            if (otherText != null) {
                pair = new Pair(new Integer(verse.verse), WordDiff.changedWords(verse.text, otherText));
            }
            if (pair != null) {
                changes.add(pair);
            }
        }
        // toMap keeps the chapter's verse order. If the chapter repeats a verse number, the last
        // diff for it is kept.
        return kotlin.collections.MapsKt.toMap(changes);
    }
}
