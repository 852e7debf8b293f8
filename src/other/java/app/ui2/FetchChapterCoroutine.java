package app.ui2;

import app.bible.ui.BibleComposables;

public final class FetchChapterCoroutine extends p5.j_2 implements y5.p_2 {
    public final Database bookId;
    public final int chapter;
    public final String verse;
    public final int viewModel;

    /**
     * The ints arrive as chapter, then viewModel, and reach fetchChapter in that same order after
     * the verse string.
     */
    public FetchChapterCoroutine(int i, int i2, Database database, String str, n5.c_2 continuation) {
        super(2, continuation);
        this.bookId = database;
        this.verse = str;
        this.chapter = i;
        this.viewModel = i2;
    }

    @Override // p5.j_2
    public final n5.c_2 create(Object obj, n5.c_2 continuation) {
        // The scope object is not kept; only the four captured values carry over to the new
        // instance.
        return new FetchChapterCoroutine(this.chapter, this.viewModel, this.bookId, this.verse, continuation);
    }

    @Override // y5.p_2
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchChapterCoroutine) create((M5.v_2) obj, (n5.c_2) obj2)).invokeSuspend(j5.B_2.a);
    }

    @Override // p5.j_2
    public final Object invokeSuspend(Object obj) {
        o5.a_2 coroutineSingletons = o5.a_2.COROUTINE_SUSPENDED;
        BibleComposables.throwOnFailure(obj);
        // Runs without suspending and returns fetchChapter's result directly as the coroutine's
        // value.
        return this.bookId.syncDatabase.fetchChapter(this.verse, this.chapter, this.viewModel);
    }
}
