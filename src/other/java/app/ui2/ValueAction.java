/*
 * A no-argument callback with three kinds: 0 and 1 pass the negation of enabled to a stored
 * Function1, flipping a toggle, and 2 returns a download's progress as a Float, which is 1.0 when
 * enabled is true.
 */
package app.ui2;

public final class ValueAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    /**
     * kind must be 0 or 1 here, since the default branch casts target to PackDownload.
     */
    public ValueAction(kotlin.jvm.functions.Function1 callback, boolean enabled, int i) {
        this.kind = i;
        this.target = callback;
        this.enabled = enabled;
    }

    public ValueAction(boolean enabled, PackDownload packDownload) {
        this.kind = 2;
        this.enabled = enabled;
        this.target = packDownload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Boolean negated = !this.enabled;
                ((kotlin.jvm.functions.Function1) this.target).invoke(negated);
                return kotlin.Unit.INSTANCE;
            case 1:
                Boolean negated2 = !this.enabled;
                ((kotlin.jvm.functions.Function1) this.target).invoke(negated2);
                return kotlin.Unit.INSTANCE;
            default:
                float progress = 1.0f;
                if (!this.enabled) {
                    PackDownload packDownload = (PackDownload) this.target;
                    // Downloaded bytes over total, with the total raised to at least 1 to avoid
                    // dividing by zero. Example: 512 of 2048 gives 0.25, and with totalBytes 0 a
                    // progress of 512 gives 512.0.
                    progress = ((float) ((Number) packDownload.progressFlow.getValue()).longValue()) / kotlin.ranges.RangesKt.coerceAtLeast(packDownload.source.totalBytes, 1L);
                }
                return Float.valueOf(progress);
        }
    }
}
