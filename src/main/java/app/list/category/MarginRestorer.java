/*
 * Margin consumer whose type picks one of two behaviours. Type 0 sets a row's margins through the
 * holder's getDefaultStartMargin and getDefaultEndMargin, which subclasses may override; it does
 * not read the callback directly as MarginResetter does. Any other type passes the object on to a
 * DismissAlphaAction.
 */
package app.list.category;

import android.view.ViewGroup;

import java.util.function.Consumer;

import alarm.subscreen.DismissAlphaAction;

public final class MarginRestorer implements Consumer {
    public final int type;
    public final Object target;

    public MarginRestorer(Object obj, int i) {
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
                marginLayoutParams.setMarginStart(listItemViewHolder.getDefaultStartMargin());
                marginLayoutParams.setMarginEnd(listItemViewHolder.getDefaultEndMargin());
                return;
            default:
                ((DismissAlphaAction) obj2).invoke(obj);
                return;
        }
    }
}
