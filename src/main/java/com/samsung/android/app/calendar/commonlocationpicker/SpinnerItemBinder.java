package com.samsung.android.app.calendar.commonlocationpicker;

import android.view.View;
import android.view.ViewGroup;

/**
 * Binds and inflates spinner rows; isEmpty reports whether any item exists.
 */
public interface SpinnerItemBinder {
    void bindItem(View view, int position);
    void bindItemState(View view, int position, boolean isNew);
    View inflateItem(View view, ViewGroup viewGroup);
    boolean isEmpty();

    /**
     * Whether another row sits directly above this one in the same rounded block, so the first
     * child keeps square top corners; rows stand alone unless a binder says otherwise.
     */
    default boolean hasTopNeighbor() {
        return false;
    }
}
