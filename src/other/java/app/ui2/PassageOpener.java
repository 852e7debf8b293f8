/*
 * Zero-argument action that asks the view model to open the passage and panel carried by a
 * PassagePop. kind picks only the boolean third argument to openPassage.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PassageOpener implements Function0 {
    // 0 opens the passage in place, any other value opens it with the flag set
    public final int kind;
    public final PassagePop $pop;
    public final BibleViewModel viewModel;

    public PassageOpener(BibleViewModel viewModel, PassagePop passagePop, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.$pop = passagePop;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The PassagePop's anchor is not passed on. Only the passage and the panel reach
                // openPassage.
                viewModel.openPassage(this.$pop.passage, this.$pop.panel, false);
                break;
            default:
                viewModel.openPassage(this.$pop.passage, this.$pop.panel, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
