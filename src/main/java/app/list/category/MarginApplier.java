/*
 * Margin consumer whose type picks one of two behaviours. Type 0 sets a row's start and end
 * margins to the callback's default margin less 10 dp from DisplayUtils; bindItem uses it for
 * try-these-out and category rows when its flag is true. Any other type passes the object on to a
 * ControlAreaAction.
 */
package app.list.category;

import android.view.ViewGroup;

import java.util.function.Consumer;

import alarm.subscreen.ControlAreaAction;
import app.log2.DisplayUtils;

public final class MarginApplier implements Consumer {
    public final int type;
    public final Object target;

    public MarginApplier(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ListItemViewHolder listItemViewHolder = (ListItemViewHolder) obj2;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) obj;
                // For example, a default margin of 30 px and a 10 dp value of 20 px give start and
                // end margins of 10 px each.
                marginLayoutParams.setMarginStart(listItemViewHolder.callback.getDefaultMarginDp() - DisplayUtils.getDp10(listItemViewHolder.itemView.getContext()));
                marginLayoutParams.setMarginEnd(listItemViewHolder.callback.getDefaultMarginDp() - DisplayUtils.getDp10(listItemViewHolder.itemView.getContext()));
                return;
            default:
                ((ControlAreaAction) obj2).invoke(obj);
                return;
        }
    }
}
