/*
 * A RecyclerView subclass with no behavior of its own; its one constructor passes the context and
 * XML attributes to RecyclerView.
 */
package com.samsung.android.app.reminder.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CategoryRecyclerView extends RecyclerView {
    public CategoryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
