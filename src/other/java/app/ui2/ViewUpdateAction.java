/*
 * An action that takes no arguments and, on each invoke, wraps amount in a new UpdateAction and
 * passes it with the target layer's id to view.applyLayerUpdate. It reads target and view fresh
 * each time and returns Unit.
 */
package app.ui2;

import app.bible.model.Layer;

public final class ViewUpdateAction implements kotlin.jvm.functions.Function0 {
    public final float amount;
    public final BibleViewModel view;

    public ViewUpdateAction(BibleViewModel database, Layer layer, float amount) {
        this.view = database;
        this.target = layer;
        this.amount = amount;
    }

    public final Layer target;

    @Override
    public final Object invoke() {
        Layer target = this.target;
        BibleViewModel view = this.view;
        // A new UpdateAction is built on each call, so repeated invokes each send their own
        // object.
        UpdateAction update = new UpdateAction(this.amount);
        view.applyLayerUpdate(target.id, update);
        return kotlin.Unit.INSTANCE;
    }
}
