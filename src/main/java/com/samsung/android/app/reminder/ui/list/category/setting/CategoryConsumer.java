/*
 * Source whose subscribe stores the given observer on the adapter, replacing any earlier one, so
 * the adapter holds one observer at a time.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

import reactive.core.Observer;
import reactive.core.Source2;

public final class CategoryConsumer implements Source2 {
    public final CategoryAdapter owner;

    public CategoryConsumer(CategoryAdapter categoryAdapter) {
        this.owner = categoryAdapter;
    }

    @Override
    public final void subscribe(Observer observer) {
        this.owner.observer = observer;
    }
}
