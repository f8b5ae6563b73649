package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.content.ClipDescription;
import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.widget.EditText;

import holders.ViewHolderSource;

import com.samsung.android.app.reminder.model.type.Contents;

import editor.RecyclerHolder;
import editor.TodoAdapter;
import editor.TodoPresenter;

import logging.Logger;

import todoitem.TodoCallbacks;
import todoitem.TodoKeyListener;
import todoitem.TodoViewHolder;

import click.DoubleClickUtils;

public class AddTodoEditText extends EditText {

    /**
     * Stays null until setKeyListener is called, and while it is null onKeyDown swallows every
     * key.
     */
    public TodoKeyListener keyListener;

    public AddTodoEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onDragEvent(DragEvent dragEvent) {
        if (dragEvent == null) {
            return false;
        }
        ClipDescription clipDescription = dragEvent.getClipDescription();
        // Rejects drags that have no clip description or that offer neither text MIME type, so
        // other content is never accepted here.
        if ((clipDescription == null || !clipDescription.hasMimeType("text/plain") && !clipDescription.hasMimeType("text/html") ? 0 : 1) == 0) {
            return false;
        }
        // The superclass result is ignored, and returning true keeps the view registered for the
        // rest of this drag.
        super.onDragEvent(dragEvent);
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (this.keyListener != null) {
            Integer lastClickedId = DoubleClickUtils.lastClickedId;
            // Ignore an enter or start-of-text DEL arriving within 200 ms of the previous one
            if (!(keyCode == 67 && getSelectionEnd() == 0 || keyCode == 66) || Math.abs(System.currentTimeMillis() - DoubleClickUtils.lastClickTime) >= 200L) {
                // DEL at the very start merges this item into the previous one
                if (keyCode == 67 && getSelectionStart() == 0 && getSelectionEnd() == 0) {
                    TodoViewHolder todoViewHolder = (TodoViewHolder) ((ViewHolderSource) this.keyListener).holder;
                    TodoCallbacks callbacks = todoViewHolder.callbacks;
                    Contents current = todoViewHolder.contents;
                    // Read before the row is removed, because the scroll after removal moves the
                    // content back by this height.
                    int height = todoViewHolder.itemView.getHeight();
                    TodoAdapter adapter = (TodoAdapter) callbacks;
                    int indexOf = adapter.contentsList.indexOf(current);
                    Contents target;
                    int length;
                    int payloadType;
                    // When a previous row exists, the current text is appended to it and length
                    // keeps its old size. For example, "ab" followed by "cd" gives "abcd" with
                    // length 2.
                    if (indexOf > 0) {
                        target = (Contents) adapter.contentsList.get(indexOf - 1);
                        length = target.getText().length();
                        target.setText(target.getText() + current.getText());
                        payloadType = 1;
                    } else if (current.getText().isEmpty()) {
                        target = adapter.titleContents;
                        length = target.getText().length();
                        payloadType = 0;
                    } else {
                        target = null;
                        payloadType = -1;
                        length = 0;
                    }
                    if (target != null) {
                        int[] payload = {payloadType, length};
                        // The merged row is at position and the removed row at position + 1. For
                        // example, indexOf 2 with headerCount 1 gives 2 and 3.
                        int position = indexOf + adapter.headerCount - 1;
                        adapter.notifyItemChanged(position, payload);
                        adapter.notifyItemChanged(adapter.getPositionForType(12));
                        // The list changes only after the change notices, and it is handed to the
                        // reminder before the removal notice.
                        adapter.contentsList.remove(current);
                        adapter.reminder.setContents(adapter.contentsList);
                        adapter.notifyItemRemoved(position + 1);
                        ((RecyclerHolder) ((TodoPresenter) adapter.getPresenter()).view).scrollContent(-height, 101, false);
                    }
                }
                // ENTER at the end moves focus on
                if (keyCode == 66 && getSelectionEnd() == getText().length()) {
                    TodoViewHolder todoViewHolder = (TodoViewHolder) ((ViewHolderSource) this.keyListener).holder;
                    int defaultType = TodoViewHolder.DEFAULT_TYPE;
                    // Stamped so that a second ENTER within 200 ms is swallowed; returning true
                    // keeps the EditText from inserting a line break.
                    DoubleClickUtils.lastClickTime = System.currentTimeMillis();
                    todoViewHolder.moveFocus(-1, -1);
                    return true;
                }
                // Covers ENTER away from the end and any DEL at position 0, merged or not, before
                // the key reaches the EditText.
                if (keyCode == 67 && getSelectionEnd() == 0 || keyCode == 66) {
                    Logger.debug("DoubleClickUtils", "preventDoubleClick");
                    DoubleClickUtils.lastClickTime = System.currentTimeMillis();
                }
                return super.onKeyDown(keyCode, keyEvent);
            }
        }
        // Keys are consumed when there is no listener, and an enter or start-of-text DEL during the
        // 200 ms window, so they never reach the EditText.
        return true;
    }

    public void setKeyListener(TodoKeyListener keyListener) {
        this.keyListener = keyListener;
    }
}
