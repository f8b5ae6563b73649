/*
 * Applies a fresh SelectionConsumer to every view holder of the given CategoryRecyclerView through
 * BaseListUtils.forEachViewHolder. The input must be a CategoryRecyclerView, or the cast throws
 * ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.common.view.CategoryRecyclerView;
import com.samsung.android.app.reminder.ui.list.SelectionConsumer;
import ui.list.util.BaseListUtils;

import java.util.function.Consumer;

public final class CategoryRecyclerViewConsumer implements Consumer {
    public CategoryRecyclerViewConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        BaseListUtils.forEachViewHolder((CategoryRecyclerView) obj, new SelectionConsumer());
    }
}
