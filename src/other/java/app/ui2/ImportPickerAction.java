package app.ui2;

import app.data.FlagEditor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 0 clears the state, then passes three MIME types with the wildcard last. 1 and 2 clear the flag
 * and report true or false. 3 adds the "own:" marker to the state text. Any other value passes the
 * state text as is, so the state must then hold a String.
 */
public final class ImportPickerAction implements Function0 {
    public final int $$default;

    public final Function1 $callback;

    public final M.c0_2 $state;

    public ImportPickerAction(Function1 callback, M.c0_2 state, int i) {
        this.$$default = i;
        this.$callback = callback;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch ($$default) {
            case 0:
                this.$state.setValue(null);
                this.$callback.invoke(k5.o_2.j0(new String[]{"application/zip", "application/octet-stream", "*/*"}));
                return unit;
            case 1:
                FlagEditor.setFlagState(this.$state, false);
                this.$callback.invoke(Boolean.TRUE);
                return unit;
            case 2:
                FlagEditor.setFlagState(this.$state, false);
                this.$callback.invoke(Boolean.FALSE);
                return unit;
            case 3:
                this.$callback.invoke(M.i0_2.D("own:", I5.r_2.o1((String) this.$state.getValue()).toString()));
                return unit;
            default:
                this.$callback.invoke((String) this.$state.getValue());
                return unit;
        }
    }
}
