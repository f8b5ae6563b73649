/*
 * Handles a selection change in a sub-contents edit text from a deferred task. While the list is
 * scrolling, it passes the original selection straight back to the edit text. Otherwise it
 * computes the on-screen Y position and gives it to the listener to schedule a delayed message.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.content.Context;
import android.text.Layout;

import com.samsung.android.app.reminder.ui.detail.add.AddRecyclerView;
import com.samsung.android.app.reminder.ui.detail.add.OnSelectionChangedListener;

public final class SelectionChangeTask implements Runnable {
    public final AddSubContentsEditText editText;
    public final int start;
    public final int end;


    public SelectionChangeTask(AddSubContentsEditText editText, int start, int end) {
        this.editText = editText;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        // The edit text's selection listener must be an OnSelectionChangedListener, or the cast
        // throws.
        AddRecyclerView recyclerView = ((OnSelectionChangedListener) this.editText.selectionListener).getRecyclerView();
        int i = this.start;
        AddSubContentsEditText editText;
        // A null recycler view counts as not scrolling.
        if (recyclerView == null || !recyclerView.scrolling) {
            // Report the on-screen bottom of the line holding the selection start
            Layout layout = this.editText.getLayout();
            i = 0;
            // With no layout yet the result is 0. Otherwise, for example, a view top of 400 plus a
            // line bottom of 60 gives 460, and the result is never below 0.
            if (layout != null) {
                int line = layout.getLineForOffset(this.start);
                int bottom = layout.getLineBottom(line);
                int[] location = new int[2];
                this.editText.getLocationOnScreen(location);
                i = Math.max(0, location[1] + bottom);
            }
            SelectionChangedListener selectionChangedListener = this.editText.selectionListener;
            editText = this.editText;
            Context context = editText.getContext();
            ((OnSelectionChangedListener) selectionChangedListener).scheduleDelayedMessage(i, context);
            return;
        }
        editText = this.editText;
        // i still holds start on this path, so the original range is passed on.
        editText.onSelectionChanged(i, this.end);
    }
}
