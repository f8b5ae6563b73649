/*
 * Opens an anchored, modal popup of search feedback options under the tapped view. The option list
 * comes from a string array resource, and picks are routed to RankingItemClickListener, which also
 * receives the popup so it can dismiss it.
 */
package app.list.category;

import android.view.View;
import android.widget.ListPopupWindow;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final FeedbackViewHolder holder;

    public MoreMenuClickListener(FeedbackViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The adapter is built first because the popup's width and height below are measured from
        // its rows.
        FeedbackOptionAdapter optionAdapter = new FeedbackOptionAdapter(holder, holder.itemView.getContext(), holder.itemView.getContext().getResources().getStringArray(R.array.search_feedback_more_options));
        ListPopupWindow listPopupWindow = new ListPopupWindow(holder.itemView.getContext());
        listPopupWindow.setAnchorView(view);
        listPopupWindow.setDropDownGravity(8388661);
        listPopupWindow.setAdapter(optionAdapter);
        // RankingItemClickListener maps the popup's row index to the feedback action to take.
        listPopupWindow.setOnItemClickListener(new RankingItemClickListener(holder, listPopupWindow));
        int verticalOffset = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.option_popup_vertical_offset);
        int horizontalOffset = (int) holder.itemView.getContext().getResources().getDimension(R.dimen.option_popup_horizontal_offset);
        // The offsets are negated so the popup is shifted by the resource dimensions opposite to
        // the positive axes.
        listPopupWindow.setVerticalOffset(-verticalOffset);
        listPopupWindow.setHorizontalOffset(-horizontalOffset);
        listPopupWindow.setModal(true);
        // The size is set explicitly from the adapter's content instead of the popup's default
        // sizing.
        listPopupWindow.setWidth(AddUtils.getPopupWidth(optionAdapter, holder.itemView.getContext()));
        listPopupWindow.setHeight(AddUtils.getPopupHeight(optionAdapter, holder.itemView.getContext()));
        listPopupWindow.show();
    }
}
