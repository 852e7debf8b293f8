/*
 * Function2 that draws a passage, formatted by the view model from the stored RefLink, as text.
 * All three variant branches run identical code, so variant does not change the output. Each
 * branch first checks the changed bits. When (changed & 3) equals 2 and composer.B() returns true,
 * it calls composer.O() and draws nothing. Otherwise it formats refLink.passage and hands the
 * string to J.S3_2.b.
 */
package app.ui2;

import app.bible.RefLink;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {

    public final int variant;

    public final BibleViewModel database;

    public final RefLink refLink;

    public ContentComposable(BibleViewModel database, RefLink refLink, int variant) {
        this.variant = variant;
        this.database = database;
        this.refLink = refLink;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        switch (this.variant) {
            case 0:
                // Example: changed 6 gives 6 & 3 = 2, so B() is consulted; changed 3 gives 3, so
                // the text call always runs.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(this.database.formatPassage(this.refLink.passage), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(this.database.formatPassage(this.refLink.passage), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
                    composer.O();
                } else {
                    J.S3_2.b(this.database.formatPassage(this.refLink.passage), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
