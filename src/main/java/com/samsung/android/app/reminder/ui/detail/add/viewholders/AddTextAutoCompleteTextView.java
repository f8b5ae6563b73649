/*
 * Auto-complete field for the item title. It keeps the window Handler between attach and detach
 * and posts a DropdownOffsetRunnable for each collapsed caret move, replacing any pending one. It
 * also converts dropdown offsets into distances below its own bottom edge, refuses drags that
 * AddUtils rejects, and stops dismissDropDown from throwing.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.KeyEvent;

import app.util4.ExceptionLog;

import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;
import com.samsung.android.app.reminder.ui.quickadd.BaseAutoCompleteTextView;

public class AddTextAutoCompleteTextView extends BaseAutoCompleteTextView {
    public SelectionChangedListener selectionListener;
    public Handler handler;
    public DropdownOffsetRunnable selectionRunnable;

    public AddTextAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.widget.AutoCompleteTextView
    public final void dismissDropDown() {
        // Exceptions from super are logged and swallowed, and onDetachedFromWindow relies on this
        // when it calls dismissDropDown.
        try {
            super.dismissDropDown();
        } catch (Exception e) {
            ExceptionLog.logException(e, "failed to dismissDropDown ", "AddTextAutoCompleteTextView");
        }
    }

    @Override // android.widget.AutoCompleteTextView
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.handler = getHandler();
    }

    @Override // android.widget.AutoCompleteTextView
    public final void onDetachedFromWindow() {
        // The pending runnable is removed while handler is still set; the handler is cleared only
        // after super has run.
        if (!(this.handler == null || this.selectionRunnable == null)) {
            this.handler.removeCallbacks(this.selectionRunnable);
            this.selectionRunnable = null;
        }
        dismissDropDown();
        // The listener is dropped on detach, so after reattaching no caret work is posted until
        // setOnSelectionChangedListener is called again.
        this.selectionListener = null;
        super.onDetachedFromWindow();
        this.handler = null;
    }

    @Override // android.widget.TextView
    public final boolean onDragEvent(DragEvent dragEvent) {
        if (dragEvent == null || !AddUtils.acceptsDrag(dragEvent)) {
            return false;
        }
        super.onDragEvent(dragEvent);
        return true;
    }

    @Override // android.widget.AutoCompleteTextView
    public final boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            keyEvent.getAction();
        }
        return super.onKeyPreIme(keyCode, keyEvent);
    }

    @Override // android.widget.TextView
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed caret in a focused field with a listener set schedules work.
        if (this.selectionListener != null && hasFocus() && selStart == selEnd) {
            DropdownOffsetRunnable dropdownOffsetRunnable = this.selectionRunnable;
            if (!(dropdownOffsetRunnable == null || this.handler == null)) {
                this.handler.removeCallbacks(dropdownOffsetRunnable);
            }
            // A fresh runnable is created for every caret move, and the removeCallbacks above
            // keeps at most one pending.
            this.selectionRunnable = new DropdownOffsetRunnable(this, selStart, selEnd);
            Handler handler = this.handler;
            if (!(handler == null || this.selectionRunnable == null)) {
                handler.post(this.selectionRunnable);
            }
        }
    }

    public void setBackKeyListener(ViewHolderTag viewHolderTag) {
    }

    @Override // android.widget.AutoCompleteTextView
    public void setDropDownVerticalOffset(int offset) {
        // getLocationOnScreen fills location with the view's x and y in screen pixels; only the y
        // value is used.
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Turns the given value into an offset below this view's bottom edge. Example: offset=900,
        // height 100 and top y 500 give 300.
        super.setDropDownVerticalOffset(offset - (getHeight() + location[1]));
    }

    /**
     * replaceText has an empty body, so picking a suggestion from the dropdown leaves the typed
     * text unchanged.
     */
    @Override // android.widget.AutoCompleteTextView
    public final void replaceText(CharSequence charSequence) {
    }

    public void setOnSelectionChangedListener(SelectionChangedListener selectionChangedListener) {
        this.selectionListener = selectionChangedListener;
    }
}
