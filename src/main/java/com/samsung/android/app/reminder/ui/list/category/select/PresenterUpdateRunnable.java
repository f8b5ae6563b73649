/*
 * Runnable posted by the fragment's change observer that asks the fragment's current presenter to
 * reload all space categories.
 */
package com.samsung.android.app.reminder.ui.list.category.select;

public final class PresenterUpdateRunnable implements Runnable {
    public final SelectCategoryFragment owner;

    public PresenterUpdateRunnable(SelectCategoryFragment selectCategoryFragment) {
        this.owner = selectCategoryFragment;
    }

    @Override
    public final void run() {
        SelectCategoryPresenter selectCategoryPresenter = this.owner.presenter;
        // When the delayed post fires and the presenter is null, the run does nothing.
        if (selectCategoryPresenter != null) {
            selectCategoryPresenter.loadAllSpaceCategories();
        }
    }
}
