/*
 * Identity curve: every input comes back unchanged, so 0.3 maps to 0.3.
 */
package scroll;

public final class LinearCurve implements Curve {
    @Override
    public float apply(float value) {
        return value;
    }
}
