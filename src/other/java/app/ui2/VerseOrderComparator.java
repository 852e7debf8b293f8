/*
 * Orders MapLine items by whether their labels are excluded under the stored apocrypha flag and
 * book set. It compares the negated results of CanvasRenderer.isExcluded through
 * BaseDecoder.compareBooleans.
 */
package app.ui2;

import app.bible.MapLine;
import app.help.ui.BaseDecoder;
import app.render.CanvasRenderer;
import java.util.Comparator;
import java.util.Set;

public final class VerseOrderComparator implements Comparator {
    public final Set apocryphaBooks;
    public final boolean includeApocrypha;

    public VerseOrderComparator(Set set, boolean z) {
        this.includeApocrypha = z;
        this.apocryphaBooks = set;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        String str = ((MapLine) obj).label;
        boolean z = this.includeApocrypha;
        Set set = this.apocryphaBooks;
        // Both items must be MapLine or the casts throw ClassCastException. The order between
        // included and excluded labels follows what compareBooleans returns for the two negated
        // flags.
        return BaseDecoder.compareBooleans(!CanvasRenderer.isExcluded(z, set, str), !CanvasRenderer.isExcluded(z, set, ((MapLine) obj2).label));
    }
}
