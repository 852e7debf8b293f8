package app.ui2;

import app.bible.SearchEngine;

/**
 * Each run looks up spelling through the database's search engine and returns the found value or
 * null.
 */
public final class FetchPageCoroutine extends p5.j_2 implements y5.p_2 {
    public Object scope;
    public final Database database;
    public final String spelling;

    public FetchPageCoroutine(Database database, String spelling, n5.c_2 continuation) {
        super(2, continuation);
        this.database = database;
        this.spelling = spelling;
    }

    @Override
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        FetchPageCoroutine coroutine = new FetchPageCoroutine(this.database, this.spelling, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke always goes through create, so each call runs on a fresh instance that holds the
        // same database and spelling.
        return ((FetchPageCoroutine) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        o5.a_2 suspended = o5.a_2.COROUTINE_SUSPENDED;
        r6.l_2.Q($result);
        M5.v_2 coroutineScope = (M5.v_2) this.scope;
        Database database = this.database;
        String spelling = this.spelling;
        Object strong;
        // getValue() sits inside the try, so any Throwable raised while obtaining the search
        // engine is caught as well as one from the lookup.
        try {
            strong = ((SearchEngine) database.searchEngineLazy.getValue()).findStrongForSpelling(spelling);
        } catch (Throwable th) {
            strong = r6.l_2.u(th);
        }
        // A failed lookup yields null
        if (strong instanceof j5.m_2) {
            return null;
        }
        return strong;
    }
}
