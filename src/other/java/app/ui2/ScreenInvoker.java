/*
 * A composable-content callback: invoking it with a composer calls SettingsDialog when kind is 0,
 * or DoorGrid for any other kind, passing the stored view model and the save and cancel callbacks.
 */
package app.ui2;

import app.ui.AppComposables;

public final class ScreenInvoker implements y5.p_2 {
    public final int kind;
    public final BibleViewModel app;
    public final y5.a_2 onSave;
    public final y5.a_2 onCancel;
    public final int changedBits;

    public ScreenInvoker(BibleViewModel bibleViewModel, y5.a_2 onSave, y5.a_2 onCancel, int i, int i2) {
        this.kind = i2;
        this.app = bibleViewModel;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // The low bit of the stored changedBits is set before the value goes through
                // M.d_2.i0 and on as the flags argument.
                int changedFlags = M.d_2.i0(this.changedBits | 1);
                AppComposables.SettingsDialog(this.app, this.onSave, this.onCancel, composer, changedFlags);
                return j5.B_2.a;
            default:
                int changedFlags2 = M.d_2.i0(this.changedBits | 1);
                AppComposables.DoorGrid(this.app, this.onSave, this.onCancel, composer, changedFlags2);
                return j5.B_2.a;
        }
    }
}
