package app.ui2;

public final class ResetStateAction2 implements y5.a_2 {
    public final int mode;
    public final int value;
    public final M.c0_2 valueState;
    public final M.c0_2 flagState;

    public ResetStateAction2(int i, M.c0_2 mutableState, M.c0_2 mutableState2, int i2) {
        this.mode = i2;
        this.value = i;
        this.valueState = mutableState;
        this.flagState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Only 0 takes the first branch. Every other mode takes the default branch.
        switch (this.mode) {
            case 0:
                // Stores the int and clears the flag.
                this.valueState.setValue(this.value);
                this.flagState.setValue(Boolean.FALSE);
                return j5.B_2.a;
            default:
                // Clears valueState to null and writes the int into flagState.
                this.valueState.setValue(null);
                this.flagState.setValue(this.value);
                return j5.B_2.a;
        }
    }
}
