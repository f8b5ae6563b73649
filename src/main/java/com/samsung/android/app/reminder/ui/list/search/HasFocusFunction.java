/*
 * Returns Boolean.TRUE only when a SearchListActivity's search view exists and currently has
 * focus; a null view gives false.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.view.View;

import java.util.function.Function;

public final class HasFocusFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        View view = ((SearchListActivity) ((SearchEventListener) obj)).searchViewHolder.searchView;
        return Boolean.valueOf(view != null && view.hasFocus());
    }
}
