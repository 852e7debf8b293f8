/*
 * Coroutine body that resolves a string by id for a passage position. It tries the passage's verse
 * text first and then falls back to the view model's fallbackStrings. It never returns null: when
 * both lookups give null it returns an empty string. create copies the id, view model and position
 * into a new instance, and invoke returns the body's value directly.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LocalizedStringSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $position;
    public final int $typeAheadVault;
    public final BibleViewModel database;

    /**
     * The id comes first, then the view model and the position.
     */
    public LocalizedStringSuspend(int i, BibleViewModel database, String str, Continuation continuation) {
        super(2, continuation);
        this.database = database;
        this.$position = str;
        this.$typeAheadVault = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.$position;
        return new LocalizedStringSuspend(this.$typeAheadVault, this.database, str, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LocalizedStringSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BibleViewModel database = this.database;
        String str = this.$position;
        // The passage at the given position supplies the first choice of text for this id.
        String verseText = database.findPassage(str).getVerseText(this.$typeAheadVault);
        if (verseText == null) {
            // Consulted only when the passage has no text for the id.
            verseText = database.fallbackStrings.getString(this.$typeAheadVault);
            if (verseText == null) {
                // Example: when neither source has text for id 7, the result is an empty string.
                return "";
            }
        }
        return verseText;
    }
}
