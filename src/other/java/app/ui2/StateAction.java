/*
 * Zero-argument action on a SiteFilterState, chosen by caseIndex. Case 0 clears the selection and
 * site list and reloads, unless the state is active. Case 1 empties the query, and case 2 flips
 * the onlySites flag and persists it. Any other index installs the TrustedSites domain list.
 */
package app.ui2;

import android.content.SharedPreferences;

import app.bible.TrustedSites;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Nullary actions on a SiteFilterState; caseIndex selects which one runs.
public final class StateAction implements Function0 {
    public final int caseIndex;
    public final SiteFilterState viewModel;

    public StateAction(SiteFilterState viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (caseIndex) {
            case 0: {
                SiteFilterState state = viewModel;
                if (state.isActive()) return Unit.INSTANCE;
                // Selection and list are cleared before reload, so reload starts from an empty
                // state.
                state.selectedSite.setValue(null);
                state.sites.clear();
                state.reload();
                return Unit.INSTANCE;
            }
            case 1:
                viewModel.setQuery("");
                return Unit.INSTANCE;
            case 2: {
                SiteFilterState state = viewModel;
                // The new value is computed once and used for both the in-memory state and the
                // stored preference, keeping the two equal.
                boolean value = !state.isOnlySites();
                state.onlySites.setValue(Boolean.valueOf(value));
                SharedPreferences.Editor editor = ((SharedPreferences) state.prefs.storage).edit();
                editor.putBoolean("onlySites", value);
                // apply writes to disk asynchronously; the in-memory state was already updated
                // above.
                editor.apply();
                return Unit.INSTANCE;
            }
            case 3:
            // Case 3 and any unknown index share this branch.
            default:
                List list = TrustedSites.domains;
                viewModel.setSites(list);
                return Unit.INSTANCE;
        }
    }
}
