/*
 * Kotlin supplier that reads the fragment's listMargin on each invoke, so callers get the current
 * value rather than one captured at construction.
 */
package com.samsung.android.app.reminder.ui.list.category.select;

import kotlin.jvm.functions.Function0;

public final class SelectCategoryFieldSupplier implements Function0 {
    public final SelectCategoryFragment owner;

    public SelectCategoryFieldSupplier(SelectCategoryFragment selectCategoryFragment) {
        this.owner = selectCategoryFragment;
    }

    @Override
    public final Object invoke() {
        return this.owner.listMargin;
    }
}
