package com.samsung.android.app.reminder.ui.list.category.select;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public interface SelectCategoryView {

    void setAdapter(ViewHolder adapter);

    /**
     * Implementations drop every item they show; no adapter call is made here.
     */
    void clearItems();
}
