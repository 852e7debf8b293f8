/*
 * A MotionDurationScale whose scale factor is fixed at 1, so motion that reads it runs at unscaled
 * duration. As a coroutine context element, it hands lookup, plus and minusKey to the interface
 * defaults.
 */
package scroll;

import androidx.compose.ui.MotionDurationScale;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class UnitDensity implements MotionDurationScale {
    @Override
    public float getScaleFactor() {
        return 1.0f;
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return MotionDurationScale.DefaultImpls.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.minusKey(this, key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }
}
