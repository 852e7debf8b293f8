package app.ui2;

public final class ValueAction implements y5.a_2 {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public ValueAction(y5.l_2 callback, boolean enabled, int i) {
        this.kind = i;
        this.target = callback;
        this.enabled = enabled;
    }

    public ValueAction(boolean enabled, PackDownload packDownload) {
        // This constructor always produces the download-progress kind.
        this.kind = 2;
        this.enabled = enabled;
        this.target = packDownload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 both pass the opposite of enabled to the callback.
            case 0:
                Boolean negated = !this.enabled;
                ((y5.l_2) this.target).invoke(negated);
                return j5.B_2.a;
            case 1:
                Boolean negated2 = !this.enabled;
                ((y5.l_2) this.target).invoke(negated2);
                return j5.B_2.a;
            default:
                // When enabled, progress is reported as complete (1.0). Otherwise it is bytes
                // received over the q divisor, e.g. 512 over 2048 gives 0.25.
                float progress = 1.0f;
                if (!this.enabled) {
                    PackDownload packDownload = (PackDownload) this.target;
                    progress = ((float) ((Number) packDownload.progressFlow.getValue()).longValue()) / P4.a_2.q(packDownload.source.totalBytes, 1L);
                }
                return Float.valueOf(progress);
        }
    }
}
