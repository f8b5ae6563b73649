/*
 * Shows a message row with a text and two mutually exclusive indicators, one shown while syncing
 * and one once sync has completed. bindContent only acts on list type 22 items that are
 * MessageListItem instances, and it returns silently when initViews did not find any one of its
 * three views. A completed item whose isRead flag is set gets a one-time pop-in animation of the
 * completed indicator, after which the flag is cleared.
 */
package app.list.category;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import app.log2.DisplayUtils;

import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;
import com.samsung.android.app.reminder.ui.list.viewholders.SyncState;

/**
 * A ViewHolder representing a list item with sync status indicators.
 */
public final class SyncStatusViewHolder extends ListItemViewHolder {
    public View syncIndicator;
    public View completedIndicator;
    public TextView titleView;

    public SyncStatusViewHolder(ViewGroup viewGroup, int viewType, ListActionCallback bindingCallback) {
        super(viewGroup, viewType, bindingCallback);
    }

    @Override
    public final void bindContent() {
        MessageListItem messageListItem;
        SyncState syncState = SyncState.COMPLETED;
        if (this.item.getListType() != 22 || !(this.item instanceof MessageListItem) || (messageListItem = (MessageListItem) this.item) == null) {
            return;
        }
        TextView textView = this.titleView;
        if (textView == null) {
            return;
        }
        View syncView = this.syncIndicator;
        if (syncView == null) {
            return;
        }
        View completedView = this.completedIndicator;
        if (completedView == null) {
            return;
        }
        DisplayUtils.limitTextSize(textView);
        String text = messageListItem.messageText;
        TextView label = this.titleView;
        if (text == null) {
            // A null message text is shown as an empty string rather than leaving the previous
            // row's text on a recycled view.
            text = "";
        }
        label.setText(text);
        // Any state other than SYNCING or COMPLETED hides both indicators.
        syncView.setVisibility(messageListItem.syncState == SyncState.SYNCING ? View.VISIBLE : View.GONE);
        completedView.setVisibility(messageListItem.syncState == syncState ? View.VISIBLE : View.GONE);
        if (messageListItem.syncState == syncState && messageListItem.isRead) {
            PathInterpolator interpolator = ViewAnimationUtils.enterInterpolator;
            // The indicator starts invisible at zero scale, so the animation grows and fades it in
            // after a 100 ms delay over 400 ms.
            completedView.setScaleX(0.0f);
            completedView.setScaleY(0.0f);
            completedView.setAlpha(0.0f);
            completedView.setVisibility(View.VISIBLE);
            completedView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setStartDelay(100L).setDuration(400L)
                    .setInterpolator(ViewAnimationUtils.enterInterpolator).start();
            // Clearing the flag keeps a later rebind of the same item from replaying the
            // animation.
            messageListItem.isRead = false;
        }
        // The text's margins are set through a consumer that receives both the item and this
        // holder.
        SyncMarginConsumer marginConsumer = new SyncMarginConsumer(messageListItem, this);
        LayoutParamsUtils.applyMarginParams((new View[]{textView})[0], marginConsumer);
    }

    @Override
    public final void initViews() {
        this.syncIndicator = this.itemView.findViewById(2131364239);
        this.completedIndicator = this.itemView.findViewById(2131364238);
        this.titleView = (TextView) this.itemView.findViewById(2131363330);
    }
}
