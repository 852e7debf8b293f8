/*
 * Writes a captured int into one of two Compose states when invoked. Mode 0 stores it in
 * valueState and sets flagState to false; any other mode sets valueState to null and stores the
 * int in flagState.
 */
package app.ui2;

public final class ResetStateAction2 implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final int value;
    public final androidx.compose.runtime.MutableState valueState;
    public final androidx.compose.runtime.MutableState flagState;

    /**
     * The mode argument comes last and is not checked, so any value other than 0 takes the second
     * branch.
     */
    public ResetStateAction2(int value, androidx.compose.runtime.MutableState valueState, androidx.compose.runtime.MutableState flagState, int mode) {
        this.mode = mode;
        this.value = value;
        this.valueState = valueState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.valueState.setValue(this.value);
                this.flagState.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                this.valueState.setValue(null);
                this.flagState.setValue(this.value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
