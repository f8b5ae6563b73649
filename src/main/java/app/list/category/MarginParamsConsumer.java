/*
 * Sets the top and bottom margins of a reminder row's layout params from two mode codes and a
 * last-row flag. Dimension resources are read from the holder's item view and truncated to int
 * pixels.
 */
package app.list.category;

import android.view.ViewGroup;

import app.log2.DisplayUtils;

import com.samsung.android.app.reminder.R;

import java.util.function.Consumer;

public final class MarginParamsConsumer implements Consumer {
    public final int bottomMode;
    public final ReminderViewHolder holder;
    public final boolean isLast;
    public final int topMode;

    public MarginParamsConsumer(ReminderViewHolder holder, int topMode, boolean isLast, int bottomMode) {
        this.holder = holder;
        this.topMode = topMode;
        this.isLast = isLast;
        this.bottomMode = bottomMode;
    }

    @Override
    public final void accept(Object params) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
        // Top mode 12 uses the space item padding, 18 uses 4 dp, and any other value clears the
        // top margin.
        if (topMode == 12) {
            marginLayoutParams.topMargin = (int) this.holder.itemView.getResources().getDimension(R.dimen.space_item_padding);
        } else if (topMode == 18) {
            marginLayoutParams.topMargin = DisplayUtils.dpToPx(4);
        } else {
            marginLayoutParams.topMargin = 0;
        }
        // The section bottom margin applies only to the last row in bottom mode 1. Mode 3 applies
        // the header divider height whether or not the row is last, and a non-last row in mode 1
        // gets 0.
        if (this.isLast && this.bottomMode == 1) {
            marginLayoutParams.bottomMargin = (int) this.holder.itemView.getResources().getDimension(R.dimen.list_item_section_bottom_margin);
        } else if (this.bottomMode == 3) {
            marginLayoutParams.bottomMargin = (int) this.holder.itemView.getResources().getDimension(R.dimen.widget_list_header_divider_height);
        } else if (this.bottomMode == -1) {
            // In mode -1 the bottom margin in pixels comes straight from the callback's
            // getReorderMode value.
            marginLayoutParams.bottomMargin = this.holder.callback.getReorderMode();
        } else {
            marginLayoutParams.bottomMargin = 0;
        }
    }
}
