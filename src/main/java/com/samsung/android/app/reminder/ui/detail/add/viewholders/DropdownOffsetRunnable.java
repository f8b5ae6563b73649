/*
 * Moves the autocomplete dropdown under the line that holds the selection start. If the
 * AddRecyclerView given by the selection listener is scrolling, it only passes the selection
 * change on again and measures nothing.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.text.Layout;

import com.samsung.android.app.reminder.ui.detail.add.AddRecyclerView;
import com.samsung.android.app.reminder.ui.detail.add.OnSelectionChangedListener;

public final class DropdownOffsetRunnable implements Runnable {
    public final AddTextAutoCompleteTextView textView;
    public final int start;
    public final int end;

    public DropdownOffsetRunnable(AddTextAutoCompleteTextView addTextAutoCompleteTextView, int start, int end) {
        this.textView = addTextAutoCompleteTextView;
        this.start = start;
        this.end = end;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AddTextAutoCompleteTextView addTextAutoCompleteTextView = this.textView;
        int start = this.start;
        int end = this.end;
        AddRecyclerView addRecyclerView = ((OnSelectionChangedListener) addTextAutoCompleteTextView.selectionListener).getRecyclerView();
        if (addRecyclerView != null && addRecyclerView.scrolling) {
            addTextAutoCompleteTextView.onSelectionChanged(start, end);
            return;
        }
        // The offset is the view's screen y plus the bottom of the start offset's line, with 0 as
        // the minimum. For example, y 300 and a line bottom of 48 give 348; with no layout the
        // offset stays 0.
        int measuredHeight = 0;
        Layout layout = addTextAutoCompleteTextView.getLayout();
        if (layout != null) {
            int lineBottom = layout.getLineBottom(layout.getLineForOffset(start));
            int[] location = new int[2];
            addTextAutoCompleteTextView.getLocationOnScreen(location);
            measuredHeight = Math.max(0, location[1] + lineBottom);
        }
        ((OnSelectionChangedListener) addTextAutoCompleteTextView.selectionListener).scheduleDelayedMessage(measuredHeight, addTextAutoCompleteTextView.getContext());
        addTextAutoCompleteTextView.setDropDownVerticalOffset(measuredHeight);
    }
}
