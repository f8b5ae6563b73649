/*
 * Margin consumer that sets a row's start and end margins straight from the callback's default
 * margin. bindItem applies it to plain rows when its flag is true, so the holder's callback must
 * be set by then.
 */
package app.list.category;

import android.view.ViewGroup;

import java.util.function.Consumer;

public final class MarginResetter implements Consumer {
    public final ListItemViewHolder viewHolder;

    public MarginResetter(ListItemViewHolder listItemViewHolder) {
        this.viewHolder = listItemViewHolder;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) obj;
        ListActionCallback listActionCallback = this.viewHolder.callback;
        marginLayoutParams.setMarginStart(listActionCallback.getDefaultMarginDp());
        marginLayoutParams.setMarginEnd(listActionCallback.getDefaultMarginDp());
    }
}
