package com.samsung.android.app.reminder.ui.list.category.select;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public interface SelectCategoryView {

    void onItemClick(ViewHolder viewHolder);

    /**
     * The list's add-category row was tapped.
     */
    void onAddCategoryClick();
}
