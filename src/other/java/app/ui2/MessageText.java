/*
 * Renders a LocalizedString's text as a composable two-argument function. The first argument is
 * the M.p_2 and the second carries the changed bits. Both variants run identical steps, so the
 * variant number does not change the output.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageText implements Function2 {
    public final int variant;
    public final LocalizedString message;

    public MessageText(LocalizedString message, int variant) {
        this.variant = variant;
        this.message = message;
    }

    @java.lang.Override()
    public final Object invoke(Object composer, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    M.p_2 p = (M.p_2) composer;
                    // When the low two bits of the changed argument equal 2 and p.B() returns
                    // true, it calls p.O() and emits no text. With changed bits 6, for example, 6
                    // & 3 is 2, so the result depends on p.B().
                    if ((((Number) changedArg).intValue() & 3) == 2 && p.B()) {
                        p.O();
                    } else {
                        LocalizedString message = this.message;
                        // The text goes to r6.l_2.S with an empty argument array, so no format
                        // values are supplied from here.
                        Object[] formatArgs = new Object[0];
                        J.S3_2.b(r6.l_2.S(message.text, formatArgs), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                                null, null, p, 0, 3072, 122878);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    M.p_2 p = (M.p_2) composer;
                    if ((((Number) changedArg).intValue() & 3) == 2 && p.B()) {
                        p.O();
                    } else {
                        LocalizedString message = this.message;
                        Object[] formatArgs = new Object[0];
                        J.S3_2.b(r6.l_2.S(message.text, formatArgs), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0,
                                null, null, p, 0, 3072, 122878);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
