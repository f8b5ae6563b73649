/*
 * Touch handler for a contents-editing row that acts only when the finger lifts and never consumes
 * the event. In modes 1 and 2 it posts a task that records the selection start, then requests
 * focus. In other edit modes it clears pendingSelection and reports the current selection again.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class TouchListener implements View.OnTouchListener {
    public final ContentsEditViewHolder holder;


    public TouchListener(ContentsEditViewHolder vh) {
        this.holder = vh;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        ContentsEditViewHolder holder = this.holder;
        // Action 1 is MotionEvent.ACTION_UP; every other action passes through untouched.
        if (action == 1) {
            int viewMode = holder.viewMode;
            if (!(viewMode == 1 || viewMode == 2)) {
                if (AddUtils.isEditMode(viewMode)) {
                    holder.pendingSelection = -1;
                    holder.getTextView().onSelectionChanged(holder.getTextView().getSelectionStart(), holder.getTextView().getSelectionEnd());
                }
            } else {
                // Posted rather than run now, so the selection start is read after this touch has
                // been processed.
                v.post(new SelectionStartUpdater(holder));
                holder.getTextView().requestFocus();
            }
        }
        return false;
    }
}
