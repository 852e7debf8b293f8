/*
 * Callback that receives a list and stores it in a produce-state scope through setValue. All three
 * switch branches make the same call, so kind does not change the effect, and invoke always
 * returns Unit.
 */
package app.ui2;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListStateUpdater implements Function1 {

    public final int kind;
    public final androidx.compose.runtime.ProduceStateScope state;

    public ListStateUpdater(androidx.compose.runtime.ProduceStateScope listState, int kind) {
        this.kind = kind;
        this.state = listState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        // The unchecked cast throws ClassCastException if the argument is not a List, while null
        // passes the cast and is stored as the new value.
        List list = (List) obj;
        switch (i) {
            case 0:
                this.state.setValue(list);
                break;
            case 1:
                this.state.setValue(list);
                break;
            default:
                this.state.setValue(list);
                break;
        }
        return Unit.INSTANCE;
    }
}
