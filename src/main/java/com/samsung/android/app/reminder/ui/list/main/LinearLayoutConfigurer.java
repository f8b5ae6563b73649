/*
 * Sets the margins of a LinearLayout through LayoutParamsUtils, handing it a MarginLayoutConsumer
 * built from the activity and the bottom offset held here.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.widget.LinearLayout;

import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;

import java.util.function.Consumer;

public final class LinearLayoutConfigurer implements Consumer {
    public final MainListActivity activity;
    /**
     * The total bottom space in pixels; MarginLayoutConsumer subtracts the round-corner radius
     * from it.
     */
    public final int bottomOffset;

    public LinearLayoutConfigurer(MainListActivity activity, int i) {
        this.activity = activity;
        this.bottomOffset = i;
    }

    @Override
    public final void accept(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        int i = MainListActivity.DEFAULT_VALUE;
        LayoutParamsUtils.applyMarginParams(linearLayout, new MarginLayoutConsumer(this.activity, this.bottomOffset));
    }
}
