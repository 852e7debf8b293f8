/*
 * Maps a boxed list index to a text label: kind 0 reads the items as CrossRef entries, and any
 * other kind reads them as CommentaryLine entries.
 */
package app.ui2;

import app.bible.model.CrossRef;
import java.util.List;

public final class IndexLabelMapper implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final List items;

    public IndexLabelMapper(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object boxedIndex) {
        int index = (Integer) boxedIndex;
        switch (kind) {
            case 0:
                List crossRefs = items;
                // With toStart 5 and toEnd 9, this yields "r5-9".
                return "r" + ((CrossRef) crossRefs.get(index)).getToStart() + "-" + ((CrossRef) crossRefs.get(index)).getToEnd();
            default:
                List commentary = items;
                // Section 2 and para 7 yield "2-7".
                return ((CommentaryLine) commentary.get(index)).getSection() + "-" + ((CommentaryLine) commentary.get(index)).getPara();
        }
    }
}
