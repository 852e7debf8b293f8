/*
 * Curve that passes its input through the state's transform and records the sign of the output in
 * two flags on that state.
 */
package scroll;

import functions.Transform;

public final class SignedValueTracker implements Curve {
    public final SignedValueState source;

    public SignedValueTracker(SignedValueState state) {
        this.source = state;
    }

    @Override
    public float apply(float input) {
        // NaN input returns 0 without running the transform or touching either flag.
        if (Float.isNaN(input)) {
            return 0.0f;
        }
        SignedValueState state = this.source;
        float value = ((Number) ((Transform) state.transform).invoke(input)).floatValue();
        // Both flags are set on every call, so an output of 0 or -0.0 leaves both false. An output
        // of -2.5 sets positive false and negative true.
        Boolean isPositive = value > 0.0f;
        state.positive.setValue(isPositive);
        Boolean isNegative = value < 0.0f;
        state.negative.setValue(isNegative);
        return value;
    }
}
