/*
 * Function1 that takes a Boolean, logs a select-items analytics event through the analytics
 * helper, and returns Unit. The screen id and the event detail are both derived from the current
 * state.
 */
package app.list.category;

import android.content.Context;

import com.samsung.android.app.reminder.R;

import app.analytics.SamsungAnalyticsHelper;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ContextToastInvoker implements Function1 {
    public final ListCategoryViewHolder viewHolder;

    public ContextToastInvoker(ListCategoryViewHolder listCategoryViewHolder) {
        this.viewHolder = listCategoryViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        ListCategoryViewHolder listCategoryViewHolder = this.viewHolder;
        Context context = listCategoryViewHolder.itemView.getContext();
        ListActionCallback listActionCallback = listCategoryViewHolder.callback;
        // Screen id: upsell when the callback exists and reports premium, overflow when the
        // callback is null or not premium. Detail: "1" for true and "0" for false.
        SamsungAnalyticsHelper.logEventOptional(context, (listActionCallback == null || !listActionCallback.isPremium()) ? R.string.screen_action_bar_overflow : R.string.screen_action_bar_upsell, R.string.event_category_select_items, booleanValue ? "1" : "0", 16);
        return Unit.INSTANCE;
    }
}
