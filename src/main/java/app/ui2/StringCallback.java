/*
 * Zero-argument function that passes its stored string to the stored one-argument callback and
 * returns Unit; kind is switched on, but both branches make the same call.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallback implements Function0 {
    public final String value;
    public final Function1 callback;
    public final int kind;

    public StringCallback(int kind, String value, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: this.callback.invoke(this.value); return Unit.INSTANCE;
            default: this.callback.invoke(this.value); return Unit.INSTANCE;
        }
    }
}
