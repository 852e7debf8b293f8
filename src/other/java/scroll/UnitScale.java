/*
 * Scale with both axes fixed at 1, so anything it scales keeps its size.
 */
package scroll;

import units.Scale;

public final class UnitScale implements Scale {
    @Override
    public float getScaleX() {
        return 1.0f;
    }

    @Override
    public float getScaleY() {
        return 1.0f;
    }
}
