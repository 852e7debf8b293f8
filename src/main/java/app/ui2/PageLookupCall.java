/*
 * Function1 that takes a page number, asks the view model for the pager under key, and returns
 * that pager's entry at the page.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class PageLookupCall implements Function1 {

    public final int mode;

    public final BibleViewModel database;

    public final String key;

    public PageLookupCall(BibleViewModel database, String key, int mode) {
        this.mode = mode;
        this.database = database;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a boxed Integer; null fails on unboxing.
        int page = (Integer) obj;
        return this.database.pagerFor(this.key).pageAt(page);
    }
}
