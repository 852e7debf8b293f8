/*
 * Copies the Passage obtained from a RefLink into a Compose MutableState when invoked, and returns
 * Unit.
 */
package app.ui2;

import app.bible.Passage;
import app.bible.RefLink;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetter3 implements Function0 {
    public final RefLink source;
    public final androidx.compose.runtime.MutableState target;
    public final int kind;

    public StateSetter3(RefLink refLink, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.source = refLink;
        this.target = state;
    }

    @Override
    public final Object invoke() {
        Unit unit;

        Passage passage;
        unit = Unit.INSTANCE;
        RefLink link = this.source;

        androidx.compose.runtime.MutableState target = this.target;
        // Both branches do the same work, so kind has no effect. getPassage runs again on every
        // invoke rather than once at construction.
        switch (this.kind) {
            case 0:
                passage = link.getPassage();
                target.setValue(passage);
                return unit;
            default:
                passage = link.getPassage();
                target.setValue(passage);
                return unit;
        }

    }
}
