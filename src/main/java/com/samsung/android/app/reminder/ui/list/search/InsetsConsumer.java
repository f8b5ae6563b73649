/*
 * Re-lays out three views of a SearchListActivity. The list container gets constraint parameters
 * scaled by the tablet scale factor. The search container and the bottom padding view get margins
 * derived from the list and search top margins.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.view.View;

import com.samsung.android.app.reminder.ui.common.utils.ConstraintParamsUpdater;
import com.samsung.android.app.reminder.ui.common.utils.InverseMarginParamsUpdater;
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;
import com.samsung.android.app.reminder.ui.common.utils.MarginParamsUpdater;

import java.util.function.Consumer;

public final class InsetsConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        SearchListActivity searchListActivity = (SearchListActivity) ((SearchEventListener) obj);
        View listContainer = searchListActivity.findViewById(2131363950);
        View searchContainer = searchListActivity.findViewById(2131364160);
        View bottomPaddingView = searchListActivity.findViewById(2131363958);
        float tabletScaleFactor = LayoutParamsUtils.getTabletScaleFactor(searchListActivity);
        LayoutParamsUtils.applyConstraintParams(listContainer, new ConstraintParamsUpdater(tabletScaleFactor, 0));
        int listTopMargin = LayoutParamsUtils.getListTopMargin(searchListActivity);
        int searchTopMargin = LayoutParamsUtils.getSearchTopMargin(searchListActivity);
        // The two updaters take the same two margins in opposite order: MarginParamsUpdater gets
        // the list top margin first, and InverseMarginParamsUpdater gets the search top margin
        // first.
        LayoutParamsUtils.applyMarginParams(searchContainer, new MarginParamsUpdater(listTopMargin, searchTopMargin));
        LayoutParamsUtils.applyMarginParams(bottomPaddingView, new InverseMarginParamsUpdater(searchTopMargin, listTopMargin));
    }
}
