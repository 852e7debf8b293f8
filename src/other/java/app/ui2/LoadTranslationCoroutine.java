/*
 * Coroutine body that loads text for a passage link, trying translations in turn until one yields
 * text. loadVerse asks the view model for the named translation and reads the passage range from
 * its start key to its end key. It joins the pieces with spaces and turns any failure or blank
 * result into null. invokeSuspend tries the primary version, then the fallback, then "KJV",
 * returning the first non-null text or null when every attempt fails.
 */
package app.ui2;

import app.bible.ReadLink;
import kotlin.ResultKt;
import app.text.StringTrimmer;

public final class LoadTranslationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String fallbackVersion;
    public final String primaryVersion;
    public Object scope;
    public final ReadLink settings;
    public final BibleViewModel viewModel;

    public LoadTranslationCoroutine(String str, String str2, BibleViewModel database, ReadLink readLink, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.primaryVersion = str;
        this.fallbackVersion = str2;
        this.viewModel = database;
        this.settings = readLink;
    }

    /**
     * Any Throwable from bibleFor, readRange or the joining is turned into a null result. A
     * translation that fails to load therefore makes the caller move on to the next one instead of
     * failing.
     */
    public static final String loadVerse(BibleViewModel database, ReadLink readLink, String str) {
        Object obj;
        try {
            obj = kotlin.collections.CollectionsKt.joinToString(database.bibleFor(str).readRange(readLink.passage.startKey(), readLink.passage.endKey(), 40), " ", "", "", -1, "...", new MappingLambda(16));
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // A Result.Failure becomes null. Text passes through only when it is non-null and
        // StringTrimmer.isNullOrBlank reports false.
        String text = (String) (obj instanceof kotlin.Result.Failure ? null : obj);
        return text != null && !StringTrimmer.isNullOrBlank(text) ? text : null;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        LoadTranslationCoroutine loadTranslationCoroutine = new LoadTranslationCoroutine(this.primaryVersion, this.fallbackVersion, this.viewModel, this.settings, continuation);
        // The scope object is stored on the new instance so invokeSuspend can read it back.
        loadTranslationCoroutine.scope = obj;
        return loadTranslationCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadTranslationCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        String str = this.primaryVersion;
        String loadVerse = loadVerse(this.viewModel, this.settings, str);
        if (loadVerse == null) {
            String str2 = this.fallbackVersion;
            loadVerse = loadVerse(this.viewModel, this.settings, str2);
            // When the fallback names the same version as the primary, its result is discarded.
            // For example, with primary and fallback both "ESV", a null primary result goes
            // straight to the KJV attempt.
            if (str2.equals(str)) {
                loadVerse = null;
            }
            if (loadVerse == null) {
                // KJV is tried last unless the fallback is already "KJV". With primary "NIV" and
                // fallback "KJV", two null results end in null without a third lookup.
                loadVerse = !str2.equals("KJV") ? loadVerse(this.viewModel, this.settings, "KJV") : null;
            }
        }
        return loadVerse;
    }
}
