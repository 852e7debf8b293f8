/*
 * Builds a no-argument callback whose branch is fixed by the $$default selector chosen at
 * construction. Each branch reads or resets the shared MutableState and then passes one value to
 * $callback.
 */
package app.ui2;

import app.data.FlagEditor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ImportPickerAction implements Function0 {
    public final int $$default;

    public final Function1 $callback;

    public final androidx.compose.runtime.MutableState $state;

    public ImportPickerAction(Function1 callback, androidx.compose.runtime.MutableState state, int i) {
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
                this.$callback.invoke(kotlin.collections.CollectionsKt.listOf(new String[]{"application/zip", "application/octet-stream", "*/*"}));
                return unit;
            case 1:
                // Selectors 1 and 2 both reset the flag state before reporting true or false.
                FlagEditor.setFlagState(this.$state, false);
                this.$callback.invoke(Boolean.TRUE);
                return unit;
            case 2:
                FlagEditor.setFlagState(this.$state, false);
                this.$callback.invoke(Boolean.FALSE);
                return unit;
            case 3:
                // Selector 3 trims the state text and prefixes it, so "  abc " is sent as
                // "own:abc".
                this.$callback.invoke("own:" + kotlin.text.StringsKt.trim((String) this.$state.getValue()).toString());
                return unit;
            default:
                // Any other selector sends the state string as it is, untrimmed and unprefixed.
                this.$callback.invoke((String) this.$state.getValue());
                return unit;
        }
    }
}
