/*
 * One no-argument action per classId over a SiteFilterState and the text held in a MutableState: 0
 * clears the selection, the items and the text; 1 adds the current text and 2 removes it, each
 * then clearing the text; any other id imports the text line by line and leaves it in place.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchFieldActions implements Function0 {
    public final SiteFilterState viewModel;
    public final MutableState state;
    public final int classId;

    public SearchFieldActions(int n, SiteFilterState siteFilterState, MutableState mutableState) {
        this.classId = n;
        this.viewModel = siteFilterState;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                this.viewModel.selected.setValue(null);
                this.viewModel.items.clear();
                this.state.setValue("");
                return Unit.INSTANCE;
            }
            case 1: {
                Object value = this.state.getValue();
                this.viewModel.add((String) value);
                this.state.setValue("");
                return Unit.INSTANCE;
            }
            case 2: {
                Object value = this.state.getValue();
                this.viewModel.remove((String) value);
                this.state.setValue("");
                return Unit.INSTANCE;
            }
        }
        // lines splits on \n, \r\n and \r, so the text a\nb imports two entries, and empty text
        // still imports one empty string.
        List lines = kotlin.text.StringsKt.lines((String) this.state.getValue());
        this.viewModel.importAll(lines);
        return Unit.INSTANCE;
    }
}
