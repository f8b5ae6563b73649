/*
 * Touch listener that feeds every touch event it receives into the list fragment's RecyclerView.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTouchListener implements View.OnTouchListener {
    public final ListFragment listFragment;

    public RecyclerTouchListener(ListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The field is read on each event, so a RecyclerView assigned after this listener was
        // registered is still used.
        RecyclerView recyclerView = listFragment.recyclerView;
        // Returns false, so the event is not consumed, while the RecyclerView is null; otherwise
        // it returns whatever the RecyclerView's onTouchEvent returns.
        return recyclerView != null && recyclerView.onTouchEvent(event);
    }
}
