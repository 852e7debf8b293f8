/*
 * Loads the saved reading position from the last_read row whose id is 1 and wraps it in a
 * LastRead. The row's three columns are copied into a Triple, and the query result is closed on
 * both the normal path and the exception path before anything else happens. The metadata lookup
 * for that same row then supplies the record id and an optional note text.
 */
package app.ui2;

import android.database.Cursor;

import app.bible.BibleSettings;
import app.bible.BookCatalog;
import app.bible.LastRead;
import app.data.AppDatabase;
import app.data.Level;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LastReadLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super LastRead>, Object> {
    public final BibleViewModel $viewModel;

    public LastReadLoader(BibleViewModel database, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = database;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new LastReadLoader(this.$viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super LastRead> continuation) {
        return ((LastReadLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        kotlin.Triple mVar;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AppDatabase databaseOrThrow = this.$viewModel.dbHelper.database();
        String text = null;
        // Columns are read by position, so the SELECT order of book, chapter, verse must match the
        // Triple's first, second and third values.
        Level rawQuery2 = databaseOrThrow.rawQuery("SELECT book, chapter, verse FROM last_read WHERE id = 1", null);
        Cursor cursor = rawQuery2.cursor;
        try {
            // If no row has id 1, moveToFirst returns false and the method ends up returning null.
            if (cursor.moveToFirst()) {
                mVar = new kotlin.Triple(Integer.valueOf(cursor.getInt(0)), Integer.valueOf(cursor.getInt(1)), Integer.valueOf(cursor.getInt(2)));
            } else {
                mVar = null;
            }
        } catch (Throwable th2) {
            try {
                throw th2;
            } finally {
                // closeFinally with the caught throwable closes the result and adds any close
                // error as suppressed, so the original error is the one rethrown.
                kotlin.io.CloseableKt.closeFinally(rawQuery2, th2);
            }
        }
        // On the normal path the result is closed with no cause, so a close error propagates.
        kotlin.io.CloseableKt.closeFinally(rawQuery2, null);
        if (mVar == null) {
            return null;
        }
        // The metadata lookup runs only after the cursor is closed, and only when a position was
        // found.
        BibleSettings settings = BookCatalog.findMeta(databaseOrThrow, "last_read", "1");
        int intValue = ((Number) mVar.getFirst()).intValue();
        int intValue2 = ((Number) mVar.getSecond()).intValue();
        int intValue3 = ((Number) mVar.getThird()).intValue();
        // With no metadata record, the id defaults to 0 and the text stays null.
        long id = settings != null ? settings.id : 0L;
        if (settings != null) {
            String settingsText = settings.text;
            // An empty text is treated as absent, so "" yields null while any non-empty text is
            // kept.
            if (settingsText.length() != 0) {
                text = settingsText;
            }
        }
        return new LastRead(intValue, intValue2, intValue3, id, text);
    }
}
