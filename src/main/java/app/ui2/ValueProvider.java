/*
 * Zero-argument function that reads the running field of a shared RunningFlag each time it is
 * invoked.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
    public final int variant;
    public final RunningFlag flag;

    public ValueProvider(RunningFlag runningFlag, int i) {
        this.variant = i;
        this.flag = runningFlag;
    }

    @Override
    public final Object invoke() {
        // Both branches return the same field, so variant does not change the result.
        switch (this.variant) {
            case 0:
                return this.flag.running;
            default:
                return this.flag.running;
        }
    }
}
