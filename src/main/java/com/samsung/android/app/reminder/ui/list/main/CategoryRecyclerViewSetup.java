/*
 * Consumer that runs the shared animation that cancels multi-select mode on the
 * CategoryRecyclerView it receives; the input must be that view type.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.common.view.CategoryRecyclerView;

import ui.list.util.BaseListUtils;

import java.util.function.Consumer;

public final class CategoryRecyclerViewSetup implements Consumer {
    @Override
    public final void accept(Object obj) {
        BaseListUtils.animateCancelMultiSelect((CategoryRecyclerView) obj);
    }
}
