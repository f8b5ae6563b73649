/*
 * Applies system-bar insets as padding to one view of the search activity, which is looked up by a
 * raw numeric resource id.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.graphics.Insets;
import android.view.View;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

import java.util.function.Consumer;

public final class ContentPaddingBottomConsumer implements Consumer<Insets> {
    public final SearchListActivity activity;

    public ContentPaddingBottomConsumer(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.function.Consumer
    public void accept(Insets insets) {
        // If no view has this id, the insets are ignored entirely.
        View cache = this.activity.findViewById(2131363959);
        if (cache != null) {
            // When the phone layout applies, the left, right and bottom insets pad the view and
            // the top stays 0; otherwise all four paddings are reset to 0.
            if (FeatureUtils2.shouldShowOnPhone(this.activity)) {
                cache.setPadding(insets.left, 0, insets.right, insets.bottom);
            } else {
                cache.setPadding(0, 0, 0, 0);
            }
        }
    }
}
