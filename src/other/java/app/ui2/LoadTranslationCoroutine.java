package app.ui2;

import app.bible.ReadLink;
import app.bible.ui.BibleComposables;
import app.text.StringTrimmer;

public final class LoadTranslationCoroutine extends p5.j_2 implements y5.p_2 {
    public final String fallbackVersion;
    public final String primaryVersion;
    public Object scope;
    public final ReadLink settings;
    public final Database viewModel;

    public LoadTranslationCoroutine(String str, String str2, Database database, ReadLink readLink, n5.c_2 continuation) {
        super(2, continuation);
        this.primaryVersion = str;
        this.fallbackVersion = str2;
        this.viewModel = database;
        this.settings = readLink;
    }

    /**
     * Any Throwable while reading or joining yields null, and so does blank text. A null result
     * therefore means no usable text for that version.
     */
    public static final String loadVerse(Database database, ReadLink readLink, String str) {
        Object obj;
        try {
            // The items in the range are joined with single spaces.
            obj = k5.n_2.T0(database.bibleFor(str).readRange(readLink.passage.startKey(), readLink.passage.endKey(), 40), " ", null, null, new MappingLambda(16), 30);
        } catch (Throwable th) {
            obj = BibleComposables.createFailure(th);
        }
        String text = (String) (obj instanceof j5.m_2 ? null : obj);
        return text != null && !StringTrimmer.isNullOrBlank(text) ? text : null;
    }

    @Override // p5.j_2
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        LoadTranslationCoroutine loadTranslationCoroutine = new LoadTranslationCoroutine(this.primaryVersion, this.fallbackVersion, this.viewModel, this.settings, continuation);
        loadTranslationCoroutine.scope = obj;
        return loadTranslationCoroutine;
    }

    @Override // y5.p_2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadTranslationCoroutine) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override // p5.j_2
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        M5.v_2 coroutineScope = (M5.v_2) this.scope;
        String str = this.primaryVersion;
        String loadVerse = loadVerse(this.viewModel, this.settings, str);
        // Lookup order is primary, then fallbackVersion, then KJV. If fallbackVersion equals the
        // primary, its result is dropped, and KJV is skipped when fallbackVersion is already KJV.
        // For example, primary A empty and fallback B empty gives KJV; primary KJV and fallback
        // KJV gives null.
        if (loadVerse == null) {
            String str2 = this.fallbackVersion;
            loadVerse = loadVerse(this.viewModel, this.settings, str2);
            if (str2.equals(str)) {
                loadVerse = null;
            }
            if (loadVerse == null) {
                loadVerse = !str2.equals("KJV") ? loadVerse(this.viewModel, this.settings, "KJV") : null;
            }
        }
        return loadVerse;
    }
}
