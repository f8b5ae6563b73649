/*
 * On click, sends its TryItInfo's template item to the holder callback's onActionSelected; the
 * item is fixed when the listener is built.
 */
package app.list.category;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final TryTheseOutViewHolder holder;
    public final TryItInfo item;

    public ItemClickListener(TryTheseOutViewHolder tryTheseOutViewHolder, TryItInfo tryItInfo) {
        this.holder = tryTheseOutViewHolder;
        this.item = tryItInfo;
    }

    @Override
    public final void onClick(View view) {
        this.holder.callback.onActionSelected(this.item.getTemplateItem());
    }
}
