/*
 * Holds the single CustomNestedScrollView that the quick-add scroll tasks move, set at
 * construction.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class ScrollViewHolder {
    public final CustomNestedScrollView scrollView;

    public ScrollViewHolder(CustomNestedScrollView customNestedScrollView) {
        this.scrollView = customNestedScrollView;
    }
}
