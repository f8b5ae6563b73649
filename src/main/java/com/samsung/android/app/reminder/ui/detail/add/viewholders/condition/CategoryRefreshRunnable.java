/*
 * A deferred task that reloads all space categories through the holder's category-selection
 * presenter. If that presenter is null when the task runs, nothing happens.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryPresenter;

public final class CategoryRefreshRunnable implements Runnable {
    public final QuickAddCategoryViewHolder holder;

    public CategoryRefreshRunnable(QuickAddCategoryViewHolder quickAddCategoryViewHolder) {
        this.holder = quickAddCategoryViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The presenter is read when the task runs, not when it is built.
        SelectCategoryPresenter selectCategoryPresenter = this.holder.selectPresenter;
        if (selectCategoryPresenter != null) {
            selectCategoryPresenter.loadAllSpaceCategories();
        }
    }
}
