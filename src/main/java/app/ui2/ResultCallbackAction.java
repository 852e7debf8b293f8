/*
 * Wraps a one-argument callback and a PersonSummary into a no-argument action. invoke() passes the
 * stored summary to the callback, ignores what the callback returns, and returns
 * kotlin.Unit.INSTANCE.
 */
package app.ui2;

import app.bible.PersonSummary;

public final class ResultCallbackAction
implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final PersonSummary value;
    public final kotlin.jvm.functions.Function1 callback;

    @Override
    public final Object invoke() {
        // Both branches make the same call, so variant does not change what happens.
        switch (this.variant) {
            case 0: {
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.callback.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public ResultCallbackAction(kotlin.jvm.functions.Function1 transform, PersonSummary personSummary, int variant) {
        this.variant = variant;
        this.callback = transform;
        this.value = personSummary;
    }
}
