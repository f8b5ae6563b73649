/*
 * RecyclerView subclass with no added behavior, offering only the context-and-attributes
 * constructor that XML inflation calls.
 */
package com.samsung.android.app.reminder.ui.list.viewholders;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ListCategoryRecyclerView extends RecyclerView
{
    public ListCategoryRecyclerView(final Context context, final AttributeSet set) {
        super(context, set);
    }
}
