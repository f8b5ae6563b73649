/*
 * Function1 that reports an edit mode switch to the callback and returns Unit. When the mode turns
 * off, it also logs the select-items exit event. The logging runs even when the callback is null.
 */
package app.list.category;

import com.samsung.android.app.reminder.R;

import app.analytics.SamsungAnalyticsHelper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SwitchChangeHandler implements Function1 {
    public final ListCategoryViewHolder viewHolder;

    public SwitchChangeHandler(ListCategoryViewHolder listCategoryViewHolder) {
        this.viewHolder = listCategoryViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ListCategoryViewHolder listCategoryViewHolder = this.viewHolder;
        ListActionCallback listActionCallback = listCategoryViewHolder.callback;
        if (listActionCallback != null) {
            listActionCallback.onEditModeChanged(booleanValue);
        }
        if (!booleanValue) {
            SamsungAnalyticsHelper.logEventInternal(listCategoryViewHolder.itemView.getContext(), R.string.screen_action_bar_tick, R.string.event_select_items_exit, null, null);
        }
        return Unit.INSTANCE;
    }
}
