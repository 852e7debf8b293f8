package app.ui2;

import app.bible.model.TextStyleKey;

public final class RetryContinuation2
extends p5.c_2 {
    public Object result;
    public E0.L_2 prefs;
    public TextStyleKey group;
    public int first;
    public int label;
    public String title;
    public BibleViewModel owner;
    public String name;
    public int second;
    public String key;
    public W.w_2 value;

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Stores the resume value in result and sets the top bit of label. It then calls
        // PagePrefetch.fetch with this as the last argument, and every other argument null or 0.
        this.label |= Integer.MIN_VALUE;
        return PagePrefetch.fetch(null, null, null, null, null, null, 0, 0, this);
    }

    public RetryContinuation2(n5.c_2 continuation) {
        super(continuation);
    }
}
