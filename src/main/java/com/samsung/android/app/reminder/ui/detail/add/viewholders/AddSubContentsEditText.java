/*
 * EditText for sub contents that passes key and caret events to listeners. The window Handler is
 * captured on attach and cleared on detach. Each collapsed caret change is posted through it as a
 * SelectionChangeTask, and any task still pending is cancelled first. Enter and start-of-text
 * backspace share ClickGuard.lastClickTime with other views as a 200 ms debounce.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.widget.EditText;

import app.log2.Logger2;

import app.ui.click.ClickGuard;

import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

import java.util.Optional;

public class AddSubContentsEditText extends EditText {
    public Handler handler;
    public KeyPressedListener keyPressedListener;
    public SelectionChangedListener selectionListener;
    public SelectionChangeTask selectionRunnable;

    public AddSubContentsEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.widget.TextView
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // handler stays null while detached, so onSelectionChanged posts nothing in that state.
        this.handler = getHandler();
    }

    @Override // android.widget.TextView
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.handler = null;
    }

    @Override // android.widget.TextView
    public final boolean onDragEvent(DragEvent dragEvent) {
        // Refused drags return false; accepted drags go to super, but the event is always reported
        // as consumed.
        if (dragEvent == null || !AddUtils.acceptsDrag(dragEvent)) {
            return false;
        }
        super.onDragEvent(dragEvent);
        return true;
    }

    @Override // android.widget.TextView
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Without a listener every key press is consumed here, so the field ignores keys until
        // setKeyPressedListener is called.
        if (this.keyPressedListener == null) {
            return true;
        }
        Integer lastViewId = ClickGuard.lastViewHash;
        // Swallow an enter or start-of-text backspace that follows the previous one within 200 ms
        if (((keyCode == KeyEvent.KEYCODE_DEL && getSelectionEnd() == 0) || keyCode == KeyEvent.KEYCODE_ENTER) && Math.abs(System.currentTimeMillis() - ClickGuard.lastClickTime) < 200L) {
            return true;
        }
        // Backspace with the caret at 0 and no selection notifies onBackspace but does not return,
        // so super still receives the key.
        if (keyCode == KeyEvent.KEYCODE_DEL && getSelectionStart() == 0 && getSelectionEnd() == 0) {
            this.keyPressedListener.onBackspace();
        }
        // Enter splits only when the caret is at the end of non-empty text. For example, "milk"
        // with the caret at 4 calls onEnter and consumes the key, while a caret at 2 falls through
        // to super. Empty text gives length 0, and null text gives -1, so neither splits.
        if (keyCode == KeyEvent.KEYCODE_ENTER && this.keyPressedListener.getLineLimit() != 15) {
            int textLength = (Integer) Optional.ofNullable(getText()).map(new EditableLengthFunction()).orElse(-1);
            if (textLength > 0 && getSelectionEnd() == textLength) {
                this.keyPressedListener.onEnter();
                return true;
            }
        }
        // The timestamp is updated only for keys that reach this point, so an Enter already
        // consumed by onEnter does not restart the 200 ms window.
        if ((keyCode == KeyEvent.KEYCODE_DEL && getSelectionEnd() == 0) || keyCode == KeyEvent.KEYCODE_ENTER) {
            Logger2.logInfo("DoubleClickUtils", "preventDoubleClick");
            ClickGuard.lastClickTime = System.currentTimeMillis();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override // android.widget.TextView
    public final void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Only a collapsed caret in a focused field with a listener set schedules work; range
        // selections are ignored.
        if (this.selectionListener != null && hasFocus() && selStart == selEnd) {
            SelectionChangeTask selectionChangeTask = this.selectionRunnable;
            if (!(selectionChangeTask == null || this.handler == null)) {
                this.handler.removeCallbacks(selectionChangeTask);
            }
            // A new task is created for each change, and because the previous one is removed
            // first, only the latest caret position is delivered.
            this.selectionRunnable = new SelectionChangeTask(this, selStart, selEnd);
            Handler handler = this.handler;
            if (!(handler == null || this.selectionRunnable == null)) {
                handler.post(this.selectionRunnable);
            }
        }
    }

    public void setKeyPressedListener(KeyPressedListener keyPressedListener2) {
        this.keyPressedListener = keyPressedListener2;
    }

    public void setOnSelectionChangedListener(SelectionChangedListener selectionChangedListener) {
        this.selectionListener = selectionChangedListener;
    }
}
