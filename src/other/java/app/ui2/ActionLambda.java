/*
 * Runs one fixed action on a BibleViewModel, chosen by kind: flipping the toggle, hiding, showing,
 * activating, confirming, clearing the selection, or computing download progress. Every kind
 * returns Unit except kind 5, which returns a boxed Float.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionLambda implements Function0 {
    public final BibleViewModel owner;
    public final int kind;
    public ActionLambda(BibleViewModel database, int i2) {
        this.kind = i2;
        this.owner = database;
    }

    @Override
    public final Object invoke() {
        Unit unit;

        unit = Unit.INSTANCE;
        BibleViewModel database = this.owner;
        switch (this.kind) {
            case 0: {
                // Stores the negation of isToggled, so two calls restore the original value.
                database.toggledState.setValue(database.isToggled()? Boolean.FALSE: Boolean.TRUE);
                return unit;
            }

            case 1:
                database.visibleState.setValue(Boolean.FALSE);
                return unit;

            case 2:
                database.visibleState.setValue(Boolean.TRUE);
                return unit;

            case 3:
                database.setActive(true);
                return unit;

            case 4:
                database.confirmedState.setValue(Boolean.TRUE);
                return unit;

            // Measures progress over downloads that are neither waiting for Wi-Fi nor failed. The
            // total sums their sizes. The done part counts each download at full size when it is
            // updated or installing, and otherwise at its downloaded amount.
            case 5: {
                List list = database.downloads;
                long total;
                ArrayList arrayList;

                Iterator iterator;
                StateHolder3 stateHolder3;
                DownloadStatus status;
                arrayList = new ArrayList();
                iterator = list.listIterator();

                // Keep only downloads that are not waiting for Wi-Fi and have not failed
                while (true) {
                    // The downloads list must hand out a StateListIterator, or this cast throws
                    // ClassCastException.
                    androidx.compose.runtime.snapshots.StateListIterator snapshotIterator = (androidx.compose.runtime.snapshots.StateListIterator) iterator;
                    if (!snapshotIterator.hasNext()) break;
                    stateHolder3 = (StateHolder3) iterator.next();
                    if (!((status = stateHolder3.status()) == DownloadStatus.WAITING_FOR_WIFI || status == DownloadStatus.FAILED))
                        arrayList.add((Object) stateHolder3);
                }

                long size;
                StateHolder3 stateHolder31;
                long sum;

                sum = 0L;
                iterator = arrayList.iterator();

                while (iterator.hasNext()) {
                    size = ((StateHolder3) iterator.next()).info.size;
                    sum += size;
                }

                // Raising the total to at least 1 avoids dividing by zero when no download is left
                // or every size is 0.
                total = kotlin.ranges.RangesKt.coerceAtLeast(sum, 1L);
                sum = 0L;

                // Finished or installing downloads count with their full size
                for (Iterator itemIterator = arrayList.iterator(); itemIterator.hasNext(); sum = sum + size) {
                    stateHolder31 = (StateHolder3) itemIterator.next();
                    if (!((status = stateHolder31.status()) == DownloadStatus.UPDATED || status == DownloadStatus.INSTALLING))
                        size = ((Number) stateHolder31.downloadedState.getValue()).longValue();
                    else
                        size = stateHolder31.info.size;
                }

                // Example: sizes 100 (updated) and 300 (with 50 downloaded) give 150 / 400 =
                // 0.375. An empty list gives 0 / 1, which is raised to 0.03. A done count above
                // the total is capped at 1.
                return kotlin.ranges.RangesKt.coerceIn((float) sum / total, 0.03f, 1.0f);
            }

            // Kind 6 and any unlisted kind both clear the selection.
            case 6:
                database.setSelection(null);
                return unit;

            default: {
                List items = DefaultItems.items;
                database.setSelection(null);
                return unit;
            }
        }
    }
}
