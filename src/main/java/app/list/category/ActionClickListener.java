/*
 * Forwards a click on the view it is attached to into the owning category holder's callback as a
 * scroll-end event.
 */
package app.list.category;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final ListCategoryViewHolder holder;

    public ActionClickListener(ListCategoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.callback.onScrollEnd();
    }
}
