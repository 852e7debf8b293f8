package scroll;

import app.ui.AppComposablesKt;
import coroutines.ContextElement;
import coroutines.ContextKey;
import coroutines.CoroutineContext;
import functions.Function2;
import ui.Density;

/**
 * Density whose font scale is always 1, so font sizes pass through unscaled.
 */
public final class UnitDensity implements Density {
    @Override
    public float getFontScale() {
        return 1.0f;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return AppComposablesKt.getCoroutineElement(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return AppComposablesKt.plusCoroutineContext(this, context);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return AppComposablesKt.minusCoroutineKey(this, key);
    }

    /**
     * Folds as a single element: operation runs once, on initial and this.
     */
    @Override
    public Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }
}
