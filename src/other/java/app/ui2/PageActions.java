/*
 * No-argument action that applies one operation to the captured layer's id through the view model,
 * chosen by kind. Kinds 0 and 1 select the layer, kinds 2 and 3 edit it with SwitchedLambda 9 or
 * 10, kind 4 enables it, and any other value disables it.
 */
package app.ui2;

import app.bible.model.Layer;

public final class PageActions implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BibleViewModel viewModel;
    public final Layer position;

    /**
     * The kind comes from the third argument, so new PageActions(vm, layer, 5) disables the layer
     * when invoked.
     */
    public PageActions(BibleViewModel viewModel, Layer layer, int id) {
        this.kind = id;
        this.viewModel = viewModel;
        this.position = layer;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                long colorKey = this.position.id;
                this.viewModel.selectLayer(colorKey);
                return kotlin.Unit.INSTANCE;
            case 1:
                Layer layer = this.position;
                this.viewModel.selectLayer(layer.id);
                return kotlin.Unit.INSTANCE;
            case 2:
                long colorKey2 = this.position.id;
                SwitchedLambda action = new SwitchedLambda(9);
                this.viewModel.editLayer(colorKey2, action);
                return kotlin.Unit.INSTANCE;
            case 3:
                long colorKey3 = this.position.id;
                SwitchedLambda action2 = new SwitchedLambda(10);
                this.viewModel.editLayer(colorKey3, action2);
                return kotlin.Unit.INSTANCE;
            case 4:
                long colorKey4 = this.position.id;
                this.viewModel.setLayerEnabled(colorKey4, true);
                return kotlin.Unit.INSTANCE;
            // The default branch covers 5 and every other unmatched value, including negative
            // ones.
            default:
                long colorKey5 = this.position.id;
                this.viewModel.setLayerEnabled(colorKey5, false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
