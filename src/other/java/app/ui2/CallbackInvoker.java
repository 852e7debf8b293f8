package app.ui2;

/**
 * Variant 0 launches with a null input. Every other variant launches with a new e.h_2 request
 * whose field a is set to f.d_2.a.
 */
public final class CallbackInvoker implements y5.Function0 {
    public final int variant;
    public final c.i_2 launcher;

    public CallbackInvoker(final c.i_2 launcher, final int variant) {
        this.variant = variant;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                final f.d_2 option = f.d_2.a;
                final e.h_2 request = new e.h_2();
                request.a = option;
                this.launcher.W(request);
                return j5.Unit.INSTANCE;
            }
            case 0: {
                this.launcher.W(null);
                return j5.Unit.INSTANCE;
            }
        }
    }
}
