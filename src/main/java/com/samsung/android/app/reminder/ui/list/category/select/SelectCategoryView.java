package com.samsung.android.app.reminder.ui.list.category.select;

import androidx.recyclerview.widget.n1_2;

public interface SelectCategoryView {

    void setAdapter(n1_2 adapter);

    /**
     * Implementations drop every item they show; no adapter call is made here.
     */
    void clearItems();
}
