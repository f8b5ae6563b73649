/*
 * For a SearchListActivity, computes the floating bottom layout's offset for the content layout's
 * bottom padding minus the activity's bottom inset, and boxes the result as an Integer.
 */
package com.samsung.android.app.reminder.ui.list.search;

import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import java.util.function.Function;

public final class BottomOffsetFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        SearchListActivity searchListActivity = (SearchListActivity) ((SearchEventListener) obj);
        CustomElevationFloatingBottomLayout floatingBottomLayout = searchListActivity.floatingBottomLayout;
        // Without a floating bottom layout the result is 0. Otherwise, for example, an offset of
        // 120 and an inset of 48 give 72.
        return Integer.valueOf(floatingBottomLayout != null
                ? floatingBottomLayout.getBottomOffset(searchListActivity.contentLayout.getPaddingBottom()) - SearchListSupportKt.getBottomInset(ActivityUiUtils.INSTANCE, searchListActivity)
                : 0);
    }
}
