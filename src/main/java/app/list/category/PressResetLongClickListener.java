/*
 * On long click, clears the pressed state of the holder's item view and returns true, marking the
 * long click consumed.
 */
package app.list.category;

import android.view.View;

public final class PressResetLongClickListener implements View.OnLongClickListener {
    public final TryTheseOutViewHolder holder;

    public PressResetLongClickListener(TryTheseOutViewHolder tryTheseOutViewHolder) {
        this.holder = tryTheseOutViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.holder.itemView.setPressed(false);
        return true;
    }
}
