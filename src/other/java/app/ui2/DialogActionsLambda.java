/*
 * Lambda that calls AppComposablesKt.HomeScreen with a view model, six stored callbacks and the
 * composer passed in as its first argument. The second argument is only cast to Integer, which
 * throws if it is anything else. The changed flags come from the stored name value with its lowest
 * bit set, passed through ComposeUtils.updateChangedFlags. Cases 0, 1 and default make the same
 * call with the same arguments, so classId does not change what happens.
 */
package app.ui2;

import app.compose.runtime.ComposeUtils;
import app.ui.AppComposablesKt;

public final class DialogActionsLambda implements y5.p_2 {
    public final int classId;
    public final y5.a_2 callback;
    public final y5.a_2 description;
    public final int name;
    public final y5.a_2 onCancel;
    public final y5.a_2 onConfirm;
    public final BibleViewModel onDismiss;
    public final y5.a_2 owner;
    public final y5.a_2 realContent;

    /**
     * i is stored in name and i2 in classId. function0 to function06 land in onConfirm, onCancel,
     * callback, owner, description and realContent, in that order. invoke hands them to HomeScreen
     * in that same order.
     */
    public DialogActionsLambda(BibleViewModel database, y5.a_2 function0, y5.a_2 function02, y5.a_2 function03, y5.a_2 function04, y5.a_2 function05, y5.a_2 function06, int i, int i2) {
        this.classId = i2;
        this.onDismiss = database;
        this.onConfirm = function0;
        this.onCancel = function02;
        this.callback = function03;
        this.owner = function04;
        this.description = function05;
        this.realContent = function06;
        this.name = i;
    }

    @Override // y5.p_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                M.p_2 composer = (M.p_2) obj;
                ((Integer) obj2).getClass();
                // Setting the low bit before updateChangedFlags means a stored 4 becomes 5, while
                // a stored 5 stays 5.
                int updateChangedFlags = ComposeUtils.updateChangedFlags(this.name | 1);
                y5.a_2 function0 = this.owner;
                y5.a_2 function02 = this.description;
                AppComposablesKt.HomeScreen(this.onDismiss, this.onConfirm, this.onCancel, this.callback, function0, function02, this.realContent, composer, updateChangedFlags);
                return j5.B_2.a;
            case 1:
                M.p_2 composer2 = (M.p_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = ComposeUtils.updateChangedFlags(this.name | 1);
                y5.a_2 function03 = this.owner;
                y5.a_2 function04 = this.description;
                AppComposablesKt.HomeScreen(this.onDismiss, this.onConfirm, this.onCancel, this.callback, function03, function04, this.realContent, composer2, updateChangedFlags2);
                return j5.B_2.a;
            default:
                M.p_2 composer3 = (M.p_2) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = ComposeUtils.updateChangedFlags(this.name | 1);
                y5.a_2 function05 = this.owner;
                y5.a_2 function06 = this.description;
                AppComposablesKt.HomeScreen(this.onDismiss, this.onConfirm, this.onCancel, this.callback, function05, function06, this.realContent, composer3, updateChangedFlags3);
                return j5.B_2.a;
        }
    }
}
