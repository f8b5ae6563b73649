package com.samsung.android.app.reminder.ui.list.category.select;

import functions.Callback2;

/**
 * Supplies the owner's current listMargin each time it is called, so a later change to that field
 * is seen.
 */
public final class SelectCategoryFieldSupplier implements Callback2 {
    public final SelectCategoryFragment owner;

    public SelectCategoryFieldSupplier(SelectCategoryFragment selectCategoryFragment) {
        this.owner = selectCategoryFragment;
    }

    @Override
    public final Object invoke() {
        return this.owner.listMargin;
    }
}
