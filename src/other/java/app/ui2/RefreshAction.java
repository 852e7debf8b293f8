package app.ui2;

public final class RefreshAction implements y5.Function0 {

    public final int variant;

    public final R5.c_2 scope;

    public final v.d_2 state;

    public RefreshAction(int i, R5.c_2 scope, v.d_2 state) {
        this.variant = i;
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only variant 1 passes 1. Variant 0 and any other value pass 7 with the same scope and
        // state.
        switch (this.variant) {
            case 0:
                PageNavigation.navigate(this.scope, this.state, 7);
                return j5.Unit.INSTANCE;
            case 1:
                PageNavigation.navigate(this.scope, this.state, 1);
                return j5.Unit.INSTANCE;
            default:
                PageNavigation.navigate(this.scope, this.state, 7);
                return j5.Unit.INSTANCE;
        }
    }
}
