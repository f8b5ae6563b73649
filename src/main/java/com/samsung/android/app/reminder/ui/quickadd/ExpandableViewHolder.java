package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

/**
 * Holds the bottom sheet's root view for the hide animation, which takes it out of the layout
 * (GONE) as soon as the animation starts.
 */
public final class ExpandableViewHolder {
    public final View view;

    public ExpandableViewHolder(View view) {
        this.view = view;
    }
}
