package com.samsung.android.app.reminder.ui.detail.add.utils;

import android.widget.TextView;
import com.samsung.android.app.reminder.base.utils.KeyboardUtils;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import ui.addreminder.AddReminderListener;

public final class SelectionFocusUtils
{
    /**
     * Stores the selection in the listener, hides the keyboard and clears the focus of the view.
     */
    public static void saveSelectionAndClearFocus( TextView textView, int selectionStart, AddReminderListener addReminderListener )
    {
        // Does nothing unless the view is focused and the keyboard is showing, so the saved
        // selection is never overwritten by an unfocused field.
        if ( textView != null && textView.hasFocus() && KeyboardUtils.isImeShown( textView ) )
        {
            // The listener must be an AddPresenterImpl; the passed row position is stored as the focused row.
            if ( addReminderListener != null )
            {
                ((AddPresenterImpl) addReminderListener).model.lastIndex = selectionStart;
            }

            if ( addReminderListener != null )
            {
                // The cursor offset the row gets back is the view's current selection start.
                int textSelectionStart = textView.getSelectionStart();
                ((AddPresenterImpl) addReminderListener).model.lastPosition = textSelectionStart;
            }
            // The keyboard is hidden before focus is cleared.
            KeyboardUtils.hideKeyboard( textView, false );
            textView.clearFocus();
        }
    }
}
