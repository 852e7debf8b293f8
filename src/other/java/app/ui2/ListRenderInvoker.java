/*
 * Holds the arguments for BaseDecoder.ItemList and replays them in field order with the composer
 * passed to invoke. Before the call, the stored flags are ORed with 1 and passed through M.d_2.i0.
 */
package app.ui2;

import java.util.List;
import app.help.ui.BaseDecoder;

public final class ListRenderInvoker implements y5.p_2 {
    public final int changedFlags;

    public final NamedItem owner;
    public final GroupedItems state;
    public final List items;
    public final boolean enabled;
    public final y5.a_2 onClick;
    public final y5.l_2 onLongClick;

    /**
     * Parameter names differ from the fields: localeItem becomes owner, cachedData becomes state,
     * onLanguageSelected becomes onClick and onLoadStart becomes onLongClick.
     */
    public ListRenderInvoker(NamedItem localeItem, GroupedItems cachedData,
                             List listData, boolean enabled, y5.a_2 onLanguageSelected,
                             y5.l_2 onLoadStart, int changedFlags) {
        this.owner = localeItem;
        this.state = cachedData;
        this.items = listData;
        this.enabled = enabled;
        this.onClick = onLanguageSelected;
        this.onLongClick = onLoadStart;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        M.p_2 composer = (M.p_2) obj;
        ((Integer) obj2).intValue();
        int changed = M.d_2.i0(changedFlags | 1);
        BaseDecoder.ItemList(owner, state, items, enabled, onClick, onLongClick, composer, changed);
        return j5.B_2.a;
    }
}
