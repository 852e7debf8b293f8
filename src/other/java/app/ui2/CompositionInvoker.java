/*
 * Stores the arguments for one of four methods and replays them when invoke is called with a
 * composer and an Integer. The branch field picks the target: 0 calls ToggleRows.SwitchRow, 1
 * calls ToggleRows.CheckRow, 2 calls OptionRows.OptionRow, and any other value calls
 * EntryScreens.EntryCard.
 */
package app.ui2;

public final class CompositionInvoker implements y5.p_2 {

    public final int branch;
    public final Object content;
    public final boolean enabled;
    public final int flags;

    /**
     * Fixes branch at 3, so invoke reaches the default case and casts content back to ListEntry.
     */
    public CompositionInvoker(ListEntry entry, boolean enabled, int flags) {
        this.branch = 3;
        this.content = entry;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * The variant becomes branch and should be 0, 1 or 2, because any other value reaches the
     * default case, which casts the y5.a_2 content to ListEntry.
     */
    public CompositionInvoker(boolean enabled, y5.a_2 config, int flags, int variant) {
        this.branch = variant;
        this.enabled = enabled;
        this.content = config;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.branch;
        M.p_2 composer = (M.p_2) obj;
        Integer changedArg = (Integer) obj2;
        switch (i) {
            case 0:
                {
                    changedArg.intValue();
                    // Every case ORs the stored flags with 1, passes the result through M.d_2.i0
                    // and hands that on as the last argument, after the composer.
                    int changed = M.d_2.i0(flags | 1);
                    ToggleRows.SwitchRow(enabled, (y5.a_2) content, composer, changed);
                    return j5.B_2.a;
                }
            case 1:
                {
                    changedArg.intValue();
                    int changed = M.d_2.i0(flags | 1);
                    ToggleRows.CheckRow(enabled, (y5.a_2) content, composer, changed);
                    return j5.B_2.a;
                }
            case 2:
                {
                    changedArg.intValue();
                    int changed = M.d_2.i0(flags | 1);
                    OptionRows.OptionRow(enabled, (y5.a_2) content, composer, changed);
                    return j5.B_2.a;
                }
            default:
                {
                    changedArg.intValue();
                    int changed = M.d_2.i0(flags | 1);
                    EntryScreens.EntryCard((ListEntry) content, enabled, composer, changed);
                    return j5.B_2.a;
                }
        }
    }
}
