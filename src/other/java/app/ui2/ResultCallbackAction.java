package app.ui2;

import app.bible.PersonSummary;

/**
 * Each call passes the stored PersonSummary to callback and ignores its return value. Both
 * branches are identical.
 */
public final class ResultCallbackAction
implements y5.a_2 {
    public final int variant;
    public final PersonSummary value;
    public final y5.l_2 callback;

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.callback.invoke(this.value);
                return j5.B_2.a;
            }
            default: {
                this.callback.invoke(this.value);
                return j5.B_2.a;
            }
        }
    }

    public ResultCallbackAction(y5.l_2 transform, PersonSummary personSummary, int variant) {
        this.variant = variant;
        this.callback = transform;
        this.value = personSummary;
    }
}
