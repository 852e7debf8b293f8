/*
 * A no-argument action whose behaviour is chosen by kind. Kind 0 sets a boolean state to true,
 * kind 1 sets it to false, and any other value restores the last entry the user sent in a
 * SiteFilterState. That restore finds the last entry flagged fromUser and records its index as
 * selectedIndex. It then puts the entry's passages first in the selected list, followed by earlier
 * selections the entry lacks, and copies the entry's text into the query.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class SelectionAction implements Function0 {

    public final Object state;

    public SelectionAction(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                ((androidx.compose.runtime.MutableState) this.state).setValue(Boolean.TRUE);
                break;
            case 1:
                ((androidx.compose.runtime.MutableState) this.state).setValue(Boolean.FALSE);
                break;
            default:
                SiteFilterState siteFilterState = (SiteFilterState) this.state;
                // Runs only while not busy and only when isBlank is false for the current query.
                if (!siteFilterState.isBusy() && !kotlin.text.StringsKt.isBlank(siteFilterState.getQuery())) {
                    androidx.compose.runtime.snapshots.SnapshotStateList items = siteFilterState.items;
                    // Find the last entry sent by the user.
                    int i2 = items.size() - 1;
                    // The structure value is taken once before the scan and compared on every
                    // step. A structural change to the list during the scan throws
                    // ConcurrentModificationException.
                    int expectedModCount = androidx.compose.runtime.snapshots.SnapshotStateListKt.getStructure(items);
                    int iLastIndexModified;
                    while (true) {
                        if (i2 < 0) {
                            iLastIndexModified = -1;
                            break;
                        }
                        if (androidx.compose.runtime.snapshots.SnapshotStateListKt.getStructure(items) != expectedModCount) {
                            throw new ConcurrentModificationException();
                        }
                        androidx.compose.runtime.snapshots.SnapshotStateListKt.access$validateRange(i2, items.size());
                        Object entry = items.get(i2);
                        // i2 is decremented before the fromUser check, so the matching index is i2
                        // + 1. For example, with three items where only index 1 is from the user,
                        // the loop reads 2, then 1, and yields 1.
                        i2--;
                        if (((ChatEntry) entry).fromUser) {
                            iLastIndexModified = i2 + 1;
                            break;
                        }
                    }

                    Integer numValueOf = iLastIndexModified;

                    // -1 means no entry came from the user, which includes an empty list. In that
                    // case nothing else changes.
                    if (iLastIndexModified < 0) {
                        numValueOf = null;
                    }

                    if (numValueOf != null) {
                        ChatEntry chatEntry = (ChatEntry) items.get(numValueOf);
                        androidx.compose.runtime.snapshots.SnapshotStateList layerList = siteFilterState.selected;
                        // The old selection is copied before clear so that it can still be
                        // appended afterwards.
                        Iterable listCopy = layerList.toList();
                        siteFilterState.selectedIndex.setValue(numValueOf);
                        layerList.clear();
                        layerList.addAll(chatEntry.passages);
                        siteFilterState.setQuery(chatEntry.text);
                        // Keep the previously selected passages that the entry does not contain.
                        ArrayList arrayList = new ArrayList();

                        for (Object next : listCopy) {
                            if (!layerList.contains(next)) {
                                arrayList.add(next);
                            }
                        }

                        // The entry's passages come first, and the remaining old items keep their
                        // order. For example, old [A, B] with entry [B, C] gives [B, C, A]. Only
                        // items already in layerList are skipped, so an item repeated in the old
                        // list is appended each time.
                        layerList.addAll(arrayList);
                    }
                }
        }

        return Unit.INSTANCE;
    }

    public final int kind;
}
